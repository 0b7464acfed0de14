package com.zalmera.photoenhancer.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.zalmera.photoenhancer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.dialog.ImageModel;
import app.ui.save.SaveActivityBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.util.ShareConstants;

/**
 * The save screen: shows ShareConstants.image, saves it to the gallery and shares it to other
 * apps. The editor page starts it for request 101; an exit sets result 999.
 */
public class SaveActivity extends AppCompatActivity {

    public SaveActivityBinding binding;
    public InterstitialAd adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save);
        ImageModel model = new ImageModel(this);
        // The picture arrives through the static ShareConstants.image, which must be set before
        // this screen starts.
        model.bitmap = ShareConstants.image;
        binding.setViewModel(model);
        binding.setSaveModel(new ContextHolder(this, this));
        adManager = new InterstitialAd(this);
        adManager.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Writes the picture to the cache dir and sends it through the FileProvider with ACTION_SEND
     * to the app of the given package, or to a chooser when the package is "".
     */
    public static void shareImage(Activity activity, Bitmap image, String packageName) {
        try {
            File dir = new File(activity.getCacheDir(), "images");
            // If the directory cannot be made, opening the file throws IOException and the "not
            // shared" toast appears.
            dir.mkdirs();
            // The fixed name means each share overwrites the last, so the cache holds one file.
            File file = new File(dir, "share.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless; the quality value of 100 is ignored for it.
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The authority must match the FileProvider declared for this app, with paths covering
            // cache/images.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Pass "" rather than null to get the chooser; a null name throws here.
            if (packageName.equals("")) {
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                // If the named app is missing, startActivity throws ActivityNotFoundException and
                // the "not installed" toast appears.
                intent.setPackage(packageName);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Image not shared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Presenter of the save screen's buttons.
     */
    public static class ContextHolder {
        public final Context context;
        public final SaveActivity saveActivity;

        public ContextHolder(Context context, SaveActivity saveActivity) {
            this.context = context;
            this.saveActivity = saveActivity;
        }
    }

    /**
     * Inserts the picture into the gallery (MediaStore images) off the main thread, then marks the
     * model loaded so a second tap only says it is saved.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        private final Context context;
        private final Bitmap image;

        public SaveImageTask(Context context, Bitmap image) {
            this.context = context;
            this.image = image;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Returns the new image's URI as a string, or null if the insert fails.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), image,
                    "IMG_" + System.currentTimeMillis(), null);
        }

        @Override
        protected void onPostExecute(String url) {
            // Runs on the main thread; loaded is set only when the insert succeeded.
            binding.mViewModel.loaded = url != null;
            Toast.makeText(context, url != null ? "Image saved to gallery" : "Image not saved",
                    Toast.LENGTH_SHORT).show();
        }
    }
}

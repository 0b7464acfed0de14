/*
 * Home screen that starts the gallery or the camera and opens the returned picture in EditorPage.
 * ActivityHolder is the binding's view model; it fires the requests, and onActivityResult decodes
 * the answer and hands the bitmap over through a static field. It also handles the result of a
 * permission request by offering a retry or closing the activity. ActivityHolder also shares the
 * app, rates it and opens three web pages taken from string resources.
 */
package com.zalmera.photoenhancer.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalmera.editor.EditorPage;
import com.zalmera.photoenhancer.R;

import java.io.IOException;
import java.io.InputStream;

import app.ui.permission.FinishActivityListener;
import app.ui.permission.RequestPermissionsListener;
import app.ui.save.HomeBinding;

/**
 * The launcher: opens a picture from the gallery or the camera in EditorPage, and links to the
 * store and the developer's pages.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Request codes that onActivityResult matches against. REQUEST_EDITOR results only ever reach
     * the early return or fall through with no picture.
     */
    public static final int REQUEST_GALLERY = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_EDITOR = 100;

    public HomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // The activity serves as both the context and the starter of intents.
        binding.setViewModel(new ActivityHolder(this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 999 from the editor (the save screen's exit) needs nothing here: the user stays on
        // the home screen.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            // The stream is closed by try-with-resources. decodeStream gives null for data that is
            // not an image, and then the editor is not opened.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                picture = null;
            }
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // The camera intent carries no output file, so the camera returns a small bitmap in
            // the "data" extra.
            picture = (Bitmap) data.getExtras().get("data");
        }
        if (picture != null) {
            // The bitmap is stored in a static field before EditorPage starts, and no intent extra
            // carries it.
            app.util.ImageUtils.editorImage = picture;
            startActivityForResult(new Intent(this, EditorPage.class), REQUEST_EDITOR);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any request code other than 123 are ignored.
        if (requestCode != 123) {
            return;
        }
        // The first denied permission shows one dialog and stops. An empty result array, as when
        // the request is cancelled, shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.home_permission_title)
                        .setMessage(R.string.home_permission_message)
                        .setPositiveButton(R.string.home_permission_retry, new RequestPermissionsListener(this))
                        .setNegativeButton(R.string.home_permission_close, new FinishActivityListener(this))
                        .show();
                return;
            }
        }
    }

    /**
     * View model of the home screen; HomeBinding's listeners call its seven methods.
     */
    public static class ActivityHolder {
        public final Context context;
        public final Activity activity;

        public ActivityHolder(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        public void openGallery() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        }

        public void openCamera() {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }

        public void shareApp() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            // The chooser always asks which app to use, even when one is set as the default.
            activity.startActivity(Intent.createChooser(intent, context.getString(R.string.home_share)));
        }

        public void rateApp() {
            try {
                // The market: scheme needs an installed store app; without one the call throws,
                // and the web page is opened instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store app installed, open the store in the browser
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        }

        public void viewDeveloper() {
            openAddress(R.string.home_developer_url);
        }

        public void viewBlog() {
            openAddress(R.string.home_blog_url);
        }

        public void getHelp() {
            openAddress(R.string.home_help_url);
        }

        /**
         * address is a string resource id holding the page's address, not the address itself.
         */
        private void openAddress(int address) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(address))));
        }
    }
}

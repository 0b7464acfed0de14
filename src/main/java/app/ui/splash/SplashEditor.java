/*
 * Hosts the splash layout with a horizontal swatch list whose adapter reports picks back through
 * onColorSelected. Each pick resets the dark and light button tints to the icon color and starts a
 * background task. The task parses the hex string, recolors copies of bitmap with the three
 * channel values and hands the result to the splash view. getBitmapCopy reads the splash view's
 * final bitmap, not the bitmap field.
 */
package app.ui.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.csmart.rgbJni.RGBColorChangeR;

import com.zalmera.photoenhancer.R;
import com.editor.app.binding.SplashBinding;
import app.ui.splash.color.ColorAdapter;
import app.ui.splash.color.ColorSelectListener;

/**
 * Splash tool: picking a swatch recolors a copy of bitmap in the background and shows the result
 * in multi-color mode.
 */
public class SplashEditor extends FrameLayout implements ColorSelectListener{
    /**
     * Source image for recoloring; it must be set before a color is picked, because the task
     * copies it.
     */
    public Bitmap bitmap;
    public SplashBinding binding;

    public SplashEditor(Context context) {
        super(context);

        LayoutInflater from = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(from, R.layout.layout_splash, this, true);
        binding.setModel(new SplashContextHolder(context));

        binding.colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Passing this as the layout works because the adapter casts it to ColorSelectListener.
        binding.colorList.setAdapter(new ColorAdapter(context, this));

    }

    public Bitmap getBitmapCopy(){
        return getBitmap();
    }

    private Bitmap getBitmap() {

        return binding.splashView.getFinalBitmap();
    }

    @Override
    public void onColorSelected(String color) {
        // Both tone buttons go back to the plain icon color whenever a new swatch is chosen.
        binding.darkButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
        binding.lightButton.setColorFilter(getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
        // A new task starts for every pick, and earlier tasks are not cancelled.
        new ColorChangeTask(bitmap, color).execute();
    }

    @Override
    public boolean callOnClick() {
        return  true;
    }


    public class SplashContextHolder {

        public Context context;
        public SplashEditor owner = SplashEditor.this;

        public SplashContextHolder(Context context) {
            this.context = context;
        }
    }


    public class ColorChangeTask extends AsyncTask<Void, Void, Bitmap>{

        public String colorHex;
        public Bitmap bitmap;

        public ColorChangeTask(Bitmap bitmap, String colorHex) {
            this.colorHex = colorHex;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before the background work; onPostExecute hides the progress
            // view again.
            binding.progressView.setVisibility(VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            // Expects "#RRGGBB": "#1E90FF" gives 30, 144 and 255. A string shorter than seven
            // characters throws in substring.
            int[] hexToRGB = new int[] {
                    Integer.valueOf(colorHex.substring( 1, 3 ), 16 ),
                    Integer.valueOf(colorHex.substring( 3, 5 ), 16 ),
                    Integer.valueOf(colorHex.substring( 5, 7 ), 16 )
            };
            // Two separate mutable copies go to the recolor call, so the bitmap field itself is
            // never passed in.
            Bitmap bitmap = RGBColorChangeR.a(this.bitmap.copy(Bitmap.Config.ARGB_8888, true),
                    this.bitmap.copy(Bitmap.Config.ARGB_8888, true),
                    hexToRGB[0], hexToRGB[1], hexToRGB[2]);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Back on the UI thread, the recolored bitmap goes to the splash view in multi-color
            // mode.
            binding.splashView.setMultiColorMode(bitmap);
            binding.progressView.setVisibility(INVISIBLE);
        }
    }
}

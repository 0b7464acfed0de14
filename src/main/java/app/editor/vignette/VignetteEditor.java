/*
 * Shows an image in a vignette view whose intensity and feather follow two seek bars, and can
 * return a snapshot of the result. The constructor inflates the layout, sets a ContextHolder on
 * the binding and attaches one listener to each seek bar. BitmapFitTask sizes the image container:
 * its pre-draw listener stores the container's measured size in containerWidth and
 * containerHeight. Its onPostExecute then scales the image dimensions to fit that size, resizes
 * the container and displays sourceBitmap. getBitmap turns off the vignette view's overlay before
 * drawing the container into a copied bitmap.
 */
package app.editor.vignette;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import com.zalmera.photoenhancer.R;
import app.photo.editor.databinding.VignetteBinding;

public class VignetteEditor extends FrameLayout {

    public VignetteBinding binding;

    /**
     * Image displayed by BitmapFitTask.onPostExecute; it must be set before that step runs.
     */
    public Bitmap sourceBitmap;

    /**
     * Measured size of the container given to BitmapFitTask; it stays 0 until the task's pre-draw
     * listener runs.
     */
    public int containerWidth;
    public int containerHeight;

    public Activity activity;

    public VignetteEditor(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_vignette, this, true);
        binding.setContextHolder(new ContextHolder(context));
        // The context must be an Activity, since the progress dialog is built on it; any other
        // context throws ClassCastException here.
        activity = (Activity)context;

        binding.vignetteView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
        binding.intensitySeekBar.setOnSeekBarChangeListener(new VignetteIntensityListener(this));
        binding.featherSeekBar.setOnSeekBarChangeListener(new VignetteFeatherListener(this));
    }

    private Bitmap getBitmap() {
        // hide the overlay so it is not captured in the snapshot
        binding.vignetteView.drawOverlay = false;
        binding.vignetteView.invalidate();
        binding.vignetteContainer.setDrawingCacheEnabled(true);
        binding.vignetteContainer.buildDrawingCache();
        // Copies the cache into a mutable ARGB_8888 bitmap, because disabling the cache on the
        // next line releases the cached bitmap.
        Bitmap b = binding.vignetteContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.vignetteContainer.setDrawingCacheEnabled(false);
        return b;
    }

    public Bitmap exportBitmap() {
        return getBitmap();
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public class BitmapFitTask extends AsyncTask<Void, Object, Void> {

        public ProgressDialog progressDialog;
        public RelativeLayout container;
        public int imageWidth;
        public int imageHeight;

        /**
         * The dialog is created here on the activity and shown in onPreExecute.
         */
        public BitmapFitTask(RelativeLayout container, int imageWidth, int imageHeight) {
            this.container = container;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;

            progressDialog = new ProgressDialog(activity);
        }

        @Override
        public Void doInBackground(Void... params) {
            // No background work; the task only runs onPreExecute and then onPostExecute on the UI
            // thread.
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            float fitWidth, fitHeight;
            // Until the pre-draw listener has stored the container size, this step waits and the
            // listener runs it.
            if (containerWidth == 0) {
                return;
            }
            fitWidth = containerWidth;
            fitHeight = containerHeight;

            float imageW = imageWidth;
            float imageH = imageHeight;

            float viewWidth;
            float viewHeight;
            float scaledHeight;
            float scale;
            float widthRatio;
            float heightRatio;

            // Each ratio is the share of the image side that must be removed to reach the
            // container, and scale becomes 1 minus the larger ratio. For a 2000x1000 image in a
            // 1000x800 container, the ratios are 0.5 and 0.2, giving scale 0.5 and a 1000x500
            // view. A 500x400 image gives -1 and -1, so scale is 2 and the image is enlarged.
            widthRatio = imageW - fitWidth;
            widthRatio = widthRatio / imageW;
            heightRatio = imageH - fitHeight;
            heightRatio = heightRatio / imageH;

            if (widthRatio > heightRatio) {
                scale = -1 * widthRatio;
            } else {
                scale = -1 * heightRatio;
            }

            scale = scale + 1;
            scaledHeight = imageH * (scale);
            viewWidth = imageW * (scale);
            viewHeight = scaledHeight;

            // Resizes the container to the fitted size and gives the view a rect of the same size
            // before the bitmap is set.
            layoutParamsUpdate((int)viewWidth, (int)viewHeight);
            RectF rectF = new RectF(0, 0, (int)viewWidth, (int)viewHeight);
            binding.vignetteView.setRect(rectF);
            binding.vignetteView.setImageBitmap(sourceBitmap);
            // FIT_XY stretches the bitmap over the view, which already has the image's aspect
            // ratio.
            binding.vignetteView.setScaleType(ImageView.ScaleType.FIT_XY);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // The listener runs before the next draw, once the container has been measured.
            container.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed on the first call so the size is stored only once.
                            container.getViewTreeObserver().removeOnPreDrawListener(this);
                            containerWidth = container.getMeasuredWidth();
                            containerHeight = container.getMeasuredHeight();
                            // If onPostExecute already ran and returned early because no size was
                            // stored yet, it runs again now.
                            if (getStatus() == Status.FINISHED) {
                                onPostExecute(null);
                            }
                            // Returning true lets the current draw go ahead.
                            return true;
                        }
                    });
        }

    }

    /**
     * Set as a binding variable so the layout can reach the context and this editor.
     */
    public class ContextHolder {

        public Context context;
        public VignetteEditor owner = VignetteEditor.this;

        public ContextHolder(Context context) {
            this.context = context;
        }

    }

    /**
     * The container's layout params must be RelativeLayout.LayoutParams, or the cast throws;
     * setting the changed params back makes the container lay out again.
     */
    public RelativeLayout.LayoutParams layoutParamsUpdate(int viewWidth, int viewHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.vignetteContainer.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        binding.vignetteContainer.setLayoutParams(layoutParams);
        return layoutParams;
    }

}

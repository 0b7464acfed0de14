/*
 * Hosts the RGB adjustment layout and gives each channel seek bar its own listener. Each listener
 * writes into the shared rgbValues array and refilters the preview image. captureBitmap snapshots
 * the preview container as drawn, so the capture carries the filtered look.
 */
package app.ui.rgb;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalmera.photoenhancer.R;
import com.editor.app.binding.RgbBinding;

public class RgbView extends FrameLayout {

    public RgbBinding binding;

    public Bitmap bitmap;

    /**
     * Index 0 is red, 1 green and 2 blue, each holding progress minus 100; all start at 0 until a
     * seek bar reports a change.
     */
    public int[] rgbValues = new int[3];

    public RgbView(Context context) {
        super(context);

        LayoutInflater from = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(from, R.layout.layout_rgb, this, true);
        binding.setHolder(new ContextHolder(context));
        binding.redSeekBar.setOnSeekBarChangeListener(new RedSeekListener(this));
        binding.greenSeekBar.setOnSeekBarChangeListener(new GreenSeekListener(this));
        binding.blueSeekBar.setOnSeekBarChangeListener(new BlueSeekListener(this));
    }

    public Bitmap captureBitmap(){
        return getBitmap();
    }

    private Bitmap getBitmap() {

        binding.previewContainer.setDrawingCacheEnabled(true);
        binding.previewContainer.buildDrawingCache();

        // The cache is copied into a mutable ARGB_8888 bitmap before the cache is disabled on the
        // next line, since disabling it discards the cached bitmap.
        Bitmap bitmap = binding.previewContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.previewContainer.setDrawingCacheEnabled(false); // clear drawing cache
        return bitmap;
    }

    @Override
    public boolean callOnClick() {
        return true;
    }


    public class ContextHolder {
        public Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }

    }
}

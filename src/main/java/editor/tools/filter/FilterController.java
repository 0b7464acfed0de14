package editor.tools.filter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmera.photoenhancer.R;
import editor.binding.FilterBinding;

/**
 * The Filter tool: a tapped filter is shown over the original, and the bar (0..100) sets its
 * strength as the filtered picture's opacity.
 */
@SuppressLint("ViewConstructor")
public class FilterController extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public Activity activity;

    public FilterBinding binding;

    /**
     * Must be set before exportBitmap, which copies it.
     */
    public Bitmap bitmap;

    public String title = "Filter";

    // The chosen filter; null until a row is tapped.
    public ColorMatrixColorFilter filter;

    public static class FilterCallbacks {

        public Context context;

        public FilterController filterController;

        public FilterCallbacks(Context context, FilterController filterController) {
            this.context = context;
            this.filterController = filterController;
        }
    }

    public FilterController(Context context) {
        super(context);
        // Throws ClassCastException unless the context is an Activity.
        this.activity = (Activity) context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_filter, this, true);
        binding.setPresenter(new FilterCallbacks(context, this));
        binding.filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.filterSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Shows the filter over the original at full strength.
     */
    public void selectFilter(ColorMatrixColorFilter filter) {
        this.filter = filter;
        binding.filterImage.setColorFilter(filter);
        binding.seekLayout.setVisibility(View.VISIBLE);
        binding.filterSeekBar.setProgress(binding.filterSeekBar.getMax());
        // SeekBar raises no change event when the progress already equals max, so the text and
        // opacity are refreshed here directly.
        onProgressChanged(binding.filterSeekBar, binding.filterSeekBar.getProgress(), false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        binding.seekSizeText.setText(progress + "");
        binding.filterImage.setImageAlpha(getAlpha(progress));
    }

    private int getAlpha(int progress) {
        // Integer scale to 0..255: with max 100, progress 40 gives 102 and progress 100 gives 255.
        return progress * 255 / binding.filterSeekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The original with the chosen filter drawn over it at the bar's strength, at its own size.
     */
    public Bitmap exportBitmap() {
        // The copy leaves the original untouched. The filtered original is then blended over the
        // copy, so strength 0 returns the picture unchanged.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (filter != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(filter);
            paint.setAlpha(getAlpha(binding.filterSeekBar.getProgress()));
            new Canvas(result).drawBitmap(bitmap, 0f, 0f, paint);
        }
        return result;
    }

    /**
     * Always reports the click as handled, so back asks to discard.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }
}

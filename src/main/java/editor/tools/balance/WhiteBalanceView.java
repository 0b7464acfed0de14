package editor.tools.balance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.zalmera.editor.EditorPage;
import com.zalmera.photoenhancer.R;
import editor.binding.WhiteBalanceBinding;
import editor.tools.draw.ColorCurves;

/**
 * The White Balance tool: a warmth bar 0..200 shown as -100..100 scales each channel by the
 * ColorCurves level tables, with the index rule of the Tune warmth step.
 */
@SuppressLint("ViewConstructor")
public class WhiteBalanceView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public WhiteBalanceBinding binding;

    /**
     * This must be set before apply, because exportBitmap reads its size.
     */
    public Bitmap bitmap;

    /**
     * It stays null until the bar first moves, so an export before then draws the picture
     * unfiltered.
     */
    public ColorMatrixColorFilter filter;

    public WhiteBalanceView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_white_balance, this, true);
        binding.warmthSeekBar.setOnSeekBarChangeListener(this);
        // context must be the EditorPage with its callback set, or the tap throws.
        binding.applyButton.setOnClickListener(v -> ((EditorPage) context).binding.callback.applyBitmap(exportBitmap()));
        binding.backButton.setOnClickListener(v -> ((EditorPage) context).onBackPressed());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar's 0..200 is shown as -100..100; progress 150 shows 50 and gives index 85 below.
        int value = progress - 100;
        binding.warmthValueText.setText(value + "");
        // -100..100 maps to 0..200, then halved plus 10 to an index 10..110; 0 gives 60 (neutral).
        int warmthIndex = (100 + value) / 2 + 10;
        // Each channel is scaled by level/255, so an entry of 255 leaves that channel unchanged;
        // alpha stays at 1.
        filter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                ColorCurves.redLevels[warmthIndex] / 255.0f, 0, 0, 0, 0,
                0, ColorCurves.greenLevels[warmthIndex] / 255.0f, 0, 0, 0,
                0, 0, ColorCurves.blueLevels[warmthIndex] / 255.0f, 0, 0,
                0, 0, 0, 1, 0}));
        // Only the preview is filtered; bitmap itself is left as it is, and exportBitmap draws a
        // filtered copy.
        binding.previewView.setColorFilter(filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The picture drawn through the current warmth filter, at its own size.
     */
    public Bitmap exportBitmap() {
        // The copy is ARGB_8888 at the source's size, and the filter is applied while drawing, not
        // to bitmap.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(filter);
        new Canvas(result).drawBitmap(bitmap, 0f, 0f, paint);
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

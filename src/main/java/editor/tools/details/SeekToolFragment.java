package editor.tools.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.zalmera.photoenhancer.R;
import editor.binding.SeekToolBinding;

/**
 * The Details tool: the bar sets how much of the sharpened picture lies over the source, 0..100.
 */
@SuppressLint("ViewConstructor")
public class SeekToolFragment extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public SeekToolBinding binding;

    /**
     * Must be set, with sharpenedBitmap, before the bar moves, because every change copies it.
     */
    public Bitmap sourceBitmap;

    // Receives the blur when set; stays null unless a caller provides one.
    public Bitmap scratchBitmap;

    // The picture the preview shows.
    public Bitmap result;

    public Bitmap sharpenedBitmap;

    /**
     * Passed to the binding as its model; it holds the context and this view.
     */
    public static class SeekToolHandler {

        public Context context;

        public SeekToolFragment owner;

        public SeekToolHandler(Context context, SeekToolFragment owner) {
            this.context = context;
            this.owner = owner;
        }
    }

    public SeekToolFragment(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_seek_tool, this, true);
        binding.setModel(new SeekToolHandler(context, this));
        binding.seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Blurs src with RenderScript at the given radius into scratch, or into a new copy of src when
     * scratch is null.
     */
    public Bitmap blurBitmap(Bitmap src, int radius, Bitmap scratch) {
        // When scratch is null, the blur writes into a new mutable ARGB_8888 copy, so src is left
        // as it was.
        Bitmap output = scratch != null ? scratch : src.copy(Bitmap.Config.ARGB_8888, true);
        // A RenderScript context is created and destroyed within each call, so no state carries
        // over between blurs.
        RenderScript rs = RenderScript.create(getContext());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, src);
        Allocation tmpOut = Allocation.createFromBitmap(rs, output);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw.
        blurScript.setRadius(radius);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        // The blurred pixels reach output only through this copy from tmpOut.
        tmpOut.copyTo(output);
        rs.destroy();
        return output;
    }

    /**
     * The source with the sharpened picture drawn over it at the bar's strength.
     */
    public Bitmap getResultBitmap() {
        // The copy is made each time so that sourceBitmap itself stays unsharpened.
        Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Progress is scaled to 0..255: with max 100, progress 40 gives 40*255/100 = 102. A max of
        // 0 would divide by zero.
        paint.setAlpha(binding.seekBar.getProgress() * 255 / binding.seekBar.getMax());
        // Drawn at 0,0 without scaling; a sharpened picture of a different size covers part of the
        // source or is clipped.
        new Canvas(bitmap).drawBitmap(sharpenedBitmap, 0f, 0f, paint);
        return bitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        binding.seekSizeView.setText(progress + "");
        // A new full-size copy is made on every change of the bar.
        result = getResultBitmap();
        binding.detailImage.setImageBitmap(result);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Always reports the click as handled, so back asks to discard.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }
}

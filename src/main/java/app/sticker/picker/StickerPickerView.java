/*
 * Shows a horizontal strip of sticker thumbnails above a sticker canvas and can export the
 * composed panel as a bitmap. The constructor inflates the layout, then hands the strip an adapter
 * that calls back into this view through StickerSelectionListener, so each tap adds a
 * DrawableSticker to the canvas. exportBitmap stamps the logo drawable onto the canvas, clears the
 * selection and copies the panel's drawing cache. The context passed in must be an Activity.
 */
package app.sticker.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.zalmera.photoenhancer.R;
import editor.binding.StickerToolBaseBinding;
import app.sticker.picker.adapter.StickerAdapter;
import app.sticker.picker.adapter.StickerSelectionListener;

public class StickerPickerView extends FrameLayout implements StickerSelectionListener {

    public final Context context;
    
    public StickerToolBaseBinding binding;
    public Activity activity;

    public Bitmap bitmap;

    /**
     * Model object given to the layout binding; owner points back at the enclosing picker view.
     */
    public class ContextHolder {
        public Context context;
        public StickerPickerView owner = StickerPickerView.this;
        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    public StickerPickerView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_sticker, this, true);
        binding.setModel(new ContextHolder(context));
        this.context = context;
        // Throws ClassCastException when the view is created with a context that is not an
        // Activity.
        this.activity = (Activity) context;
        binding.stickerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives this view as its listener, which is why this class implements
        // StickerSelectionListener.
        binding.stickerList.setAdapter(new StickerAdapter(this.context, this));
    }

    /**
     * Reports the click as handled without running any click listener.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

    private Bitmap getBitmap() {
        Drawable d = ContextCompat.getDrawable(context, R.drawable.logo);
        // The logo is added as an ordinary sticker and stays on the canvas afterwards, so every
        // export adds one more.
        binding.stickerCanvas.addSticker(new DrawableSticker(d));
        // Clears the selection before the capture, so no sticker is selected in the saved image.
        binding.stickerCanvas.clearSelection();
        binding.stickerPanel.setDrawingCacheEnabled(true);
        binding.stickerPanel.buildDrawingCache();
        // Copies the cache into a mutable ARGB_8888 bitmap because disabling the drawing cache on
        // the next line destroys the cached bitmap.
        Bitmap bm = binding.stickerPanel.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.stickerPanel.setDrawingCacheEnabled(false);
        return bm;
    }

    @Override
    public void selectSticker(int stickerId) {
        // stickerId is a drawable resource id, taken from the adapter's altStickerResIds.
        Drawable d = ContextCompat.getDrawable(context, stickerId);
        binding.stickerCanvas.addSticker(new DrawableSticker(d));
    }

    public Bitmap exportBitmap() {
        return getBitmap();
    }
}

package editor.tools.fit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmera.photoenhancer.R;

import editor.binding.FitBinding;

/**
 * Fit tool panel: the whole picture over a background of its own blurred copy or a solid colour
 * picked from the list; apply commits the composed frame.
 */
@SuppressLint("ViewConstructor")
public class FitView extends FrameLayout {

    public class ContextHolder {
        public Context context;
        /**
         * Set to the enclosing view when the holder is constructed.
         */
        public FitView owner = FitView.this;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    public final Activity activity;
    /**
     * Must be set before exportBitmap runs and before row 0 of the list binds.
     */
    public Bitmap blurredBitmap;
    public FitBinding binding;

    public FitView(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_fit, this, true);
        binding.setModel(new ContextHolder(context));

        binding.backgroundList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.backgroundList.setAdapter(new BackgroundAdapter(context, this));
    }

    /**
     * The frame as shown, drawn at the picture's own size (the frame has the picture's ratio).
     */
    public Bitmap exportBitmap() {
        // The frame takes the blurred copy's size.
        Bitmap frame = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // Maps the preview's on-screen size onto the frame: a 540 x 405 preview drawn into 1200 x
        // 900 scales by about 2.22 each way. The preview must be laid out first, since a zero
        // width gives an infinite factor.
        canvas.scale((float) frame.getWidth() / binding.previewContainer.getWidth(), (float) frame.getHeight() / binding.previewContainer.getHeight());
        // Draws the container with its children, background and picture as they are displayed.
        binding.previewContainer.draw(canvas);
        return frame;
    }

    @Override
    public boolean callOnClick() {
        return true;
    }
}

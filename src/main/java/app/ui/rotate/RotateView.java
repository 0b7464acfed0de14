/*
 * Hosts the rotate layout and exports the source bitmap with the preview image view's current
 * scale and rotation applied. createRotatedBitmap rebuilds the shared matrix on each call.
 * exportBitmap returns a mutable ARGB_8888 copy of that result. bitmap must be set before
 * exporting.
 */
package app.ui.rotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmera.photoenhancer.R;
import com.editor.app.binding.RotateBinding;

public class RotateView extends FrameLayout {

    public Bitmap bitmap;

    public RotateBinding binding;

    public Matrix matrix;

    public RotateView(Context context) {
        super(context);

        matrix = new Matrix();

        LayoutInflater from = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(from, R.layout.layout_rotate, this, true);
        binding.setHolder(new RotateContextHolder(context));
    }

    public Bitmap exportBitmap(){
        return getBitmap();
    }

    private Bitmap getBitmap() {
        return createRotatedBitmap().copy(Bitmap.Config.ARGB_8888, true);
    }

    public final Bitmap createRotatedBitmap() {
        // Resetting stops scale and rotation from earlier exports from compounding.
        matrix.reset();

        // Scale is applied first and rotation after it; scaleX -1 with rotation 90 mirrors the
        // image horizontally, then turns it 90 degrees.
        matrix.preScale(binding.rotateImage.getScaleX(), binding.rotateImage.getScaleY());
        matrix.postRotate(binding.rotateImage.getRotation());
        // The whole source area is transformed, with filtering on for smoother edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public boolean callOnClick() {
        return  true;
    }


    public class RotateContextHolder {
        public Context context;
        public RotateView owner = RotateView.this;

        public RotateContextHolder(Context context) {
            this.context = context;
        }
    }
}

/*
 * Binds the blur item layout. mapBindings collects the layout's views into an array by slot, slots
 * 1 to 3 go to the base class as selectionView, colorView and blurView, and slot 0 becomes the
 * root. No variables are bound, so executeBindings only clears the dirty flag that the constructor
 * raises.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import editor.R;

public class BlurItemBinding extends BlurItemBaseBinding {

    /**
     * Maps each registered view id to its slot in the array that mapBindings fills; slot 0 is kept
     * for the root.
     */
    public static final SparseIntArray blurViewIds = new SparseIntArray();

    static {
        blurViewIds.put(R.id.itemSelection, 1);
        blurViewIds.put(R.id.itemBackgroundColor, 2);
        blurViewIds.put(R.id.itemBlur, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public BlurItemBinding(DataBindingComponent component, View view) {
        // Four slots: the root plus the three ids registered above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, blurViewIds));
    }

    // Receives the views found in the layout, indexed by their binding position.
    private BlurItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 (itemSelection) becomes selectionView, slot 2 (itemBackgroundColor) colorView and
        // slot 3 (itemBlur) blurView.
        super(component, view, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has collected it.
        this.rootLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings report true until the requested rebind runs
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

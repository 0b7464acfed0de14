/*
 * Binds the text-color item layout. The root fills slot 0 and the itemTextColor image fills slot
 * 1, which becomes iconView. Nothing is bound to variables, so executeBindings only resets the
 * dirty flag the constructor raises.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import editor.R;

public class TextColorItemBinding extends TextColorItemBaseBinding {

    public static final SparseIntArray colorViewIds = new SparseIntArray();

    static {
        colorViewIds.put(R.id.itemTextColor, 1);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public TextColorItemBinding(DataBindingComponent component, View view) {
        // Two slots: the root and the single registered id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, colorViewIds));
    }

    // Receives the views found in the layout, indexed by their binding position.
    private TextColorItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared now that mapBindings has collected it.
        this.rootLayout.setTag(null);

        // Lets the library find this binding again from its root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the flag ends the pending state that hasPendingBindings reports.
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

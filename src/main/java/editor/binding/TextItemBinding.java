/*
 * Binds a font row whose label is handed to TextItemBaseBinding. This class keeps only the root
 * layout and a pending flag. The constructor sets the flag to 1 and requests a rebind.
 * executeBindings only clears it, so pending work is reported until the first pass and never
 * after.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import editor.R;

/**
 * Item binding with no variables for a font row: the root layout and its label.
 */
public class TextItemBinding extends TextItemBaseBinding {

    /**
     * item_name takes slot 1, so the array size below is 2, covering the root in slot 0.
     */
    public static final SparseIntArray textViewIds = new SparseIntArray();

    static {
        textViewIds.put(R.id.item_name, 1);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public TextItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, textViewIds));
    }

    private TextItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The label view is passed to the base class rather than kept here.
        super(component, view, 0,
                (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the view under the data binding tag, so it can be looked up from
        // the inflated row.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No expressions are bound; the pass exists only to clear the flag that the constructor set.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

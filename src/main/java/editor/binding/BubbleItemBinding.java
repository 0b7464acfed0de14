/*
 * Binds the text-bubble item layout. mapBindings puts the root in slot 0 and the itemTextBubble
 * image in slot 1, which becomes iconView. With no bound variables, executeBindings only resets
 * the flag set at construction.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import editor.R;

public class BubbleItemBinding extends BubbleItemBaseBinding {

    public static final SparseIntArray bubbleViewIds = new SparseIntArray();

    static {
        bubbleViewIds.put(R.id.itemTextBubble, 1);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public BubbleItemBinding(DataBindingComponent component, View view) {
        // Two slots: the root and the one registered id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, bubbleViewIds));
    }

    // Receives the views found in the layout, indexed by their binding position.
    private BubbleItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Storing this binding under the dataBinding key lets the library find it again from the
        // root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The flag stays nonzero, so hasPendingBindings reports true, until the scheduled
            // rebind runs.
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

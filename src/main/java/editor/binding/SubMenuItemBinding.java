/*
 * Binds the sub-menu row layout, whose root is a LinearLayout. mapBindings places the root at slot
 * 0 and item_image, item_name and mSubRecyclerView at slots 1 to 3 for the base class. No
 * variables are bound, so executeBindings just clears the flag set in the constructor.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import editor.R;

public class SubMenuItemBinding extends SubMenuBaseBinding {

    public static final SparseIntArray subMenuViewIds = new SparseIntArray();

    static {
        subMenuViewIds.put(R.id.item_image, 1);
        subMenuViewIds.put(R.id.item_name, 2);
        subMenuViewIds.put(R.id.mSubRecyclerView, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public SubMenuItemBinding(DataBindingComponent component, View view) {
        // Four slots: the root and the three registered ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, subMenuViewIds));
    }

    // Receives the views found in the layout, indexed by their binding position.
    private SubMenuItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (RecyclerView) bindings[3]);

        // The cast requires the layout's root to be a LinearLayout, unlike the ConstraintLayout
        // roots of the blur, bubble and text-color item bindings.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Lets the library find this binding again from its root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The flag stays nonzero, so hasPendingBindings reports true, until executeBindings
            // runs.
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

/*
 * Gives a filter row its root layout, thumbnail and name view, found by id through mapBindings.
 * Nothing is bound by expression, so the data binding overrides have no work.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import editor.R;

/**
 * Binds one filter row: the thumbnail and the filter's name.
 */
public class FilterItemBinding extends ViewDataBinding {

    /**
     * item_image goes to slot 1 and item_name to slot 2. Slot 0 is the root, so the array size
     * passed below is 3.
     */
    public static final SparseIntArray filterItemIds = new SparseIntArray();

    static {
        filterItemIds.put(R.id.item_image, 1);
        filterItemIds.put(R.id.item_name, 2);
    }

    public final LinearLayout rootLayout;
    public final ImageView thumbnailView;
    public final TextView nameView;

    public FilterItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, filterItemIds));
    }

    private FilterItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        rootLayout = (LinearLayout) bindings[0];
        thumbnailView = (ImageView) bindings[1];
        nameView = (TextView) bindings[2];
        rootLayout.setTag(null);
        setRootTag(view);
    }

    /**
     * No variables or expressions exist, so a rebind does nothing and hasPendingBindings always
     * answers false.
     */
    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the views of one adjustment list row: the root layout, an icon and a label. mapBindings
 * fills a three-slot array, with the root in slot 0 and the ids from adjustItemIds in slots 1 and
 * 2. The layout declares no variables, so executeBindings does nothing, nothing is ever pending,
 * and field changes are never observed.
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
 * Binds one Tune row: its icon and label.
 */
public class AdjustItemBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is left for the root.
     */
    public static final SparseIntArray adjustItemIds = new SparseIntArray();

    static {
        adjustItemIds.put(R.id.item_image, 1);
        adjustItemIds.put(R.id.item_name, 2);
    }

    public final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final TextView labelText;

    public AdjustItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, adjustItemIds));
    }

    private AdjustItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero local fields, which is why onFieldChange always returns false.
        super(component, view, 0);
        rootLayout = (LinearLayout) bindings[0];
        iconImage = (ImageView) bindings[1];
        labelText = (TextView) bindings[2];
        // Clears the layout tag the root carried for mapping, then tags the root with this
        // binding.
        rootLayout.setTag(null);
        setRootTag(view);
    }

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

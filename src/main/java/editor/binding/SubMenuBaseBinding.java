/*
 * Abstract holder for a sub-menu row: an icon, a title and a nested RecyclerView for the row's
 * items. The subclass passes all three once, and they are kept in final fields.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubMenuBaseBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView titleView;

    public final RecyclerView itemList;

    public SubMenuBaseBinding(Object component,
                              View view,
                              int i,
                              ImageView iconView,
                              TextView titleView,
                              RecyclerView itemList) {
        super(component, view, i);

        this.iconView = iconView;
        this.titleView = titleView;
        this.itemList = itemList;
    }
}

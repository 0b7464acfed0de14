/*
 * Abstract holder for a blur list item's three image views, which a subclass constructor finds in
 * the inflated layout and passes up once. The views are kept in final fields for the binding's
 * life.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BlurItemBaseBinding extends ViewDataBinding {

    public final ImageView selectionView;

    public final ImageView colorView;

    public final ImageView blurView;

    public BlurItemBaseBinding(Object component,
                               View view,
                               int i,
                               ImageView selectionView,
                               ImageView colorView,
                               ImageView blurView) {
        super(component, view, i);

        this.selectionView = selectionView;
        this.colorView = colorView;
        this.blurView = blurView;
    }
}

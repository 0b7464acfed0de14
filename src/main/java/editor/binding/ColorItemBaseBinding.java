/*
 * Holds the three image views of one color entry for data binding. A subclass finds the views in
 * its layout and passes them up, and the fields then stay fixed for the binding's life.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ColorItemBaseBinding extends ViewDataBinding {
    public final ImageView colorItemView;       // color item view
    public final ImageView colorWheelView;       // color wheel view
    public final ImageView selectionView;       // color selection view

    /**
     * Views are stored exactly as given, with no null or type check.
     */
    public ColorItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView colorItemView, ImageView colorWheelView, ImageView selectionView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Initialize the underlying views
        this.colorItemView = colorItemView;
        this.colorWheelView = colorWheelView;
        this.selectionView = selectionView;

    }

}

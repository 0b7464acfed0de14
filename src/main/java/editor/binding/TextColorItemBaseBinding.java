/*
 * Abstract holder for a text-color list item's single image view, which a subclass constructor
 * sets once and which is kept in a final field.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TextColorItemBaseBinding extends ViewDataBinding {

    public final ImageView iconView;

    public TextColorItemBaseBinding(Object component,
                                    View view,
                                    int i,
                                    ImageView iconView) {
        super(component, view, i);

        this.iconView = iconView;
    }
}

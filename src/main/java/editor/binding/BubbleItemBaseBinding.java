/*
 * Abstract holder for a bubble list item's single icon view, which a subclass constructor supplies
 * once and which is kept in a final field.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BubbleItemBaseBinding extends ViewDataBinding {

    public final ImageView iconView;

    public BubbleItemBaseBinding(Object component,
                                 View view,
                                 int i,
                                 ImageView iconView) {
        super(component, view, i);

        this.iconView = iconView;
    }
}

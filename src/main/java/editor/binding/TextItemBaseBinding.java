/*
 * Abstract holder for a text list item's single label view, which a subclass constructor passes in
 * once and which is stored in a final field.
 */
package editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding extends ViewDataBinding {

    public final TextView labelView;

    public TextItemBaseBinding(Object component,
                               View view,
                               int i,
                               TextView labelView) {
        super(component, view, i);

        this.labelView = labelView;
    }
}

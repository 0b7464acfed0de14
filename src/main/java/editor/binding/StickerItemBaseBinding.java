/*
 * Holds the single ImageView of a sticker entry; a subclass finds it in its layout and passes it
 * to the constructor, which keeps it for the binding's life.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class StickerItemBaseBinding extends ViewDataBinding {
    public final ImageView stickerView;            // sticker image view

    public StickerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView stickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Initialize the underlying views
        this.stickerView = stickerView;
    }

}

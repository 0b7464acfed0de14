/*
 * Holds the views of the sticker screen and a model variable for data binding. Unlike the other
 * base classes in this package, it keeps the root ConstraintLayout as a field of its own. A
 * subclass passes the views in constructor order and implements setModel.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.StickerView;

import app.sticker.picker.StickerPickerView;

public abstract class StickerToolBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView leftIconView;
    public final ImageView centerIconView;
    /**
     * Filled from the constructor's rightIconView parameter.
     */
    public final ImageView previewView;
    public final ConstraintLayout stickerPanel;
    public final RecyclerView stickerList;
    public final StickerView stickerCanvas;           // sticker view
    public final ConstraintLayout footerLayout;
    public final TextView titleView;
    // Dynamic fields (variables)
    public StickerPickerView.ContextHolder model;

    // Constructor
    public StickerToolBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout rootLayout, ImageView leftIconView,
                                     ImageView centerIconView, ImageView rightIconView,
                                     ConstraintLayout stickerPanel, RecyclerView stickerList,
                                     StickerView stickerCanvas,
                                     ConstraintLayout footerLayout, TextView titleView) {
        // All nine arguments are stored as given. The three ImageView parameters share a type, so
        // an order mismatch in the subclass would compile and put a view in the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        // Initialize the underlying views
        this.rootLayout = rootLayout;
        this.leftIconView = leftIconView;
        this.centerIconView = centerIconView;
        this.previewView = rightIconView;
        this.stickerPanel = stickerPanel;
        this.stickerList = stickerList;
        this.stickerCanvas = stickerCanvas;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
    }

    // Dynamic field bind and update
    public abstract void setModel(StickerPickerView.ContextHolder model);


}

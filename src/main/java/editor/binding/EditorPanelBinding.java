/*
 * Abstract data binding base that holds typed references to the views of a text editing panel:
 * alignment, opacity, color, bubble and font controls, a StickerView and a title. The constructor
 * only stores each view passed to it in the matching final field and hands the root and local
 * field count to ViewDataBinding; finding the views and binding them is left to a subclass. The
 * model field is not final, and setModel, which every concrete subclass must implement, takes a
 * TextEditorView.SelectionController.
 */
package editor.binding;

import android.view.View;
import android.widget.TextView;

import app.sticker.text.TextEditorView;

/**
 * Extends ViewDataBinding directly, so its abstract methods, such as executeBindings and
 * hasPendingBindings, must still be supplied by a concrete subclass.
 */
public abstract class EditorPanelBinding extends androidx.databinding.ViewDataBinding {

   /**
    * Public and not final, so it can be read or assigned directly as well as through setModel; it
    * is null until something sets it.
    */
   public TextEditorView.SelectionController model;
   /**
    * Each view field is final and assigned once in the constructor; none are null-checked, so a
    * null passed in stays null.
    */
   public final androidx.constraintlayout.widget.ConstraintLayout alignLayout;
   public final androidx.constraintlayout.widget.ConstraintLayout opacityLayout;
   public final androidx.constraintlayout.widget.ConstraintLayout subFooterLayout;
   public final androidx.constraintlayout.widget.ConstraintLayout layoutColor;
   public final android.widget.ImageView addTextIcon;
   public final android.widget.ImageView alignIcon;
   public final android.widget.ImageView saveIcon;
   public final android.widget.ImageView bubbleIcon;
   public final android.widget.ImageView alignCenterIcon;
   public final android.widget.ImageView colorIcon;
   public final android.widget.ImageView backIcon;
   public final android.widget.ImageView selectionIcon;
   public final android.widget.ImageView alignLeftIcon;
   public final android.widget.ImageView opacityIcon;
   public final android.widget.ImageView alignRightIcon;
   public final android.widget.ImageView previewView;
   public final androidx.constraintlayout.widget.ConstraintLayout txtEffectRoot;
   public final androidx.recyclerview.widget.RecyclerView bubbleList;
   public final androidx.recyclerview.widget.RecyclerView colorList;
   public final androidx.recyclerview.widget.RecyclerView fontList;
   public final android.widget.SeekBar textOpacityBar;
   public final android.widget.SeekBar bubbleOpacityBar;
   public final com.xiaopo.flying.sticker.StickerView stickerView;
   public final androidx.constraintlayout.widget.ConstraintLayout toolLayout;
   public final TextView bubbleOpacityName;
   public final TextView bubbleOpacityValue;
   public final TextView textOpacityName;
   public final TextView textOpacityValue;
   public final TextView titleView;

    /**
     * Takes the views in the same order as the fields are declared. A subclass must pass them in
     * exactly this order, because many share a type and a swapped argument would still compile.
     */
    public EditorPanelBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout alignLayout
        , androidx.constraintlayout.widget.ConstraintLayout opacityLayout
        , androidx.constraintlayout.widget.ConstraintLayout subFooterLayout
        , androidx.constraintlayout.widget.ConstraintLayout layoutColor
        , android.widget.ImageView addTextIcon
        , android.widget.ImageView alignIcon
        , android.widget.ImageView saveIcon
        , android.widget.ImageView bubbleIcon
        , android.widget.ImageView alignCenterIcon
        , android.widget.ImageView colorIcon
        , android.widget.ImageView backIcon
        , android.widget.ImageView selectionIcon
        , android.widget.ImageView alignLeftIcon
        , android.widget.ImageView opacityIcon
        , android.widget.ImageView alignRightIcon
        , android.widget.ImageView previewView
        , androidx.constraintlayout.widget.ConstraintLayout txtEffectRoot
        , androidx.recyclerview.widget.RecyclerView bubbleList
        , androidx.recyclerview.widget.RecyclerView colorList
        , androidx.recyclerview.widget.RecyclerView fontList
        , android.widget.SeekBar textOpacityBar
        , android.widget.SeekBar bubbleOpacityBar
        , com.xiaopo.flying.sticker.StickerView stickerView
        , androidx.constraintlayout.widget.ConstraintLayout toolLayout
        , TextView bubbleOpacityName
        , TextView bubbleOpacityValue
        , TextView textOpacityName
        , TextView textOpacityValue
        , TextView titleView
        ) {
        // Passes bindingComponent, root and localFieldCount up first, as Java requires, before any
        // view field is assigned.
        super(bindingComponent, root, localFieldCount);
            this.alignLayout = alignLayout;
            this.opacityLayout = opacityLayout;
            this.subFooterLayout = subFooterLayout;
            this.layoutColor = layoutColor;
            this.addTextIcon = addTextIcon;
            this.alignIcon = alignIcon;
            this.saveIcon = saveIcon;
            this.bubbleIcon = bubbleIcon;
            this.alignCenterIcon = alignCenterIcon;
            this.colorIcon = colorIcon;
            this.backIcon = backIcon;
            this.selectionIcon = selectionIcon;
            this.alignLeftIcon = alignLeftIcon;
            this.opacityIcon = opacityIcon;
            this.alignRightIcon = alignRightIcon;
            this.previewView = previewView;
            this.txtEffectRoot = txtEffectRoot;
            this.bubbleList = bubbleList;
            this.colorList = colorList;
            this.fontList = fontList;
            this.textOpacityBar = textOpacityBar;
            this.bubbleOpacityBar = bubbleOpacityBar;
            this.stickerView = stickerView;
            this.toolLayout = toolLayout;
            this.bubbleOpacityName = bubbleOpacityName;
            this.bubbleOpacityValue = bubbleOpacityValue;
            this.textOpacityName = textOpacityName;
            this.textOpacityValue = textOpacityValue;
            this.titleView = titleView;
    }
    /**
     * Each concrete subclass decides how storing the model marks bindings dirty and schedules a
     * rebind.
     */
    public abstract void setModel(TextEditorView.SelectionController model);
}

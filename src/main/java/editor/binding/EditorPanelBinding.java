package editor.binding;

import android.view.View;
import android.widget.TextView;

import app.sticker.text.TextEditorView;

/**
 * Holds the text panel views and the text input model. Subclasses must implement setModel so that
 * assigning the model schedules a rebind.
 */
public abstract class EditorPanelBinding extends androidx.databinding.ViewDataBinding {

   /**
    * This field is not final. Subclasses replace it through setModel, and it may be null before a
    * model is bound.
    */
   public TextEditorView.SelectionController model;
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
   public final android.widget.SeekBar sbBackgroundOpacity;
   public final android.widget.SeekBar sbBackgroundRadius;
   public final com.xiaopo.flying.sticker.StickerView stickerView;
   public final androidx.constraintlayout.widget.ConstraintLayout toolLayout;
   public final TextView tvTitle1;
   public final TextView tvTitle2;
   public final TextView tvTitle3;
   public final TextView tvTitle4;
   public final TextView tvTitle5;

    /**
     * The parameters follow the slot order chosen by each subclass's casts, so reordering them
     * breaks every subclass constructor.
     */
    public EditorPanelBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layoutAlign
        , androidx.constraintlayout.widget.ConstraintLayout layoutBackgroud
        , androidx.constraintlayout.widget.ConstraintLayout layoutBasic
        , androidx.constraintlayout.widget.ConstraintLayout layoutColor
        , android.widget.ImageView ivAddText
        , android.widget.ImageView ivAlignCenter
        , android.widget.ImageView ivAlignLeft
        , android.widget.ImageView ivAlignRight
        , android.widget.ImageView ivBackgroundColor
        , android.widget.ImageView ivBold
        , android.widget.ImageView ivCutTxt
        , android.widget.ImageView ivItalic
        , android.widget.ImageView ivSmallTxt
        , android.widget.ImageView ivTextColor
        , android.widget.ImageView ivUnderline
        , android.widget.ImageView ivTextOption
        , androidx.constraintlayout.widget.ConstraintLayout txtEffectRoot
        , androidx.recyclerview.widget.RecyclerView bubbleList
        , androidx.recyclerview.widget.RecyclerView colorList
        , androidx.recyclerview.widget.RecyclerView fontList
        , android.widget.SeekBar sbBackgroundOpacity
        , android.widget.SeekBar sbBackgroundRadius
        , com.xiaopo.flying.sticker.StickerView stickerView
        , androidx.constraintlayout.widget.ConstraintLayout toolLayout
        , TextView tvTitle1
        , TextView tvTitle2
        , TextView tvTitle3
        , TextView tvTitle4
        , TextView tvTitle5
        ) {
        // The localFieldCount is forwarded unchanged.
        super(bindingComponent, root, localFieldCount);
            this.alignLayout = layoutAlign;
            this.opacityLayout = layoutBackgroud;
            this.subFooterLayout = layoutBasic;
            this.layoutColor = layoutColor;
            this.addTextIcon = ivAddText;
            this.alignIcon = ivAlignCenter;
            this.saveIcon = ivAlignLeft;
            this.bubbleIcon = ivAlignRight;
            this.alignCenterIcon = ivBackgroundColor;
            this.colorIcon = ivBold;
            this.backIcon = ivCutTxt;
            this.selectionIcon = ivItalic;
            this.alignLeftIcon = ivSmallTxt;
            this.opacityIcon = ivTextColor;
            this.alignRightIcon = ivUnderline;
            this.previewView = ivTextOption;
            this.txtEffectRoot = txtEffectRoot;
            this.bubbleList = bubbleList;
            this.colorList = colorList;
            this.fontList = fontList;
            this.sbBackgroundOpacity = sbBackgroundOpacity;
            this.sbBackgroundRadius = sbBackgroundRadius;
            this.stickerView = stickerView;
            this.toolLayout = toolLayout;
            this.tvTitle1 = tvTitle1;
            this.tvTitle2 = tvTitle2;
            this.tvTitle3 = tvTitle3;
            this.tvTitle4 = tvTitle4;
            this.tvTitle5 = tvTitle5;
    }
    /**
     * Implementations are expected to store the model, mark it dirty and request a rebind.
     */
    public abstract void setModel(TextEditorView.SelectionController model);
}

/*
 * Holds the views of the drawing screen for data binding: three ConstraintLayout areas, a DrawView
 * canvas, a palette ConstraintLayout, ten ImageView buttons, a RelativeLayout with a RecyclerView,
 * and a TextView title. A subclass maps these views from its layout and passes them to the
 * constructor, after which they are fixed. The model and toolListener fields can still be changed,
 * and setModel is left for a subclass to define.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.tools.draw.view.DrawView;

import editor.tools.draw.ColorCurves;

public abstract class DrawToolBaseBinding extends ViewDataBinding {
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout middleLayout;
    public final DrawView drawView;            // draw tool draw view
    public final ConstraintLayout paletteLayout;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView colorButton;
    public final ImageView eraserButton;
    public final ImageView brushButton;
    public final ImageView saveButton;
    public final ImageView closeButton;
    public final ImageView shapeButton;
    public final ImageView textButton;
    public final ImageView stickerButton;
    public final RelativeLayout optionsLayout;
    public final RecyclerView optionsList;
    public final TextView titleView;
    // Dynamic fields (variables)
    public ColorCurves.DrawToolHandler model;
    // Receives the five fixed callbacks of the size panel
    public ColorCurves.DrawToolHandler toolListener;
    // Constructor
    public DrawToolBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ConstraintLayout topLayout, ConstraintLayout bottomLayout, ConstraintLayout middleLayout,
                                        DrawView drawView, ConstraintLayout paletteLayout,
                                        ImageView undoButton, ImageView redoButton, ImageView colorButton,
                                        ImageView eraserButton, ImageView brushButton, ImageView saveButton, ImageView closeButton,
                                        ImageView shapeButton, ImageView textButton, ImageView stickerButton,
                                        RelativeLayout optionsLayout, RecyclerView optionsList, TextView titleView) {
        // Arguments are stored as passed, with no null check. The ten ImageView parameters share
        // one type, so their order must match between this constructor and the subclass: a swap
        // would still compile and put a button in the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        // Initialize the underlying views
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.middleLayout = middleLayout;
        this.drawView = drawView;
        this.paletteLayout = paletteLayout;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.colorButton = colorButton;
        this.eraserButton = eraserButton;
        this.brushButton = brushButton;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.shapeButton = shapeButton;
        this.textButton = textButton;
        this.stickerButton = stickerButton;
        this.optionsLayout = optionsLayout;
        this.optionsList = optionsList;
        this.titleView = titleView;
    }

    // Dynamic field bind and update
    public abstract void setModel(ColorCurves.DrawToolHandler model);


}

/*
 * Holds the views of the crop screen and one model variable for data binding. A subclass maps the
 * views from its layout and passes them to the constructor in its parameter order, after which
 * they are fixed; model can be swapped through setModel, which a subclass implements to store it
 * and schedule a rebind.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.tools.crop.view.CropImageView;

import app.editor.crop.CropView;

public abstract class CropToolBaseBinding extends ViewDataBinding {
    public final CropImageView cropImageView;  // crop image view
    public final ConstraintLayout footerLayout;           // crop tool footer ConstraintLayout
    public final ImageView confirmButton;        // confirm button
    public final ImageView backButton;        // back button
    public final RelativeLayout parentLayout;            // parent layout (RelativeLayout)
    public final RecyclerView cropRatioList;            // crop ratio recycler view
    public final ConstraintLayout toolLayout;           // tool layout
    public final TextView titleView;            // title text view
    // Dynamic fields (variables)
    public CropView.ContextHolder model;
    // Constructor
    public CropToolBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CropImageView cropImageView,
                                  ConstraintLayout footerLayout, ImageView confirmButton, ImageView backButton,
                                  RelativeLayout parentLayout, RecyclerView cropRatioList,
                                  ConstraintLayout toolLayout, TextView titleView) {
        // Each argument goes to its field with no check, so a wrong argument order in the subclass
        // puts a view in the wrong field; the two ConstraintLayout parameters share a type and
        // would still compile if swapped.
        super(_bindingComponent, _root, _localFieldCount);
        // Initialize the underlying views
        this.cropImageView = cropImageView;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.parentLayout = parentLayout;
        this.cropRatioList = cropRatioList;
        this.toolLayout = toolLayout;
        this.titleView = titleView;
    }

    // Dynamic field bind and update
    public abstract void setModel(CropView.ContextHolder model);


}

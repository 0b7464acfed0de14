package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import editor.tools.details.SeekToolFragment;

/**
 * Base binding for the seek tool layout: a seek bar with name and size labels plus confirm and
 * back buttons.
 */
public abstract class SeekToolBaseBinding extends ViewDataBinding {
    public final ConstraintLayout footerLayout;           // seek tool footer ConstraintLayout
    public final ImageView confirmButton;         // seek tool confirm button
    public final ImageView backButton;            // seek tool back button
    public final ImageView detailImage;           // seek tool detail image
    public final ConstraintLayout previewContainer;       // parent layout (ConstraintLayout)
    public final SeekBar seekBar;                   // seek tool seek bar
    public final TextView seekNameView;          // seek tool seek name text view
    public final TextView seekSizeView;        // seek tool seek size text view
    public final TextView titleView;              // seek tool footer title
    // Dynamic fields (variables)
    public SeekToolFragment.SeekToolHandler model;
    // Constructor
    public SeekToolBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout footerLayout, ImageView confirmButton, ImageView backButton,
                                  ImageView detailImage, ConstraintLayout parentLayout, SeekBar seekBar,
                                  TextView seekNameView, TextView seekSizeView,
                                  TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Initialize the underlying views
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.detailImage = detailImage;
        this.previewContainer = parentLayout;
        this.seekBar = seekBar;
        this.seekNameView = seekNameView;
        this.seekSizeView = seekSizeView;
        this.titleView = titleView;
    }

    // Dynamic field bind and update
    public abstract void setModel(SeekToolFragment.SeekToolHandler model);

}

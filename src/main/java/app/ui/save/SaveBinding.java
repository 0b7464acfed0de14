package app.ui.save;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.ImageModel;
import com.zalmera.photoenhancer.view.SaveActivity;

/**
 * Base binding for the save screen. Each view reference is final and set once in the constructor,
 * while the two model variables change through the abstract setters.
 */
public abstract class SaveBinding extends ViewDataBinding {

    public final ConstraintLayout SplashLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout headerLayout;
    public final ImageView whatsAppButton;
    public final ImageView exitButton;

    public final ImageView twitterButton;
    public final ImageView imageView;
    public final ImageView instagramButton;

    public final ImageView shareButton;
    public final ImageView facebookButton;
    public final ImageView rateButton;
    public final ImageView homeButton;
    public final ImageView saveButton;

    public final TextView twitterLabel;
    public final TextView textView3;
    public final TextView instagramLabel;

    public final TextView facebookLabel;
    public final TextView whatsAppLabel;

    public ImageModel mViewModel;
    public SaveActivity.ContextHolder saveModel;

    /**
     * Sets the variable viewModel to {@code viewModel}
     * @param viewModel The value for viewModel
     *
     */
    public abstract void setViewModel(ImageModel viewModel);

    public abstract void setSaveModel(SaveActivity.ContextHolder saveModel);

    /**
     * Constructor parameters arrive in alphabetical order and are mapped to the numbered fields
     * out of order. For example, ivBack goes to saveButton and ivZoomIn to whatsAppButton, so keep
     * callers' argument order in line with this mapping.
     */
    public SaveBinding(Object _bindingComponent, View _root, int _localFieldCount , ConstraintLayout clSplash, ConstraintLayout footerLayout, ConstraintLayout headerLayout, ConstraintLayout rlApply, ImageView ivBack, ImageView ivBrush, ImageView ivIcon, ImageView ivImage, ImageView ivMatting, ImageView ivPaint, ImageView ivRedo, ImageView ivUndo, ImageView ivZoom, ImageView ivZoomIn, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SplashLayout = clSplash;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = rlApply;
        this.saveButton = ivBack;
        this.shareButton = ivBrush;
        this.imageView = ivIcon;
        this.homeButton = ivImage;
        this.facebookButton = ivMatting;
        this.exitButton = ivPaint;
        this.instagramButton = ivRedo;
        this.rateButton = ivUndo;
        this.twitterButton = ivZoom;
        this.whatsAppButton = ivZoomIn;
        // Text views are also mapped out of order: textView fills facebookLabel and textView4 fills
        // twitterLabel.
        this.facebookLabel = textView;
        this.instagramLabel = textView2;
        this.textView3 = textView3;
        this.twitterLabel = textView4;
        this.whatsAppLabel = textView5;
    }

}

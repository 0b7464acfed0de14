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
    public final ImageView imageView1;
    public final ImageView imageView8;

    public final ImageView imageView9;
    public final ImageView imageView2;
    public final ImageView imageView10;

    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;

    public final TextView textView1;
    public final TextView textView3;
    public final TextView textView4;

    public final TextView textView5;
    public final TextView textView2;

    public ImageModel viewModel;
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
     * out of order. For example, ivBack goes to imageView7 and ivZoomIn to imageView1, so keep
     * callers' argument order in line with this mapping.
     */
    public SaveBinding(Object _bindingComponent, View _root, int _localFieldCount , ConstraintLayout clSplash, ConstraintLayout footerLayout, ConstraintLayout headerLayout, ConstraintLayout rlApply, ImageView ivBack, ImageView ivBrush, ImageView ivIcon, ImageView ivImage, ImageView ivMatting, ImageView ivPaint, ImageView ivRedo, ImageView ivUndo, ImageView ivZoom, ImageView ivZoomIn, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SplashLayout = clSplash;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = rlApply;
        this.imageView7 = ivBack;
        this.imageView3 = ivBrush;
        this.imageView2 = ivIcon;
        this.imageView6 = ivImage;
        this.imageView4 = ivMatting;
        this.imageView8 = ivPaint;
        this.imageView10 = ivRedo;
        this.imageView5 = ivUndo;
        this.imageView9 = ivZoom;
        this.imageView1 = ivZoomIn;
        // Text views are also mapped out of order: textView fills textView5 and textView4 fills
        // textView1.
        this.textView5 = textView;
        this.textView4 = textView2;
        this.textView3 = textView3;
        this.textView1 = textView4;
        this.textView2 = textView5;
    }

}

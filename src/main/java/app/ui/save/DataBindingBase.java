/*
 * Abstract binding for the home layout that keeps the twelve views a subclass passes to its
 * constructor, and a view model field that setViewModel is left to fill in.
 */
package app.ui.save;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.photoenhancer.view.HomeActivity;

/**
 * Base binding for the home screen: the icons and layouts HomeBinding passes in, and the view
 * model its listeners call.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    public final ConstraintLayout clSplash;
    public final ConstraintLayout footerLayout;
    public final ImageView imgHelp;
    public final ImageView imgCamera;
    public final ImageView imgGallery;
    public final ImageView imgShare;
    public final ImageView imgDeveloper;
    public final ImageView imgUnavailable;
    public final ImageView imgBlog;
    public final ImageView imgRate;
    public final ImageView imgHomeBg;
    public final View ovalView;

    /**
     * This class never sets it, so it stays null until the subclass stores one.
     */
    public HomeActivity.ActivityHolder viewModel;

    /**
     * Each view is kept as given without checks. localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    public DataBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clSplash,
            ConstraintLayout footerLayout, ImageView imgHelp, ImageView imgCamera, ImageView imgGallery,
            ImageView imgShare, ImageView imgDeveloper, ImageView imgUnavailable, ImageView imgBlog,
            ImageView imgRate, ImageView imgHomeBg, View ovalView) {
        super(bindingComponent, root, localFieldCount);
        this.clSplash = clSplash;
        this.footerLayout = footerLayout;
        this.imgHelp = imgHelp;
        this.imgCamera = imgCamera;
        this.imgGallery = imgGallery;
        this.imgShare = imgShare;
        this.imgDeveloper = imgDeveloper;
        this.imgUnavailable = imgUnavailable;
        this.imgBlog = imgBlog;
        this.imgRate = imgRate;
        this.imgHomeBg = imgHomeBg;
        this.ovalView = ovalView;
    }

    /**
     * Left to the subclass, which decides how a new model reaches its listeners.
     */
    public abstract void setViewModel(HomeActivity.ActivityHolder viewModel);
}

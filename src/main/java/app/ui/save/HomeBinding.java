/*
 * Binds the home screen layout to a HomeActivity.ActivityHolder by wiring click listeners onto its
 * icons and labels. The constructor finds the views into a positional array, hands them to
 * DataBindingBase, marks a first bind pending and asks for a rebind; setViewModel marks another.
 * executeBindings then takes the pending flags, points a set of cached listener objects at the
 * current holder and attaches them. The dirtyFlags bits are shared between these calls and guarded
 * by locking on the binding.
 */
package app.ui.save;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.PermissionUtils;
import com.zalmera.photoenhancer.R;
import com.zalmera.photoenhancer.view.HomeActivity;

/**
 * Each nested listener keeps the holder in its model field and forwards one click to it; one
 * instance of each is cached in the fields below and reused across rebinds.
 */
@SuppressWarnings("WeakerAccess")
public class HomeBinding extends DataBindingBase
{

    /**
     * Sends four layout ids to slots 15 to 18 of the bindings array, which the private constructor
     * passes on as two ConstraintLayouts (18, 17), an ImageView (15) and a View (16).
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgHomeBg, 15);
        viewsWithIds.put(R.id.ovalView, 16);
        viewsWithIds.put(R.id.footerLayout, 17);
        viewsWithIds.put(R.id.cl_splash, 18);
    }



    public final ConstraintLayout rootLayout;
    public final android.widget.TextView shareText;
    public final android.widget.TextView rateText;
    public final android.widget.TextView developerText;
    /**
     * Cached listeners, created on the first bind that has a holder and afterwards only repointed,
     * so a rebind keeps the same objects on the views.
     */
    public DeveloperListener developerListener;
    public BlogListener blogListener;
    public RateListener rateListener;
    public UnavailableListener unaivailable;
    public ShareListener shareListener;
    public SaveListener saveListener;
    public PickImageListener pickCameraListener;
    public HelpListener helpListener;

    public final android.widget.TextView unavailableText;
    public final android.widget.TextView helpText;
    public final android.widget.TextView blogText;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 the initial bind; the constructor replaces this
     * starting value with 0x2 before requesting the first rebind.
     */
    public long dirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills a 19-slot array from the root; the viewsWithIds entries put their
        // views in slots 15 to 18, and the other constructor reads every slot from 0 to 18 by
        // position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each slot is cast to the type expected at its position, so a slot holding a view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[17],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[9],
                (ImageView) bindings[13],
                (ImageView) bindings[3],
                (ImageView) bindings[7],
                (ImageView) bindings[11],
                (ImageView) bindings[15],
                (View) bindings[16]);
        this.imgHelp.setTag(null);
        this.imgCamera.setTag(null);
        this.imgGallery.setTag(null);
        this.imgShare.setTag(null);
        this.imgDeveloper.setTag(null);
        this.imgUnavailable.setTag(null);
        this.imgBlog.setTag(null);
        this.imgRate.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareText = (TextView) bindings[10];
        this.shareText.setTag(null);
        this.rateText = (TextView) bindings[12];
        this.rateText.setTag(null);
        this.developerText = (TextView) bindings[14];
        this.developerText.setTag(null);
        this.unavailableText = (TextView) bindings[4];
        this.unavailableText.setTag(null);
        this.helpText = (TextView) bindings[6];
        this.helpText.setTag(null);
        this.blogText = (TextView) bindings[8];
        this.blogText.setTag(null);
        // Storing the binding under the dataBinding tag lets it be looked up again from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit is set here, which is enough for executeBindings, whose
            // mask 0x3 accepts either bit.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The base is given a local field count of 0, so there are no observed fields to react to
        // and false is returned.
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        // The flags are read and cleared as one step under the lock, so a setViewModel call that
        // lands after this snapshot leaves its bit set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeActivity.ActivityHolder viewModel = this.viewModel;
        HelpListener helpListener = null;
        SaveListener saveControlListener = null;
        PickImageListener pickImageListener = null;
        DeveloperListener developerListener = null;
        ShareListener shareControlListener = null;
        RateListener rateListener = null;
        UnavailableListener unavailableListener = null;
        BlogListener blogListener = null;
        // Example: the constructor's 0x2 & 0x3 = 2 and setViewModel's 0x1 & 0x3 = 1 are both
        // nonzero, so either one starts the listener pass.
        long modelDirtyFlags = dirtyFlags & 0x3L;
        if (modelDirtyFlags != 0) {
            // When the holder is null the locals stay null, and the block below sets null
            // listeners, removing earlier click handlers from every view.
            if (viewModel != null) {
                // Reuse the cached listener if it exists and only update its model; the same
                // pattern repeats for each of the eight listeners.
                helpListener=this.helpListener;
                if (helpListener == null) {
                    helpListener = new HelpListener();
                    this.helpListener=helpListener;
                }
                helpListener.model=viewModel;

                saveControlListener=this.saveListener;
                if (saveControlListener == null) {
                    saveControlListener = new SaveListener();
                    this.saveListener=saveControlListener;
                }
                saveControlListener.model=viewModel;

                pickImageListener=this.pickCameraListener;
                if (pickImageListener == null) {
                    pickImageListener = new PickImageListener();
                    this.pickCameraListener=pickImageListener;
                }
                pickImageListener.model=viewModel;

                developerListener=this.developerListener;
                if (developerListener == null) {
                    developerListener = new DeveloperListener();
                    this.developerListener=developerListener;
                }
                developerListener.model=viewModel;

                shareControlListener=this.shareListener;
                if (shareControlListener == null) {
                    shareControlListener = new ShareListener();
                    this.shareListener=shareControlListener;
                }
                shareControlListener.model=viewModel;

                rateListener=this.rateListener;
                if (rateListener == null) {
                    rateListener = new RateListener();
                    this.rateListener=rateListener;
                }
                rateListener.model=viewModel;

                unavailableListener=this.unaivailable;
                if (unavailableListener == null) {
                    unavailableListener = new UnavailableListener();
                    this.unaivailable=unavailableListener;
                }
                unavailableListener.model=viewModel;

                blogListener=this.blogListener;
                if (blogListener == null) {
                    blogListener = new BlogListener();
                    this.blogListener=blogListener;
                }
                blogListener.model=viewModel;

            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon and label of one action share a listener instance; imgCamera gets the
            // camera listener and imgGallery gets SaveListener, which opens the gallery.
            this.imgHelp.setOnClickListener(helpListener);
            this.imgCamera.setOnClickListener(pickImageListener);
            this.imgGallery.setOnClickListener(saveControlListener);
            this.imgShare.setOnClickListener(shareControlListener);
            this.imgDeveloper.setOnClickListener(developerListener);
            this.imgUnavailable.setOnClickListener(unavailableListener);
            this.imgBlog.setOnClickListener(blogListener);
            this.imgRate.setOnClickListener(rateListener);
            this.shareText.setOnClickListener(shareControlListener);
            this.rateText.setOnClickListener(rateListener);
            this.developerText.setOnClickListener(developerListener);
            this.unavailableText.setOnClickListener(unavailableListener);
            this.helpText.setOnClickListener(helpListener);
            this.blogText.setOnClickListener(blogListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending stays true for any set flag bit until executeBindings clears the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HomeActivity.ActivityHolder _viewModel)
    {
        // The holder is stored before the flag is set, so the rebind this method requests reads
        // the new value.
        this.viewModel = _viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();

    }
    /**
     * Shows a short toast through the holder's context instead of calling a holder action; like
     * the others it needs model set, which executeBindings does before attaching it.
     */
    public static class UnavailableListener implements View.OnClickListener{
        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            Toast.makeText(model.context, "Not Available!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Forwards the click to the holder's rate action; the share, developer, help and blog
     * listeners below work the same way with their own holder methods.
     */
    public static class RateListener implements View.OnClickListener{
        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            model.rateApp();
        }
    }
    public static class ShareListener implements View.OnClickListener{
        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            model.shareApp();
        }
    }
    public static class DeveloperListener implements View.OnClickListener{
        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            model.viewDeveloper();
        }
    }

    /**
     * Opens the gallery only when PermissionUtils.checkPermissions returns true for the holder's
     * context and activity; otherwise the click does nothing further here.
     */
    public static class SaveListener implements View.OnClickListener{
        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            if(PermissionUtils.checkPermissions(model.context, model.activity, true))
                model.openGallery();
        }
    }
    /**
     * Same permission check as SaveListener, but a passing check opens the camera.
     */
    public static class PickImageListener implements View.OnClickListener{

        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            if(PermissionUtils.checkPermissions(model.context, model.activity, true))
                model.openCamera();
        }
    }

    public static class HelpListener implements View.OnClickListener{

        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            model.getHelp();
        }
    }
    public static class BlogListener implements View.OnClickListener{
        public HomeActivity.ActivityHolder model;

        @Override
        public void onClick(View p0)
        {
            model.viewBlog();
        }
    }
}

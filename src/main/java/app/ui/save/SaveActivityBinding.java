/*
 * Binds the save screen layout to two models: an ImageModel whose bitmap fills the preview, and a
 * SaveActivity.ContextHolder from which each button's click listener reads its activity and
 * context. The setters record which model changed as a bit in dirtyFlags and request a rebind;
 * executeBindings snapshots and clears those bits and refreshes only the affected views. One
 * listener object per button is kept across passes and re-pointed at the current holder. The
 * ImageModel is also registered for change callbacks, so a whole-object change on it marks the
 * image dirty again.
 */
package app.ui.save;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.photoenhancer.BR;
import com.zalmera.photoenhancer.R;
import com.zalmera.photoenhancer.view.SaveActivity;

import app.ui.dialog.ExitConfirmListener;
import app.ui.dialog.ImageModel;

import app.util.ShareConstants;

public class SaveActivityBinding extends SaveBinding {

    // Views with ids

    public static final SparseIntArray viewIndexMap;

    static {
        // Maps the layout ids of views that have no binding expression to fixed slots 15 to 19 of
        // the 20-entry bindings array; mapBindings fills slots 0 to 14 from the views it finds by
        // tag.
        viewIndexMap = new SparseIntArray();

        viewIndexMap.put(R.id.cl_header, 15);
        viewIndexMap.put(R.id.tvTitle, 16);
        viewIndexMap.put(R.id.constraintLayout, 17);
        viewIndexMap.put(R.id.clSaveShare, 18);
        viewIndexMap.put(R.id.footerLayout, 19);
    }

    /**
     * Taken from slot 0 of the bindings array, the root view of the layout.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Each listener is created on the first pass that has a non-null save model, and on later
     * passes it is re-pointed at the current model rather than replaced.
     */
    public TwitterShareListener twitterListener;
    public ShareAnyListener anyShareListener;
    public RateAppListener rateAppListener;
    public FacebookShareListener facebookListener;
    public InstagramShareListener instagramListener;
    public WhatsAppShareListener whatsAppListener;
    public HomeBackListener homeBackListener;
    public ExitDialogListener exitDialogListener;
    public SaveClickListener saveClickListener;
    /**
     * Bit 1 marks the image model as changed, bit 2 the save model, and bit 4 the initial full
     * pass; the setters and executeBindings both read and write it, so every access is inside
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    /**
     * Maps the root view's hierarchy into the bindings array first, then hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public SaveActivityBinding(DataBindingComponent component, View root) {
        this(component, root, bindings(component, root));
    }

    private SaveActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The slot order passed here must match the parameter order of the SaveBinding
        // constructor, because each array entry is cast and passed by position.
        super(component, root, 1
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[19]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[3]
                , (ImageView) bindings[13]
                , (ImageView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                );
        // Clears the tags that mapBindings used to locate these views.
        this.saveButton.setTag(null);
        this.shareButton.setTag(null);
        this.imageView.setTag(null);
        this.homeButton.setTag(null);
        this.facebookButton.setTag(null);
        this.exitButton.setTag(null);
        this.instagramButton.setTag(null);
        this.rateButton.setTag(null);
        this.twitterButton.setTag(null);
        this.whatsAppButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.facebookLabel.setTag(null);
        this.instagramLabel.setTag(null);
        this.twitterLabel.setTag(null);
        this.whatsAppLabel.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // mark everything dirty so the first pass binds all views
        synchronized (this) {
            // With 4, the masks give 4 & 6 = 4 and 4 & 5 = 4, so the listener block and the image
            // block both run on the first pass, even before any model is set.
            dirtyFlags = 4L;
        }
        // Schedules executeBindings instead of running it now, so the models can be set before the
        // first pass happens.
        requestRebind();
    }

    private static Object[] bindings(DataBindingComponent component, View root) {
        // 20 is the size of the bindings array: slots 0 to 14 for tagged views plus the five
        // id-mapped views in viewIndexMap.
        return ViewDataBinding.mapBindings(component, root, 20, null, viewIndexMap);
    }
    /**
     * Copies dirtyFlags and zeroes it under the lock, so a setter called during the pass sets
     * fresh bits and triggers another pass rather than being lost. The locals start as null, so a
     * missing model ends up clearing the matching views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each model is read once into a local, so the whole pass uses one consistent value even
        // if a setter replaces the field meanwhile.
        SaveActivity.ContextHolder saveModel = this.saveModel;
        ImageModel viewModel = this.mViewModel;
        BitmapDrawable viewModelImageDrawable = null;
        SaveActivityBinding.TwitterShareListener  twitterListenerSetTha = null;
        SaveActivityBinding.ShareAnyListener  anyShareListenerSetSav = null;
        SaveActivityBinding.RateAppListener  rateAppListenerSetSave = null;
        SaveActivityBinding.FacebookShareListener  facebookListenerSetTha = null;
        SaveActivityBinding.InstagramShareListener  instagramListenerSetTha = null;
        SaveActivityBinding.WhatsAppShareListener  whatsAppListenerSetTha = null;
        SaveActivityBinding.HomeBackListener  homeBackListenerSetTha = null;
        SaveActivityBinding.ExitDialogListener  exitDialogListenerSetTha = null;
        SaveActivityBinding.SaveClickListener  saveClickListenerSetTha = null;
        Bitmap viewModelBitmap = null;
        Context viewModelContext = null;

        // Mask 6 is the save-model bit 2 plus the initial bit 4. For example, flags of 2 after
        // setSaveModel give 2 & 6 = 2, so the listeners are refreshed, while 2 & 5 = 0 leaves the
        // image alone.
        if ((dirtyFlags & 6) != 0) {

                // With a null save model, existing listeners keep their old presenter, but they
                // are not attached because the locals stay null.
                if (saveModel != null) {
                    if (twitterListener == null) {
                        twitterListener = new SaveActivityBinding.TwitterShareListener();
                    }
                    twitterListener.presenter = saveModel;
                    if (anyShareListener == null) {
                        anyShareListener = new SaveActivityBinding.ShareAnyListener();
                    }
                    anyShareListener.presenter = saveModel;
                    if (rateAppListener == null) {
                        rateAppListener = new SaveActivityBinding.RateAppListener();
                    }
                    rateAppListener.presenter = saveModel;
                    if (facebookListener == null) {
                        facebookListener = new SaveActivityBinding.FacebookShareListener();
                    }
                    facebookListener.presenter = saveModel;
                    if (instagramListener == null) {
                        instagramListener = new SaveActivityBinding.InstagramShareListener();
                    }
                    instagramListener.presenter = saveModel;
                    if (whatsAppListener == null) {
                        whatsAppListener = new SaveActivityBinding.WhatsAppShareListener();
                    }
                    whatsAppListener.presenter = saveModel;
                    if (homeBackListener == null) {
                        homeBackListener = new SaveActivityBinding.HomeBackListener();
                    }
                    homeBackListener.presenter = saveModel;
                    if (exitDialogListener == null) {
                        exitDialogListener = new SaveActivityBinding.ExitDialogListener();
                    }
                    exitDialogListener.presenter = saveModel;
                    if (saveClickListener == null) {
                        saveClickListener = new SaveActivityBinding.SaveClickListener();
                    }
                    saveClickListener.value = saveModel;
                }
                // The listeners are copied into the locals only when a save model is present;
                // otherwise the null locals below remove every button's handler.
                if (saveModel != null) {
                    twitterListenerSetTha = twitterListener;
                    anyShareListenerSetSav = anyShareListener;
                    rateAppListenerSetSave = rateAppListener;
                    facebookListenerSetTha = facebookListener;
                    instagramListenerSetTha = instagramListener;
                    whatsAppListenerSetTha = whatsAppListener;
                    homeBackListenerSetTha = homeBackListener;
                    exitDialogListenerSetTha = exitDialogListener;
                    saveClickListenerSetTha = saveClickListener;
                }

        }
        // Mask 5 is the image-model bit 1 plus the initial bit 4, so a save-model-only change
        // skips rebuilding the drawable.
        if ((dirtyFlags & 5) != 0) {

                if (viewModel != null) {
                    viewModelBitmap = viewModel.bitmap;
                    viewModelContext = viewModel.context;
                    // A new drawable is built on every image pass from the model's context
                    // resources, so context must be set whenever a view model is; a null bitmap
                    // still yields a drawable, only an empty one.
                    viewModelImageDrawable = new BitmapDrawable(viewModelContext.getResources(), viewModelBitmap);
                }
        }
        if ((dirtyFlags & 6) != 0) {

            this.saveButton.setOnClickListener(saveClickListenerSetTha);
            this.shareButton.setOnClickListener(anyShareListenerSetSav);
            this.homeButton.setOnClickListener(homeBackListenerSetTha);
            this.facebookButton.setOnClickListener(facebookListenerSetTha);
            this.exitButton.setOnClickListener(exitDialogListenerSetTha);
            this.instagramButton.setOnClickListener(instagramListenerSetTha);
            this.rateButton.setOnClickListener(rateAppListenerSetSave);
            this.twitterButton.setOnClickListener(twitterListenerSetTha);
            this.whatsAppButton.setOnClickListener(whatsAppListenerSetTha);
            // Each label reuses its icon's listener, so tapping the text does the same as tapping
            // the icon beside it.
            this.facebookLabel.setOnClickListener(facebookListenerSetTha);
            this.instagramLabel.setOnClickListener(instagramListenerSetTha);
            this.twitterLabel.setOnClickListener(twitterListenerSetTha);
            this.whatsAppLabel.setOnClickListener(whatsAppListenerSetTha);
        }
        if ((dirtyFlags & 5) != 0) {

            // When the view model is null the drawable stays null, which clears the preview.
            this.imageView.setImageDrawable(viewModelImageDrawable);
        }
    }
    /**
     * Called when a registered observable changes. Only slot 0, the ImageModel, is ever
     * registered, so any other id returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ImageModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all, as sent by notifyChange) marks the image dirty;
     * returning true makes the framework schedule a rebind, while other property ids are ignored.
     */
    private boolean onChangeViewModel(ImageModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the new model in slot 0 so its change callbacks reach onFieldChange, replacing any
     * earlier registration, then sets bit 1 and schedules a rebind. Passing null unregisters it,
     * and the next pass clears the image.
     */
    @Override
    public void setViewModel(@Nullable ImageModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Stays true while any dirty bit, including the initial 4, has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Unlike setViewModel, this registers nothing, so changes made inside the holder show up only
     * after another setSaveModel call or some other rebind.
     */
    @Override
    public void setSaveModel(@Nullable SaveActivity.ContextHolder SaveModel) {
        this.saveModel = SaveModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    /**
     * Calls SaveActivity.shareImage with the shared image and a fixed package string; presenter
     * must already have been set by executeBindings.
     */
    public static class WhatsAppShareListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            SaveActivity.shareImage(presenter.saveActivity, ShareConstants.image, "com.whatsapp");
        }
    }
    /**
     * Shows a confirmation that cannot be cancelled. Only Yes leaves the screen, through
     * ExitConfirmListener; No has a null listener, so the dialog just dismisses.
     */
    public static class ExitDialogListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            // The dialog is built on the holder's context, while its window colour below comes
            // from the activity's resources.
            AlertDialog.Builder builder = new AlertDialog.Builder(presenter.context);
            builder.setCancelable(false);
            LinearLayout layout = new LinearLayout(presenter.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Html.fromHtml turns the font tags into coloured spans for the title and the message
            // text.
            Spanned title = Html.fromHtml("<font color='#2196F3'>HEY!</font>");
            builder.setTitle(title);
            Spanned message = Html.fromHtml("<font color='#FFFFFF'>Do you want to go to home page?</font>");
            builder.setMessage(message);
            // An empty vertical layout serves as the custom view, so nothing is added below the
            // message.
            builder.setView(layout);
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", new ExitConfirmListener(presenter));
            Dialog dialog = builder.create();
            dialog.show();
            // After show() the dialog's window exists, and its background is replaced with the
            // backgroundColor resource.
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(presenter.saveActivity.getResources()
                    .getColor(R.color.backgroundColor)));
        }
    }
    public static class ShareAnyListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            // an empty package lets the user pick the target app
            SaveActivity.shareImage(presenter.saveActivity, ShareConstants.image, "");
        }
    }
    /**
     * Same share path as the other share listeners, differing only in the package string passed to
     * shareImage.
     */
    public static class FacebookShareListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            SaveActivity.shareImage(presenter.saveActivity, ShareConstants.image, "com.facebook.katana");
        }
    }
    public static class TwitterShareListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            SaveActivity.shareImage(presenter.saveActivity, ShareConstants.image, "com.twitter.android");
        }
    }
    /**
     * Routes the home button through the activity's own back handling, so it behaves the same as
     * the system back key.
     */
    public static class HomeBackListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            presenter.saveActivity.onBackPressed();
        }
    }
    /**
     * Builds the store link from the running app's package name, so it follows whatever package
     * the activity belongs to.
     */
    public static class RateAppListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            try {
                presenter.saveActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + presenter.saveActivity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store app installed, open the store in the browser
                presenter.saveActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                        + presenter.saveActivity.getPackageName())));
            }
        }
    }
    /**
     * Saves on the first tap and only reports on later taps. It reads the loaded flag of the view
     * model held by the activity's binding, which must already have been set.
     */
    public static class SaveClickListener implements View.OnClickListener{
        public SaveActivity.ContextHolder value;

        @Override
        public void onClick(View view) {
            if (!value.saveActivity.binding.mViewModel.loaded) {
                // SaveImageTask is an inner class of SaveActivity, so it is created on the
                // activity instance and given an empty Void array because it takes no arguments.
                value.saveActivity.new SaveImageTask(value.context, ShareConstants.image).execute(new Void[0]);
            } else {
                // Once loaded, no second save runs; a short toast centred on screen reports the
                // save instead.
                Toast toast = Toast.makeText(value.context, "Image saved!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
    public static class InstagramShareListener implements View.OnClickListener{
        public SaveActivity.ContextHolder presenter;

        @Override
        public void onClick(View view) {
            SaveActivity.shareImage(presenter.saveActivity, ShareConstants.image, "com.instagram.android");
        }
    }
}

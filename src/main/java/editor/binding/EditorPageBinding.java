/*
 * Binds the editor page's views and turns the callback variable into the save icon's click
 * handler. Work is tracked in dirtyFlags under the binding's lock. The constructor sets bit 0x2
 * and setCallback adds bit 0x1, and each requests a rebind. On the next pass, executeBindings
 * clears the flags and gives toolIndicator a reused SaveListener that holds the current callback,
 * or no listener when the callback is null. A tap then puts the page's current bitmap into
 * ShareConstants.image and opens SaveActivity for result.
 */
package editor.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;
import com.zalmera.photoenhancer.view.SaveActivity;

import com.google.android.gms.ads.AdView;
import app.util.ShareConstants;

import editor.R;

/**
 * Binds the editor page layout; its callback commits a tool's picture, and the save icon
 * (toolIndicator, lit once a tool was applied) opens the save screen.
 */
public class EditorPageBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 1..6; slot 0 is the root, which is why the constructor passes an
     * array size of 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editor_image, 1);
        sViewsWithIds.put(R.id.editor_preview_overlay, 2);
        sViewsWithIds.put(R.id.editor_tool_container, 3);
        sViewsWithIds.put(R.id.editor_save, 4);
        sViewsWithIds.put(R.id.editor_tool_recycler, 5);
        sViewsWithIds.put(R.id.editor_ad_view, 6);
    }

    public final ImageView imageView;
    public final ImageView previewOverlay;
    public final FrameLayout toolContainer;
    public final ImageView toolIndicator;
    public final RecyclerView toolRecycler;
    public final AdView adView;

    public EditorPage.BitmapCallback callback;
    public SaveListener saveListener;
    /**
     * Any nonzero value means a rebind is pending. The constructor body replaces this initial -1
     * with 0x2, and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public EditorPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private EditorPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[1];
        this.previewOverlay = (ImageView) bindings[2];
        this.toolContainer = (FrameLayout) bindings[3];
        this.toolIndicator = (ImageView) bindings[4];
        this.toolRecycler = (RecyclerView) bindings[5];
        this.adView = (AdView) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data binding tag, so the view can later
        // be resolved back to it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the first bind as pending, so the requestRebind below schedules
            // executeBindings and the save icon gets its handler from the current callback.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setCallback(EditorPage.BitmapCallback callback) {
        this.callback = callback;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Without this rebind the new callback would not reach the save icon's listener until some
        // other rebind ran.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the callback is read. A setCallback that runs after
            // this point sets a bit again and schedules another pass.
            dirtyFlags = 0;
        }
        // A null callback clears the save icon's click handler.
        SaveListener listener = null;
        if (callback != null) {
            if (saveListener == null) {
                // One listener instance is kept and its callback is updated on each pass, instead
                // of allocating a new listener per rebind.
                saveListener = new SaveListener();
            }
            listener = saveListener;
            listener.callback = callback;
        }
        toolIndicator.setOnClickListener(listener);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Hands the page's current picture to the save screen and opens it for request 101.
     */
    public static class SaveListener implements View.OnClickListener {
        public EditorPage.BitmapCallback callback;

        @Override
        public void onClick(View arg0) {
            // The picture is handed over through the static ShareConstants.image rather than
            // through the Intent.
            ShareConstants.image = ((EditorPage) callback.activity).currentBitmap;
            // With request code 101, the save screen's result comes back to callback.activity's
            // onActivityResult.
            callback.activity.startActivityForResult(new Intent(callback.context, SaveActivity.class), 101);
        }
    }
}

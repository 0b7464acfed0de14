/*
 * Wraps the vignette tool layout. The constructor takes the eight views mapBindings finds by tag,
 * and executeBindings hangs one shared click listener on back and apply once a context holder is
 * set. Until then, both buttons carry no listener. setContextHolder marks bit 0x1 and asks for a
 * rebind. The constructor starts from bit 0x2, so the first pass always runs.
 */
package app.photo.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.EditorPage;

import app.editor.vignette.VignetteEditor;
import app.editor.vignette.VignetteView;

/**
 * Binds the vignette tool layout: the vignette view in its container, the intensity and feather
 * bars with their values, back and apply.
 */
public class VignetteBinding extends ViewDataBinding {

    public final VignetteView vignetteView;
    public final RelativeLayout vignetteContainer;
    public final SeekBar intensitySeekBar;
    public final TextView intensityValueView;
    public final SeekBar featherSeekBar;
    public final TextView featherValueView;
    public final ImageView backButton;
    public final ImageView applyButton;

    public VignetteEditor.ContextHolder contextHolder;
    public VignetteClickListener clickListener;
    /**
     * Bit 0x1 means the holder changed and bit 0x2 means the initial bind. The constructor
     * replaces -1 with 0x2.
     */
    public long dirtyFlags = -1L;

    public VignetteBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the root and slots 1 to 8 are the tagged views cast below. No
        // views are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private VignetteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vignetteView = (VignetteView) bindings[1];
        this.vignetteContainer = (RelativeLayout) bindings[2];
        this.intensitySeekBar = (SeekBar) bindings[3];
        this.intensityValueView = (TextView) bindings[4];
        this.featherSeekBar = (SeekBar) bindings[5];
        this.featherValueView = (TextView) bindings[6];
        this.backButton = (ImageView) bindings[7];
        this.applyButton = (ImageView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // With the initial-bind bit set, hasPendingBindings is true, so the first
            // executeBindings sets both buttons even before a holder exists.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setContextHolder(VignetteEditor.ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Field id 1 is reported to property observers of this binding.
        notifyPropertyChanged(1);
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
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then marks a fresh pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VignetteClickListener listener = null;
        // A single listener instance is reused and only its holder is replaced, so setting a new
        // holder does not create a new listener.
        if ((dirtyFlags & 0x3L) != 0 && contextHolder != null) {
            if (clickListener == null) {
                clickListener = new VignetteClickListener();
            }
            clickListener.contextHolder = contextHolder;
            listener = clickListener;
        }
        // When the holder is null, listener stays null and both buttons lose any handler set
        // before.
        if ((dirtyFlags & 0x3L) != 0) {
            backButton.setOnClickListener(listener);
            applyButton.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Apply commits the exported picture; back leaves the tool.
     */
    public static class VignetteClickListener implements View.OnClickListener {
        public VignetteEditor.ContextHolder contextHolder;

        @Override
        public void onClick(View view) {
            EditorPage page = (EditorPage) contextHolder.context;
            // Buttons are told apart by identity. Only back and apply carry this listener, so
            // anything other than apply is back.
            if (view == contextHolder.owner.binding.applyButton) {
                // The bitmap comes from the owning editor's exportBitmap at tap time and goes to
                // the page binding's callback.
                page.binding.callback.applyBitmap(contextHolder.owner.exportBitmap());
            } else {
                page.onBackPressed();
            }
        }
    }
}

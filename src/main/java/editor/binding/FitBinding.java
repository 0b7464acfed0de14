/*
 * Binds the Fit tool's views and installs one shared click listener on back and apply whenever the
 * model bits are dirty. The constructor marks 0x2 and setModel marks 0x1, and each requests a
 * rebind. executeBindings takes and clears the flags under the lock and, if either bit is set,
 * reuses a FitClickListener holding the current model. The listener sends apply to the page
 * callback with the owner's exported picture and treats any other view as back.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;

import editor.tools.fit.FitView;

/**
 * Binds the Fit tool layout: the frame with the background and the picture, the background list,
 * back and apply.
 */
public class FitBinding extends ViewDataBinding {

    public final FrameLayout previewContainer;
    public final ImageView blurredView;
    public final ImageView originalView;
    public final RecyclerView backgroundList;
    public final ImageView backButton;
    public final ImageView applyButton;

    public FitView.ContextHolder model;
    public FitClickListener clickListener;
    /**
     * Bit 0x1 marks a changed model and 0x2 the first bind. executeBindings acts when either bit
     * is set, and a nonzero value reports pending work.
     */
    public long dirtyFlags = -1L;

    public FitBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, unlike the other bindings, while the private constructor still
        // expects views in slots 0..6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private FitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.previewContainer = (FrameLayout) bindings[1];
        this.blurredView = (ImageView) bindings[2];
        this.originalView = (ImageView) bindings[3];
        this.backgroundList = (RecyclerView) bindings[4];
        this.backButton = (ImageView) bindings[5];
        this.applyButton = (ImageView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setModel(FitView.ContextHolder model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FitClickListener listener = null;
        // With a null model the listener stays null, so the handlers on both buttons are cleared.
        // For example, flags of 0x2 with no model yet remove any old handlers.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            if (clickListener == null) {
                clickListener = new FitClickListener();
            }
            clickListener.model = model;
            listener = clickListener;
        }
        // Only an unchanged state, with flags of 0, leaves the existing handlers in place.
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
     * Apply commits the composed frame; back leaves the tool.
     */
    public static class FitClickListener implements View.OnClickListener {
        public FitView.ContextHolder model;

        @Override
        public void onClick(View view) {
            EditorPage page = (EditorPage) model.context;
            // The tapped view is compared with the apply button of model.owner's binding, so the
            // owner must hold this same binding. Otherwise every tap, apply included, takes the
            // back path.
            if (view == model.owner.binding.applyButton) {
                // The page binding's callback must already be set, or this throws.
                page.binding.callback.applyBitmap(model.owner.exportBitmap());
            } else {
                page.onBackPressed();
            }
        }
    }
}

/*
 * Binds the crop screen. The public constructor collects nine views once with mapBindings, and the
 * private one passes them to the base class and flags a first bind. executeBindings then attaches
 * click handlers to the confirm and back buttons, and setModel stores a model and flags a rebind.
 * The handlers are created once, kept in fields and handed the current model on each pass. Confirm
 * sends the exported bitmap to the editor page callback, and back acts as a back press on that
 * page.
 */
package editor.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.crop.view.CropImageView;

import com.zalmera.photoenhancer.R;
import app.editor.crop.CropView;

public class CropToolBinding extends CropToolBaseBinding {

    // Views with ids preloaded
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 are found by id; slots 0 to 2 (root, back button and confirm button) are
        // not listed here.
        sViewsWithIds.put(R.id.rl_parent, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.toolLayout, 5);
        sViewsWithIds.put(R.id.rv_crop_ratio, 6);
        sViewsWithIds.put(R.id.editor_tool_footer, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }

    public final ConstraintLayout rootLayout;         // root view (ConstraintLayout)
    /**
     * Bit 0x1 marks a new model and bit 0x2 the first bind; executeBindings acts if either bit is
     * set.
     */
    public long dirtyFlags = -1L;

    public CropBackListener backListener;            // back button listener
    public CropApplyListener applyListener;          // apply button listener

    // Constructor
    public CropToolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Views are mapped once and handed over to the real constructor
    private CropToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CropImageView) bindings[4],
                (ConstraintLayout) bindings[7],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (RelativeLayout) bindings[3],
                (RecyclerView) bindings[6],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[8]);
        // Clears the tags on the two buttons now that both are held in fields.
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Sets only the first-bind bit; the model bit is added later by setModel.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }


    // flag there are pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // execute ui binding based on changes in variable
    @Override
    public void executeBindings() {
        // Copies and clears the flags under one lock, so a setModel running during this pass sets
        // its bit again for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CropView.ContextHolder model = this.model;
        CropBackListener backListener = null;
        CropApplyListener applyListener = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, but model is
        // null, so both listeners stay null; once setModel adds 0x1 with a non-null model, both
        // handlers are built or reused.
        if(((dirtyFlags & 0x3L) != 0) && (model != null)) {

            backListener = this.backListener;
            if (backListener == null) {
                backListener = new CropBackListener();
                this.backListener = backListener;
            }
            backListener.model = model;
            applyListener = this.applyListener;
            if (applyListener == null) {
                applyListener = new CropApplyListener();
                this.applyListener = applyListener;
            }
            applyListener.model = model;
        }
        // Runs even when model is null, which sets a null click handler on both buttons.
        if((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(applyListener);
            this.backButton.setOnClickListener(backListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void setModel(CropView.ContextHolder Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of property id 1 about the change, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Needs model set and model.context to be an EditorPage, or onClick throws; exportBitmap is
     * called on each click.
     */
    public static class CropApplyListener implements View.OnClickListener{
        public CropView.ContextHolder model;

        @Override
        public void onClick(View arg0) {
            ((EditorPage) model.context).binding.callback.applyBitmap(model.owner.exportBitmap());
        }
    }

    public static class CropBackListener implements View.OnClickListener{
        public CropView.ContextHolder model;

        @Override
        public void onClick(View arg0) {
            ((EditorPage) model.context).onBackPressed();
        }
    }

}

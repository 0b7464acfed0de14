/*
 * Binds the seek tool screen. The public constructor collects ten views once with mapBindings, and
 * the private one passes them to the base class and flags a first bind. executeBindings attaches
 * click handlers to the confirm and back buttons once a model is set; the handlers are created
 * once, kept in fields and handed the current model on each pass. Confirm sends the owner's result
 * bitmap to the editor page callback, and back acts as a back press on that page.
 */
package editor.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.EditorPage;

import com.zalmera.photoenhancer.R;
import editor.tools.details.SeekToolFragment;

public class SeekToolBinding extends SeekToolBaseBinding {

    // Views with ids preloaded
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are found by id; slots 0 to 2 (root, back button and confirm button) are
        // not listed. The slot 3 view ends up in the base field previewContainer.
        sViewsWithIds.put(R.id.rl_parent, 3);
        sViewsWithIds.put(R.id.iv_detail, 4);
        sViewsWithIds.put(R.id.tvSeekName, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.tvSeekSize, 7);
        sViewsWithIds.put(R.id.editor_tool_footer, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
    }

    public final ConstraintLayout rootLayout;         // root view (ConstraintLayout)
    /**
     * Bit 0x1 marks a new model and bit 0x2 the first bind; executeBindings acts if either bit is
     * set.
     */
    public long dirtyFlags = -1L;

    public SeekBackListener backListener;            // back button listener
    public SeekApplyListener applyListener;          // apply button listener

    public SeekToolBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, one per bound view, with the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Views are mapped once and handed over to the real constructor
    private SeekToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[8],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[3],
                (SeekBar) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[9]);
        // Clears the tags on the two buttons now that both are held in fields.
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Sets only the first-bind bit; setModel adds 0x1 later.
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

        SeekToolFragment.SeekToolHandler model = this.model;
        SeekBackListener backListener = null;
        SeekApplyListener applyListener = null;

        // Example: after construction the flags are 0x2 and model is null, so no handler is built;
        // once setModel adds 0x1 with a non-null model, both handlers are built or reused.
        if(((dirtyFlags & 0x3L) != 0) && (model != null)) {

            backListener = this.backListener;
            if (backListener == null) {
                backListener = new SeekBackListener();
                this.backListener = backListener;
            }
            backListener.model = model;
            applyListener = this.applyListener;
            if (applyListener == null) {
                applyListener = new SeekApplyListener();
                this.applyListener = applyListener;
            }
            applyListener.model = model;
        }
        // Runs even with a null model, which sets a null click handler on both buttons.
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
    public void setModel(SeekToolFragment.SeekToolHandler Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of property id 1 about the change, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Needs model set and model.context to be an EditorPage, or onClick throws; getResultBitmap is
     * called again on each click.
     */
    public static class SeekApplyListener implements View.OnClickListener{
        public SeekToolFragment.SeekToolHandler model;

        @Override
        public void onClick(View arg0) {

            ((EditorPage) model.context).binding.callback.applyBitmap(model.owner.getResultBitmap());
        }
    }

    public static class SeekBackListener implements View.OnClickListener{
        public SeekToolFragment.SeekToolHandler model;

        @Override
        public void onClick(View arg0) {
            ((EditorPage) model.context).onBackPressed();
        }
    }

}

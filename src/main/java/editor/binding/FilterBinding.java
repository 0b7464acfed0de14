/*
 * Binds the filter tool screen. mapBindings fills 14 slots: thirteen go to FilterBaseBinding and
 * slot 0 is the root. setPresenter stores the callbacks and schedules a rebind, and
 * executeBindings then points two cached listeners at them, attaching the action listener to
 * primaryIcon and the back listener to secondaryIcon. The action click applies the filter
 * controller's exported bitmap through the EditorPage, and the back click calls its onBackPressed.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;

import editor.R;
import editor.tools.filter.FilterController;

public class FilterBinding extends FilterBaseBinding {

    /**
     * Assigns layout ids to slots 3 to 13. Slots 1 and 2 are absent here and hold the two icons
     * the library finds by their binding tags; slot 0 is the root.
     */
    public static final SparseIntArray filterViewIds = new SparseIntArray();

    static {
        filterViewIds.put(R.id.rl_parent, 3);
        filterViewIds.put(R.id.ivOriginal, 4);
        filterViewIds.put(R.id.ivFilter, 5);
        filterViewIds.put(R.id.clSeekLayout, 6);
        filterViewIds.put(R.id.tvSeekName, 7);
        filterViewIds.put(R.id.seekBarFilter, 8);
        filterViewIds.put(R.id.tvSeekSize, 9);
        filterViewIds.put(R.id.toolLayout, 10);
        filterViewIds.put(R.id.rv_filter, 11);
        filterViewIds.put(R.id.editor_tool_footer, 12);
        filterViewIds.put(R.id.tvTitle, 13);
    }

    /**
     * Cached so each rebind reuses the same listener objects and only swaps their presenter.
     */
    public FilterActionListener actionListener;
    public FilterBackListener backListener;

    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 comes from setPresenter and bit 2 from the constructor's initial pass.
     */
    public long dirtyFlags = -1L;

    public FilterBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, filterViewIds));
    }

    // Receives the views found in the layout, indexed by their binding position.
    private FilterBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 becomes primaryIcon and slot 1 secondaryIcon. Slot 3 (rl_parent) becomes
        // previewContainer through the base class's sidePanel parameter.
        super(component, view, 0,
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[12],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[3],
                (RecyclerView) bindings[11],
                (SeekBar) bindings[8],
                (ConstraintLayout) bindings[10],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[13]);

        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 forces the first pass to attach listeners even with no presenter, in which
            // case they are null.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // Copying and clearing under the lock keeps the bit from a concurrent setPresenter for the
        // next pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FilterController.FilterCallbacks presenter = this.presenter;
        FilterBackListener filterBackListener = null;
        FilterActionListener filterActionListener = null;

        // Example: the constructor's 2 ORed with setPresenter's 1 gives 3; 3 & 3 is nonzero, so
        // both listeners are refreshed with the presenter.
        if ((localDirtyFlags & 3L) != 0L) {
            if (presenter != null) {
                filterBackListener = this.backListener;
                if (filterBackListener == null) {
                    filterBackListener = new FilterBackListener();
                    this.backListener = filterBackListener;
                }
                filterBackListener.model = presenter;

                filterActionListener = this.actionListener;
                if (filterActionListener == null) {
                    filterActionListener = new FilterActionListener();
                    this.actionListener = filterActionListener;
                }
                filterActionListener.model = presenter;
            }
        }

        // With a null presenter both listeners are null here, which removes any click handler from
        // the two icons.
        if ((localDirtyFlags & 3L) != 0L) {
            this.primaryIcon.setOnClickListener(filterActionListener);
            this.secondaryIcon.setOnClickListener(filterBackListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the callbacks, sets bit 1, notifies callbacks registered for property id 1 and
     * schedules a rebind. The listeners see the new presenter only after executeBindings runs.
     */
    @Override
    public void setPresenter(FilterController.FilterCallbacks presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The presenter's context must be an EditorPage; otherwise the cast throws.
     */
    public static class FilterBackListener implements View.OnClickListener {
        public FilterController.FilterCallbacks model;

        @Override
        public void onClick(View v) {

            ((EditorPage) model.context).onBackPressed();
        }
    }

    /**
     * Exports the filter controller's bitmap and passes it to the EditorPage's callback to apply.
     */
    public static class FilterActionListener implements View.OnClickListener {
        public FilterController.FilterCallbacks model;

        @Override
        public void onClick(View v) {

            ((EditorPage) model.context).binding.callback.applyBitmap(model.filterController.exportBitmap());
        }
    }
}

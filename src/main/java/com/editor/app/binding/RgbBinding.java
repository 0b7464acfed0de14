/*
 * Wraps the RGB tool layout. The constructor finds eleven views by id through sViewsWithIds, and
 * executeBindings installs separate back and apply listeners once a holder is set. Apply reads the
 * bitmap from the RgbView the layout sits in and hands it to the page callback, while back runs
 * the page's back handling. executeBindings ignores which dirty bits are set and rebinds both
 * buttons on every pass.
 */
package com.editor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.EditorPage;
import com.zalmera.photoenhancer.R;

import app.ui.rgb.RgbView;

/**
 * Binds the RGB tool layout; apply commits the tinted preview, back leaves the tool.
 */
public class RgbBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 11 match the casts in the
     * constructor, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rgb_back, 1);
        sViewsWithIds.put(R.id.rgb_apply, 2);
        sViewsWithIds.put(R.id.rgb_preview_container, 3);
        sViewsWithIds.put(R.id.rgb_result_view, 4);
        sViewsWithIds.put(R.id.rgb_preview_image, 5);
        sViewsWithIds.put(R.id.rgb_red_seek, 6);
        sViewsWithIds.put(R.id.rgb_green_seek, 7);
        sViewsWithIds.put(R.id.rgb_blue_seek, 8);
        sViewsWithIds.put(R.id.rgb_red_value, 9);
        sViewsWithIds.put(R.id.rgb_green_value, 10);
        sViewsWithIds.put(R.id.rgb_blue_value, 11);
    }

    public final ImageView backButton;
    public final ImageView applyButton;
    public final FrameLayout previewContainer;
    public final ImageView resultView;
    public final ImageView previewImage;
    public final SeekBar redSeekBar;
    public final SeekBar greenSeekBar;
    public final SeekBar blueSeekBar;
    public final TextView redValueText;
    public final TextView greenValueText;
    public final TextView blueValueText;

    public RgbView.ContextHolder holder;
    public RgbBackListener backListener;
    public RgbApplyListener applyListener;
    public long dirtyFlags = -1L;

    public RgbBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private RgbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.applyButton = (ImageView) bindings[2];
        this.previewContainer = (FrameLayout) bindings[3];
        this.resultView = (ImageView) bindings[4];
        this.previewImage = (ImageView) bindings[5];
        this.redSeekBar = (SeekBar) bindings[6];
        this.greenSeekBar = (SeekBar) bindings[7];
        this.blueSeekBar = (SeekBar) bindings[8];
        this.redValueText = (TextView) bindings[9];
        this.greenValueText = (TextView) bindings[10];
        this.blueValueText = (TextView) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding under the library's dataBinding id, so the binding can
        // be found from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Initial-bind bit, so the first executeBindings runs before any holder is set and
            // leaves both buttons without handlers.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setHolder(RgbView.ContextHolder holder) {
        this.holder = holder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Field id 1 is reported to property observers before the rebind is requested.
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
        synchronized (this) {
            // The flags are cleared without being read, so any pending pass rebinds everything.
            dirtyFlags = 0;
        }
        // A null holder clears both click handlers.
        RgbBackListener back = null;
        RgbApplyListener apply = null;
        if (holder != null) {
            // Both listeners are made together the first time a holder exists and are reused after
            // that, so the null check on backListener covers applyListener too.
            if (backListener == null) {
                backListener = new RgbBackListener();
                applyListener = new RgbApplyListener();
            }
            back = backListener;
            back.model = holder;
            // apply.owner is read from the root's parent on each pass. The root must sit in an
            // RgbView when this runs, or the cast throws ClassCastException.
            apply = applyListener;
            apply.model = holder;
            // The layout is inflated into the RgbView, which is its root's parent.
            apply.owner = (RgbView) getRoot().getParent();
        }
        // With a null holder, both are null and any earlier handlers are removed.
        backButton.setOnClickListener(back);
        applyButton.setOnClickListener(apply);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Captures the RgbView's bitmap at tap time and passes it to the page callback. model.context
     * must be an EditorPage.
     */
    public static class RgbApplyListener implements View.OnClickListener {
        public RgbView.ContextHolder model;
        public RgbView owner;

        @Override
        public void onClick(View arg0) {
            ((EditorPage) model.context).binding.callback.applyBitmap(owner.captureBitmap());
        }
    }

    /**
     * model.context must be an EditorPage, which handles the tap as a back press.
     */
    public static class RgbBackListener implements View.OnClickListener {
        public RgbView.ContextHolder model;

        @Override
        public void onClick(View arg0) {
            ((EditorPage) model.context).onBackPressed();
        }
    }
}

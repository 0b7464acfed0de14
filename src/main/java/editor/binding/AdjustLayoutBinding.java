/*
 * Holds typed references to the views of the Tune layout and wires its two buttons once a model is
 * set. mapBindings puts each view in the array slot that sViewsWithIds gives its id, with slot 0
 * for the root, and the private constructor casts each slot to its field. Apply and back do
 * nothing until setModel runs. After that, apply hands the picture of the enclosing AdjustView to
 * the page's callback, and back calls the page's onBackPressed.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;

import app.editor.adjust.AdjustView;
import editor.R;

/**
 * Binds the Tune layout: the preview frame, the bar with its value, the list of adjustments and
 * the apply and back buttons. Apply commits the AdjustView this layout is inflated into.
 */
public class AdjustLayoutBinding extends ViewDataBinding {

    /**
     * Slots 1..9 index the array that mapBindings fills, and slot 0 is the root, so the array
     * passed below needs at least 10 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adjustPreviewContainer, 1);
        sViewsWithIds.put(R.id.adjustImageContainer, 2);
        sViewsWithIds.put(R.id.adjustPreviewImage, 3);
        sViewsWithIds.put(R.id.adjustSeekLayout, 4);
        sViewsWithIds.put(R.id.adjustSeekBar, 5);
        sViewsWithIds.put(R.id.adjustValueText, 6);
        sViewsWithIds.put(R.id.adjustList, 7);
        sViewsWithIds.put(R.id.adjustApplyButton, 8);
        sViewsWithIds.put(R.id.adjustBackButton, 9);
    }

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout previewContainer;
    public final FrameLayout imageContainer;
    public final ImageView previewImage;
    public final ConstraintLayout seekLayout;
    public final SeekBar adjustSeekBar;
    public final TextView seekValueText;
    public final RecyclerView adjustList;
    public final ImageView applyButton;
    public final ImageView backButton;

    public AdjustView.ContextHolder model;

    public AdjustLayoutBinding(DataBindingComponent component, View view) {
        // The size of 10 covers slots 0..9. If the layout's view types differ from the casts in
        // the private constructor, building the binding fails with a ClassCastException.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private AdjustLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        previewContainer = (ConstraintLayout) bindings[1];
        imageContainer = (FrameLayout) bindings[2];
        previewImage = (ImageView) bindings[3];
        seekLayout = (ConstraintLayout) bindings[4];
        adjustSeekBar = (SeekBar) bindings[5];
        seekValueText = (TextView) bindings[6];
        adjustList = (RecyclerView) bindings[7];
        applyButton = (ImageView) bindings[8];
        backButton = (ImageView) bindings[9];
        rootLayout.setTag(null);
        setRootTag(view);
    }

    /**
     * Setting the model only installs the two click handlers and requests no rebind. Calling it
     * again replaces both handlers with ones that capture the new model.
     */
    public void setModel(AdjustView.ContextHolder model) {
        this.model = model;
        // The root's parent must be the AdjustView, and model.context must be an EditorPage whose
        // binding callback is already set; otherwise the click throws a cast or null error.
        applyButton.setOnClickListener(v -> ((EditorPage) model.context).binding.callback.applyBitmap(((AdjustView) getRoot().getParent()).exportBitmap()));
        backButton.setOnClickListener(v -> ((EditorPage) model.context).onBackPressed());
    }

    /**
     * The listeners are set directly in setModel rather than through binding expressions, so a
     * rebind has nothing to execute and no work is ever pending.
     */
    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * The super call registers no observable fields, so no field change can arrive here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

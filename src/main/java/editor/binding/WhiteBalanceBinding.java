/*
 * Gives the White Balance layout's views typed fields, found by id through mapBindings. Nothing is
 * bound here: WhiteBalanceView, which inflates this layout, sets the bar's change listener and the
 * apply and back click handlers itself. As a result the data binding overrides never report or run
 * any work.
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

import editor.R;

/**
 * Binds the White Balance layout: the preview in its frame, the warmth bar with its value, and
 * the apply and back buttons.
 */
public class WhiteBalanceBinding extends ViewDataBinding {

    /**
     * Maps the six view ids to slots 1..6, with slot 0 for the root, which matches the array size
     * of 7 passed in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wbPreviewContainer, 1);
        sViewsWithIds.put(R.id.wbPreviewView, 2);
        sViewsWithIds.put(R.id.wbSeekBar, 3);
        sViewsWithIds.put(R.id.wbValueText, 4);
        sViewsWithIds.put(R.id.wbApplyButton, 5);
        sViewsWithIds.put(R.id.wbBackButton, 6);
    }

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout previewContainer;
    public final ImageView previewView;
    public final SeekBar warmthSeekBar;
    public final TextView warmthValueText;
    public final ImageView applyButton;
    public final ImageView backButton;

    public WhiteBalanceBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private WhiteBalanceBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        previewContainer = (ConstraintLayout) bindings[1];
        previewView = (ImageView) bindings[2];
        warmthSeekBar = (SeekBar) bindings[3];
        warmthValueText = (TextView) bindings[4];
        applyButton = (ImageView) bindings[5];
        backButton = (ImageView) bindings[6];
        rootLayout.setTag(null);
        // After the root's own tag is cleared, setRootTag records this binding on the view so it
        // can be found from the inflated layout.
        setRootTag(view);
    }

    /**
     * With no variables, there is nothing to apply on a rebind.
     */
    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

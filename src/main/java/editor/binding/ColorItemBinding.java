/*
 * Binds a color entry layout that has no variables. The constructor maps the root and three image
 * views once, hands the images to the base class and marks one pending pass; executeBindings only
 * clears that mark, since nothing else is bound.
 */
package editor.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.photoenhancer.R;

public class ColorItemBinding extends ColorItemBaseBinding {

    // Views with ids preloaded
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0, the root,
        // is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSelection, 1);
        sViewsWithIds.put(R.id.ivColorItem, 2);
        sViewsWithIds.put(R.id.ivColorWheel, 3);
    }

    public final ConstraintLayout rootLayout;         // root view (ConstraintLayout)
    /**
     * Bit 0x1 stands for the first bind; the constructor replaces the -1 start value with it, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    // Constructor
    public ColorItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 selection, 2 color item, 3 color wheel, matching the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are mapped once and handed over to the real constructor
    private ColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the data binding library look up this binding from the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * localFieldCount is 0, so no field is observed and this reports no change for any id.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

}

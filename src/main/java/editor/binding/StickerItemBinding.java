/*
 * Binds a sticker entry layout that has no variables. The root and one image view are mapped once
 * and the image goes to the base class; one pending pass is flagged, and executeBindings only
 * clears that flag.
 */
package editor.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.photoenhancer.R;

public class StickerItemBinding extends StickerItemBaseBinding {

    // Views with ids preloaded
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is found by id; slot 0, the root, is not listed.
        sViewsWithIds.put(R.id.item_sticker, 1);
    }

    public final ConstraintLayout rootLayout;         // root view (ConstraintLayout)
    /**
     * Bit 0x1 stands for the first bind; the constructor replaces the -1 start value with it, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    // Constructor
    public StickerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 root, 1 sticker image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Views are mapped once and handed over to the real constructor
    private StickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the data binding library find this binding from the root view.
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

package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.editor.core.EditorIds;

/**
 * Binding for a sticker item; it has no variables, so binding only clears flags.
 */
public class StickerItemBinding extends StickerItemBaseBinding {

    // Views with ids preloaded
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the cast in the private constructor.
        sViewsWithIds.put(EditorIds.item_sticker, 1);
    }

    public final ConstraintLayout rootLayout;         // root view (ConstraintLayout)
    public long dirtyFlags = -1L;

    // Constructor
    public StickerItemBinding(c.l.e_2 bindingComponent, View root) {
        // 2 is the bindings array size: the root in slot 0 and the sticker view in slot 1.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 2, sViewsWithIds));
    }

    // Views are mapped once and handed over to the real constructor
    private StickerItemBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(c.l.j.a.dataBinding, this);
        synchronized (this) {
            // Only bit 0x1 exists because there is no model variable.
            dirtyFlags = 0x1L;
        }
        this.n();
    }

    // flag there are pending bindings
    @Override
    public boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // execute ui binding based on changes in variable
    @Override
    public void e() {
        // Nothing to bind; clearing the flags ends the pending state g() reports.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean k(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

}

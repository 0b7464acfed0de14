/*
 * Binding for a color swatch layout with a plain and a selected image view and no model variables,
 * so it only tracks whether its first bind has run. The constructor maps 3 views, sets flag 0x1
 * and requests a rebind, and executeBindings just clears the flags.
 */
package editor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import editor.R;

public class ToolColorBinding extends ToolColorBindingBase {

   public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
   static {
       sViewsWithIds.put(R.id.iv_draw_color_selected, 1);
       sViewsWithIds.put(R.id.iv_draw_color, 2);
   }

   public ToolColorBinding(DataBindingComponent bindingComponent, View root) {
       // 3 slots: 0 is the root layout, found by its tag, and 1 and 2 are the selected and plain
       // images listed in sViewsWithIds.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private ToolColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       super(bindingComponent, root, 0
           , (android.widget.ImageView) bindings[2]
           , (android.widget.ImageView) bindings[1]
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
           );
       this.rootLayout.setTag(null);
       root.setTag(androidx.databinding.library.R.id.dataBinding, this);
       synchronized(this) {
               mDirtyFlags = 0x1L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       synchronized(this) {
           if (mDirtyFlags != 0) {
               return true;
           }
       }
       return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       return false;
   }

   @Override
   public void executeBindings() {
       // Nothing is bound, so clearing the flags is all a rebind does; hasPendingBindings then
       // returns false.
       synchronized(this) {
           mDirtyFlags = 0;
       }
   }
   // dirty flag
   public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Abstract base holding the swatch's two image views and its root ConstraintLayout as final fields
 * set once in the constructor; the abstract ViewDataBinding methods are left to a subclass.
 */
package editor.binding;

import android.view.View;

public abstract class ToolColorBindingBase extends androidx.databinding.ViewDataBinding {

   public final android.widget.ImageView ivDrawColor;
   public final android.widget.ImageView ivDrawColorSelected;
   public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
   /**
    * The arguments go in this order: plain image, selected image, then root layout.
    */
   public ToolColorBindingBase(Object bindingComponent, View root, int localFieldCount
       , android.widget.ImageView ivDrawColor
       , android.widget.ImageView ivDrawColorSelected
       , androidx.constraintlayout.widget.ConstraintLayout rootLayout
       ) {
       super(bindingComponent, root, localFieldCount);
           this.ivDrawColor = ivDrawColor;
           this.ivDrawColorSelected = ivDrawColorSelected;
           this.rootLayout = rootLayout;
   }
}

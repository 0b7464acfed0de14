/*
 * Binds the sticker tool layout to a StickerPickerView.ContextHolder model, wiring two header
 * icons to saving the exported sticker bitmap and to leaving the editor. The constructor collects
 * 10 view slots from the inflated root, flags a full rebind with 0x2 and requests it; setModel
 * stores the model, sets 0x1 and requests another. executeBindings copies and clears the flags
 * under the lock and, on either bit, points two reused listener stubs at the current model and
 * attaches them.
 */
package editor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.EditorPage;
import editor.R;
import app.sticker.picker.StickerPickerView;

public class StickerEditorBinding extends StickerToolBaseBinding {

   /**
    * Slots 3 to 9 are found by view id; slots 0 to 2 are not listed and come from the layout's
    * binding tags.
    */
   public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
   static {
       sViewsWithIds.put(R.id.rl_parent, 3);
       sViewsWithIds.put(R.id.ivOriginal, 4);
       sViewsWithIds.put(R.id.stickerView, 5);
       sViewsWithIds.put(R.id.toolLayout, 6);
       sViewsWithIds.put(R.id.rv_sticker, 7);
       sViewsWithIds.put(R.id.editor_tool_footer, 8);
       sViewsWithIds.put(R.id.tvTitle, 9);
   }
   // views
   public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
   // variables
   public StickerBackListener mModelOnClickAndroidViewViewOnClickListener;
   /**
    * Like the back stub field, this stays null until a non-null model is first bound and is then
    * reused with only its item replaced.
    */
   public StickerSaveListener mModelOnClickAndroidViewViewOnClickListener1;

   public StickerEditorBinding(DataBindingComponent bindingComponent, View root) {
       // 10 slots, indices 0 to 9, which covers the highest value, 9, in sViewsWithIds.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
   }

   private StickerEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       super(bindingComponent, root, 0
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
           , (android.widget.ImageView) bindings[2]
           , (android.widget.ImageView) bindings[1]
           , (android.widget.ImageView) bindings[4]
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
           , (androidx.recyclerview.widget.RecyclerView) bindings[7]
           , (com.xiaopo.flying.sticker.StickerView) bindings[5]
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
           , (android.widget.TextView) bindings[9]
           );
       // leftIconView and centerIconView are the two views whose click listeners executeBindings
       // sets.
       this.leftIconView.setTag(null);
       this.centerIconView.setTag(null);
       this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
       this.mboundView0.setTag(null);
       root.setTag(androidx.databinding.library.R.id.dataBinding, this);
       // The all-ones field initializer has already run, so this replaces it with 0x2 for a full
       // first bind.
       synchronized(this) {
               mDirtyFlags = 0x2L;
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
   public void setModel(StickerPickerView.ContextHolder Model) {
       // A null model is accepted; executeBindings then leaves both locals null and clears the two
       // icons' listeners.
       this.model = Model;
       synchronized(this) {
           mDirtyFlags |= 0x1L;
       }
       notifyPropertyChanged(1);
       super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       // No observable fields are tracked, so field changes never trigger a rebind.
       return false;
   }

   @Override
   public void executeBindings() {
       long dirtyFlags = 0;
       synchronized(this) {
           dirtyFlags = mDirtyFlags;
           mDirtyFlags = 0;
       }
       // 0x1: model changed, 0x2: all bindings invalidated
       StickerPickerView.ContextHolder model = this.model;
       StickerBackListener modelOnClickAndroidViewViewOnClickListener = null;
       StickerSaveListener modelOnClickAndroidViewViewOnClickListener1 = null;

       // No listener here depends only on bit 0x2, so a model change and a full invalidation do
       // the same work.
       if ((dirtyFlags & 0x3L) != 0) {
               if (model != null) {
                   // reuse the listener stubs and point them at the current model
                   modelOnClickAndroidViewViewOnClickListener = (mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new StickerBackListener()) : mModelOnClickAndroidViewViewOnClickListener;
                   modelOnClickAndroidViewViewOnClickListener.item = model;
                   modelOnClickAndroidViewViewOnClickListener1 = (mModelOnClickAndroidViewViewOnClickListener1 == null) ? (mModelOnClickAndroidViewViewOnClickListener1 = new StickerSaveListener()) : mModelOnClickAndroidViewViewOnClickListener1;
                   modelOnClickAndroidViewViewOnClickListener1.item = model;
               }
       }
       if ((dirtyFlags & 0x3L) != 0) {
           // The left icon saves and the center icon goes back.
           this.leftIconView.setOnClickListener(modelOnClickAndroidViewViewOnClickListener1);
           this.centerIconView.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
       }
   }
   // Listener Stub Implementations
   public static class StickerSaveListener implements android.view.View.OnClickListener{
       /**
        * Assigned by executeBindings before the stub is attached to an icon.
        */
       public StickerPickerView.ContextHolder item;

       @Override
       public void onClick(View v) {
         // Exports the owner's bitmap and passes it to the EditorPage binding callback; the
         // context must be an EditorPage, or the cast throws ClassCastException.
         StickerPickerView.ContextHolder Handler =  item;
         ((EditorPage) Handler.context).binding.callback.applyBitmap(Handler.owner.exportBitmap());
       }
   }

   public static class StickerBackListener implements android.view.View.OnClickListener{
       public StickerPickerView.ContextHolder item;

       /**
        * Leaves through EditorPage.onBackPressed on the held context, which must also be an
        * EditorPage.
        */
       @Override
       public void onClick(View v) {
         ((EditorPage) item.context).onBackPressed();
       }
   }
   // dirty flag
   public long mDirtyFlags = 0xffffffffffffffffL;
}

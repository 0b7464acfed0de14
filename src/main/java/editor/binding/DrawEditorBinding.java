/*
 * Binds the draw tool layout to a ColorCurves.DrawToolHandler model and routes its buttons to
 * paint-mode switches, saving and leaving the editor. The constructor pulls 19 view slots out of
 * the inflated root, marks every binding dirty and requests a rebind; setModel marks the model
 * dirty the same way. executeBindings later reads and clears those flags under the lock and
 * attaches the listeners. Five reusable listener stubs hold the current model in their item field,
 * while five ToolClickListener callbacks are created once and attached only on a full rebind. The
 * draw, erase and restore stubs change the DrawView's stroke and preview paints, which panel is
 * visible and which of three buttons is tinted as selected.
 */
package editor.binding;

import android.graphics.BitmapShader;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.draw.view.DrawView;
import editor.R;
import app.editor.toolbar.ToolClickListener;
import editor.tools.draw.ColorCurves;

/**
 * Implements ToolClickListener.ToolSelectionListener and hands itself to each ToolClickListener it
 * creates, together with a number from 1 to 5.
 */
public class DrawEditorBinding extends DrawToolBaseBinding implements ToolClickListener.ToolSelectionListener {

   /**
    * Maps layout view ids to their slot in the bindings array that mapBindings fills: slots 11 to
    * 18 are found by view id, while slots 0 to 10 are not listed here and are found through the
    * binding tags the layout gives them.
    */
   public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
   static {
       sViewsWithIds.put(R.id.rl_parent, 11);
       sViewsWithIds.put(R.id.drawView, 12);
       sViewsWithIds.put(R.id.clSub, 13);
       sViewsWithIds.put(R.id.rv_color, 14);
       sViewsWithIds.put(R.id.clSizeOption, 15);
       sViewsWithIds.put(R.id.clDrawOption, 16);
       sViewsWithIds.put(R.id.editor_tool_footer, 17);
       sViewsWithIds.put(R.id.tvTitle, 18);
   }
   // views
   public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
   // variables
   public DrawClickListener mModelOnClickAndroidViewViewOnClickListener;
   /**
    * Each of these stub fields stays null until executeBindings first sees a non-null model; after
    * that the same instance is reused and only its item is repointed at the current model.
    */
   public BackClickListener mModelOnClickAndroidViewViewOnClickListener1;
   public EraseClickListener mModelOnClickAndroidViewViewOnClickListener2;
   public RestoreClickListener mModelOnClickAndroidViewViewOnClickListener3;
   public SaveClickListener mModelOnClickAndroidViewViewOnClickListener4;
   // listeners
   public final View.OnClickListener mCallback4;
   /**
    * Each callback is created once in the constructor and never reassigned; executeBindings
    * attaches them only when flag 0x2 is set.
    */
   public final View.OnClickListener mCallback2;
   public final View.OnClickListener mCallback5;
   public final View.OnClickListener mCallback3;
   public final View.OnClickListener mCallback1;

   public DrawEditorBinding(DataBindingComponent bindingComponent, View root) {
       // 19 is the number of slots, indices 0 to 18, which covers the highest value, 18, stored in
       // sViewsWithIds.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
   }

   private DrawEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       // Passes the mapped views to the base binding by slot: 11 to 18 are the views listed in
       // sViewsWithIds, 1 to 10 are image views, and slot 0, the root ConstraintLayout, is kept
       // here as mboundView0.
       super(bindingComponent, root, 0
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
           , (com.zalmera.editor.tools.draw.view.DrawView) bindings[12]
           , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
           , (android.widget.ImageView) bindings[10]
           , (android.widget.ImageView) bindings[1]
           , (android.widget.ImageView) bindings[2]
           , (android.widget.ImageView) bindings[3]
           , (android.widget.ImageView) bindings[4]
           , (android.widget.ImageView) bindings[5]
           , (android.widget.ImageView) bindings[7]
           , (android.widget.ImageView) bindings[9]
           , (android.widget.ImageView) bindings[6]
           , (android.widget.ImageView) bindings[8]
           , (android.widget.RelativeLayout) bindings[11]
           , (androidx.recyclerview.widget.RecyclerView) bindings[14]
           , (android.widget.TextView) bindings[18]
           );
       // Removes the layout tags these views carried; mapBindings has already used them to fill
       // the bindings array.
       this.undoButton.setTag(null);
       this.redoButton.setTag(null);
       this.colorButton.setTag(null);
       this.eraserButton.setTag(null);
       this.brushButton.setTag(null);
       this.saveButton.setTag(null);
       this.closeButton.setTag(null);
       this.shapeButton.setTag(null);
       this.textButton.setTag(null);
       this.stickerButton.setTag(null);
       this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
       this.mboundView0.setTag(null);
       // Stores this binding on the root under the data binding id so the library can later
       // retrieve it from the view.
       root.setTag(androidx.databinding.library.R.id.dataBinding, this);
       // listeners
       mCallback4 = new ToolClickListener(this, 4);
       mCallback2 = new ToolClickListener(this, 2);
       mCallback5 = new ToolClickListener(this, 5);
       mCallback3 = new ToolClickListener(this, 3);
       mCallback1 = new ToolClickListener(this, 1);
       // The field initializer has already run by this point, so the all-ones value declared at
       // the bottom is replaced with 0x2, meaning everything needs binding; requestRebind then
       // schedules executeBindings.
       synchronized(this) {
               mDirtyFlags = 0x2L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       synchronized(this) {
           // Any set bit, including a model change that has not yet been applied, counts as
           // pending.
           if (mDirtyFlags != 0) {
               return true;
           }
       }
       return false;
   }

   @Override
   public void setModel(ColorCurves.DrawToolHandler Model) {
       // Stores the model before setting bit 0x1, so an executeBindings that runs afterwards sees
       // it; a null model is accepted and makes executeBindings detach the five model listeners.
       this.model = Model;
       synchronized(this) {
           mDirtyFlags |= 0x1L;
       }
       // Tells property observers that the property with id 1 changed, then schedules a rebind
       // instead of binding immediately.
       notifyPropertyChanged(1);
       super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       // Returns false because this binding observes no fields; the base constructor received a
       // local field count of 0.
       return false;
   }

   @Override
   public void executeBindings() {
       long dirtyFlags = 0;
       // Copies and clears the flags in one locked step, so a setModel that runs during binding
       // sets a fresh bit and triggers another pass.
       synchronized(this) {
           dirtyFlags = mDirtyFlags;
           mDirtyFlags = 0;
       }
       // 0x1: model changed, 0x2: all bindings invalidated
       ColorCurves.DrawToolHandler model = this.model;
       DrawClickListener modelOnClickAndroidViewViewOnClickListener = null;
       BackClickListener modelOnClickAndroidViewViewOnClickListener1 = null;
       EraseClickListener modelOnClickAndroidViewViewOnClickListener2 = null;
       RestoreClickListener modelOnClickAndroidViewViewOnClickListener3 = null;
       SaveClickListener modelOnClickAndroidViewViewOnClickListener4 = null;

       // Bit 0x1 or 0x2 means the model-dependent listeners must be refreshed. For example, the
       // first pass after construction has 0x2, and a setModel before that pass makes the flags
       // 0x3; both values enter here.
       if ((dirtyFlags & 0x3L) != 0) {
               // With a null model the five locals stay null, so the setOnClickListener calls
               // below remove the listeners from those buttons.
               if (model != null) {
                   // reuse the listener stubs and point them at the current model
                   modelOnClickAndroidViewViewOnClickListener = (mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new DrawClickListener()) : mModelOnClickAndroidViewViewOnClickListener;
                   modelOnClickAndroidViewViewOnClickListener.item = model;
                   modelOnClickAndroidViewViewOnClickListener1 = (mModelOnClickAndroidViewViewOnClickListener1 == null) ? (mModelOnClickAndroidViewViewOnClickListener1 = new BackClickListener()) : mModelOnClickAndroidViewViewOnClickListener1;
                   modelOnClickAndroidViewViewOnClickListener1.item = model;
                   modelOnClickAndroidViewViewOnClickListener2 = (mModelOnClickAndroidViewViewOnClickListener2 == null) ? (mModelOnClickAndroidViewViewOnClickListener2 = new EraseClickListener()) : mModelOnClickAndroidViewViewOnClickListener2;
                   modelOnClickAndroidViewViewOnClickListener2.item = model;
                   modelOnClickAndroidViewViewOnClickListener3 = (mModelOnClickAndroidViewViewOnClickListener3 == null) ? (mModelOnClickAndroidViewViewOnClickListener3 = new RestoreClickListener()) : mModelOnClickAndroidViewViewOnClickListener3;
                   modelOnClickAndroidViewViewOnClickListener3.item = model;
                   modelOnClickAndroidViewViewOnClickListener4 = (mModelOnClickAndroidViewViewOnClickListener4 == null) ? (mModelOnClickAndroidViewViewOnClickListener4 = new SaveClickListener()) : mModelOnClickAndroidViewViewOnClickListener4;
                   modelOnClickAndroidViewViewOnClickListener4.item = model;
               }
       }
       // The ToolClickListener callbacks do not depend on the model, so they are attached only on
       // a full invalidation such as the one the constructor requests, not on a plain model change
       // with flags 0x1.
       if ((dirtyFlags & 0x2L) != 0) {
           this.redoButton.setOnClickListener(mCallback1);
           this.colorButton.setOnClickListener(mCallback2);
           this.eraserButton.setOnClickListener(mCallback3);
           this.brushButton.setOnClickListener(mCallback4);
           this.saveButton.setOnClickListener(mCallback5);
       }
       if ((dirtyFlags & 0x3L) != 0) {
           // Pairs buttons with stubs field by field: undo gets the save stub, close gets the draw
           // stub, shape gets the back stub, text gets the restore stub and sticker gets the erase
           // stub.
           this.undoButton.setOnClickListener(modelOnClickAndroidViewViewOnClickListener4);
           this.closeButton.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
           this.shapeButton.setOnClickListener(modelOnClickAndroidViewViewOnClickListener1);
           this.textButton.setOnClickListener(modelOnClickAndroidViewViewOnClickListener3);
           this.stickerButton.setOnClickListener(modelOnClickAndroidViewViewOnClickListener2);
       }
   }
   // Listener Stub Implementations
   public static class DrawClickListener implements android.view.View.OnClickListener{
       /**
        * Assigned by executeBindings before the stub is attached to a button.
        */
       public ColorCurves.DrawToolHandler item;

       @Override
       public void onClick(View v) {
         // Switches to normal painting: a null xfermode makes strokes draw normally, and the
         // preview shader samples sourceBitmap with edge pixels clamped. It then shows
         // optionsList, hides bottomLayout while keeping its space, and tints closeButton with the
         // selection color while textButton and stickerButton get the plain icon color.
         ColorCurves.DrawToolHandler Handler =  item;
         DrawView drawView = Handler.owner.binding.drawView;
         drawView.strokePaint.setXfermode(null);
         drawView.previewPaint.setShader(new BitmapShader(drawView.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
         Handler.owner.binding.optionsList.setVisibility(View.VISIBLE);
         Handler.owner.binding.bottomLayout.setVisibility(View.INVISIBLE);
         ColorCurves fragment = Handler.owner;
         fragment.binding.textButton.setColorFilter(fragment.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
         fragment.binding.closeButton.setColorFilter(fragment.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
         fragment.binding.stickerButton.setColorFilter(fragment.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
       }
   }

   /**
    * Sends DrawView.getFinalBitmap() to the callback on the EditorPage binding; the handler's
    * context must be an EditorPage, or the cast throws ClassCastException.
    */
   public static class SaveClickListener implements android.view.View.OnClickListener{
       public ColorCurves.DrawToolHandler item;

       @Override
       public void onClick(View v) {
         ColorCurves.DrawToolHandler Handler =  item;
         ((EditorPage) Handler.context).binding.callback.applyBitmap(Handler.owner.binding.drawView.getFinalBitmap());
       }
   }

   public static class EraseClickListener implements android.view.View.OnClickListener{
       public ColorCurves.DrawToolHandler item;

       @Override
       public void onClick(View v) {
         // Sets the stroke xfermode to CLEAR so strokes erase pixels to transparent, and previews
         // from expandedBitmap instead of sourceBitmap. It then hides optionsList, shows
         // bottomLayout and marks stickerButton as selected.
         ColorCurves.DrawToolHandler Handler =  item;
         DrawView drawView = Handler.owner.binding.drawView;
         drawView.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
         drawView.previewPaint.setShader(new BitmapShader(drawView.expandedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
         Handler.owner.binding.optionsList.setVisibility(View.INVISIBLE);
         Handler.owner.binding.bottomLayout.setVisibility(View.VISIBLE);
         ColorCurves fragment = Handler.owner;
         fragment.binding.textButton.setColorFilter(fragment.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
         fragment.binding.closeButton.setColorFilter(fragment.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
         fragment.binding.stickerButton.setColorFilter(fragment.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
       }
   }

   public static class RestoreClickListener implements android.view.View.OnClickListener{
       public ColorCurves.DrawToolHandler item;

       @Override
       public void onClick(View v) {
         // Uses the same paint setup as the draw stub, normal strokes over a sourceBitmap preview,
         // but shows bottomLayout instead of optionsList and marks textButton as selected.
         ColorCurves.DrawToolHandler Handler =  item;
         DrawView drawView = Handler.owner.binding.drawView;
         drawView.strokePaint.setXfermode(null);
         drawView.previewPaint.setShader(new BitmapShader(drawView.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
         Handler.owner.binding.optionsList.setVisibility(View.INVISIBLE);
         Handler.owner.binding.bottomLayout.setVisibility(View.VISIBLE);
         ColorCurves fragment = Handler.owner;
         fragment.binding.textButton.setColorFilter(fragment.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
         fragment.binding.closeButton.setColorFilter(fragment.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
         fragment.binding.stickerButton.setColorFilter(fragment.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
       }
   }

   /**
    * Delegates to EditorPage.onBackPressed, so the handler's context must also be an EditorPage.
    */
   public static class BackClickListener implements android.view.View.OnClickListener{
       public ColorCurves.DrawToolHandler item;

       @Override
       public void onClick(View v) {
         ((EditorPage) item.context).onBackPressed();
       }
   }
   // dirty flag
   public long mDirtyFlags = 0xffffffffffffffffL;
}

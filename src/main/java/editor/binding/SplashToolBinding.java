/*
 * Binds the splash tool screen. The constructor maps twelve views, passes eleven to the parent
 * binding, keeps the root and flags a first bind. executeBindings gives four buttons their click
 * handlers once a model is set; the handlers are created once, reused and handed the current model
 * on each pass. Confirm hands a bitmap copy to the editor page callback and back acts as a back
 * press. Dark and light switch the splash view's brush shader between the grayscale and the source
 * bitmap, and swap which of those two buttons is tinted as selected.
 */
package editor.binding;

import androidx.databinding.DataBindingComponent;

import android.graphics.BitmapShader;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.splash.custom.SplashView;

import com.zalmera.photoenhancer.R;
import app.ui.splash.SplashEditor;
import app.ui.splash.color.ColorAdapter;

public class SplashToolBinding extends com.editor.app.binding.SplashBinding {

    // Views with ids preloaded
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 11 are found by id; slots 0 to 4 (root and four buttons) are not listed here.
        sViewsWithIds.put(R.id.rl_parent, 5);
        sViewsWithIds.put(R.id.splashView, 6);
        sViewsWithIds.put(R.id.toolLayout, 7);
        sViewsWithIds.put(R.id.rv_color, 8);
        sViewsWithIds.put(R.id.editor_tool_footer, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.clProgress, 11);

    }

    public final ConstraintLayout rootLayout;         // root view (ConstraintLayout)
    /**
     * Bit 0x1 marks a new model and bit 0x2 the first bind; executeBindings acts if either bit is
     * set.
     */
    public long dirtyFlags = -1L;

    public SplashDarkListener darkThemeListener;       // dark button listener
    public SplashLightListener lightThemeListener;     // light button listener
    public SplashBackListener backListener;            // back button listener
    public SplashConfirmListener confirmListener;      // confirm button listener

    // Constructor
    public SplashToolBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, one per bound view, with the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // Views are mapped once and handed over to the real constructor
    private SplashToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the four ImageView buttons and go to the parent in the order 4, 2, 1,
        // 3; slot 0 is kept here as rootLayout.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[9],
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[8],
                (SplashView) bindings[6],
                (ConstraintLayout) bindings[7],
                (TextView) bindings[10]);
        // Clears the tags on all four buttons now that each is held in a field.
        this.confirmButton.setTag(null);
        this.lightButton.setTag(null);
        this.darkButton.setTag(null);
        this.backButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags under one lock, so a setModel running during this pass
            // sets its bit again for the next pass.
            this.dirtyFlags = 0;
        }
        SplashEditor.SplashContextHolder model = this.model;
        SplashDarkListener darkThemeListener = null;
        SplashBackListener backListener = null;
        SplashLightListener lightThemeListener = null;
        SplashConfirmListener confirmListener = null;

        // Example: after construction the flags are 0x2 and model is null, so all four listeners
        // stay null; after setModel adds 0x1 with a model, each listener is built once and then
        // reused.
        if(((dirtyFlags & 0x3L) != 0) && (model != null)) {

            darkThemeListener = this.darkThemeListener;
            if (darkThemeListener == null) {
                darkThemeListener = new SplashDarkListener();
                this.darkThemeListener = darkThemeListener;
            }
            darkThemeListener.model = model;

            backListener = this.backListener;
            if (backListener == null) {
                backListener = new SplashBackListener();
                this.backListener = backListener;
            }
            backListener.model = model;

            lightThemeListener = this.lightThemeListener;
            if (lightThemeListener == null) {
                lightThemeListener = new SplashLightListener();
                this.lightThemeListener = lightThemeListener;
            }
            lightThemeListener.model = model;

            confirmListener = this.confirmListener;
            if (confirmListener == null) {
                confirmListener = new SplashConfirmListener();
                this.confirmListener = confirmListener;
            }
            confirmListener.model = model;
        }
        // Runs even with a null model, which sets a null click handler on all four buttons.
        if((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(confirmListener);
            this.lightButton.setOnClickListener(lightThemeListener);
            this.darkButton.setOnClickListener(darkThemeListener);
            this.backButton.setOnClickListener(backListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void setModel(SplashEditor.SplashContextHolder Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of property id 1 about the change, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static class SplashBackListener implements View.OnClickListener{
        public SplashEditor.SplashContextHolder model;

        @Override
        public void onClick(View arg0) {
            ((EditorPage) model.context).onBackPressed();
        }
    }

    /**
     * getBitmapCopy is called on each click, so the bitmap reflects the splash state at that
     * moment.
     */
    public static class SplashConfirmListener implements View.OnClickListener{
        public SplashEditor.SplashContextHolder model;

        @Override
        public void onClick(View arg0) {
            ((EditorPage) model.context).binding.callback.applyBitmap(model.owner.getBitmapCopy());
        }
    }

    /**
     * Needs model.owner and its binding in place, and the color list adapter must be a
     * ColorAdapter, or the cast throws.
     */
    public static class SplashDarkListener implements View.OnClickListener{
        public SplashEditor.SplashContextHolder model;

        @Override
        public void onClick(View arg0) {
            ((ColorAdapter)model.owner.binding.colorList.getAdapter()).selectedIndex = -1;   // reset the selected color
            // Tints the dark button with the selection color and the light button with the plain
            // icon color; the light listener does the reverse.
            model.owner.binding.darkButton.setColorFilter(model.owner.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
            model.owner.binding.lightButton.setColorFilter(model.owner.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            com.zalmera.editor.tools.splash.custom.SplashView x = model.owner.binding.splashView;
            // Clears any transfer mode on the stroke paint, so strokes draw through the shader set
            // below.
            x.strokePaint.setXfermode(null);
            // CLAMP on both axes repeats edge pixels past the bitmap bounds instead of tiling it.
            // The same shader goes to the eraser and stroke paints, so both draw pixels from
            // grayscaleBitmap.
            x.shader = new BitmapShader(x.grayscaleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            x.eraserPaint.setShader(x.shader);
            x.strokePaint.setShader(x.shader);
        }
    }


    /**
     * Same steps as the dark listener, but the shader reads from sourceBitmap and the two button
     * tints are swapped.
     */
    public static class SplashLightListener implements View.OnClickListener{
        public SplashEditor.SplashContextHolder model;

        @Override
        public void onClick(View arg0) {
            ((ColorAdapter)model.owner.binding.colorList.getAdapter()).selectedIndex = -1;   // reset the selected color
            model.owner.binding.darkButton.setColorFilter(model.owner.getResources().getColor(R.color.editor_icon_iconColor), PorterDuff.Mode.SRC_IN);
            model.owner.binding.lightButton.setColorFilter(model.owner.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
            com.zalmera.editor.tools.splash.custom.SplashView x = model.owner.binding.splashView;
            x.strokePaint.setXfermode(null);
            x.shader = new BitmapShader(x.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            x.eraserPaint.setShader(x.shader);
            x.strokePaint.setShader(x.shader);
        }
    }

}

/*
 * Maps a layout resource id to the binding class that wraps a view inflated from that layout, so
 * code inflating through data binding gets the binding for that screen or list row. Each listed id
 * builds a new binding from the given component and view, and any id not listed gives null.
 */
package androidx.databinding;

import android.view.View;

import com.zalmera.photoenhancer.R;

/**
 * The app's table of layouts and their bindings, which a real build generates in this package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The choice rests only on layoutId. The component and view go unchanged to the chosen
     * binding's constructor, and nothing about the view is checked here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_home:
                return new app.ui.save.HomeBinding(bindingComponent, view);
            case R.layout.activity_save:
                return new app.ui.save.SaveActivityBinding(bindingComponent, view);
            case R.layout.activity_editor_page:
                return new editor.binding.EditorPageBinding(bindingComponent, view);
            case R.layout.layout_tool_adapter:
                return new editor.binding.SubMenuItemBinding(bindingComponent, view);
            // RgbBinding looks its eleven views up by id, so a layout_rgb with any of those ids
            // missing leaves the matching field null.
            case R.layout.layout_rgb:
                return new com.editor.app.binding.RgbBinding(bindingComponent, view);
            case R.layout.layout_white_balance:
                return new editor.binding.WhiteBalanceBinding(bindingComponent, view);
            case R.layout.layout_adjust:
                return new editor.binding.AdjustLayoutBinding(bindingComponent, view);
            case R.layout.layout_adjust_adapter:
                return new editor.binding.AdjustItemBinding(bindingComponent, view);
            case R.layout.layout_seek_tool:
                return new editor.binding.SeekToolBinding(bindingComponent, view);
            case R.layout.layout_filter:
                return new editor.binding.FilterBinding(bindingComponent, view);
            case R.layout.layout_filter_adapter:
                return new editor.binding.FilterItemBinding(bindingComponent, view);
            // RotateBinding holds the preview and the six buttons its click listener tells apart.
            case R.layout.layout_rotate:
                return new com.editor.app.binding.RotateBinding(bindingComponent, view);
            case R.layout.layout_crop:
                return new editor.binding.CropToolBinding(bindingComponent, view);
            case R.layout.layout_fit:
                return new editor.binding.FitBinding(bindingComponent, view);
            case R.layout.layout_fit_adapter:
                return new editor.binding.BlurItemBinding(bindingComponent, view);
            // VignetteBinding comes from a different package than most of the editor bindings. It
            // is still returned here like the others.
            case R.layout.layout_vignette:
                return new app.photo.editor.databinding.VignetteBinding(bindingComponent, view);
            case R.layout.layout_text:
                return new editor.binding.EditorToolBinding(bindingComponent, view);
            case R.layout.layout_text_font_adapter:
                return new editor.binding.TextItemBinding(bindingComponent, view);
            // ColorAdapter inflates this layout through DataBindingUtil and stores the result as a
            // TextColorItemBaseBinding, so the class built here has to be usable as that type.
            case R.layout.layout_text_color_adapter:
                return new editor.binding.TextColorItemBinding(bindingComponent, view);
            case R.layout.layout_text_bubble_adapter:
                return new editor.binding.BubbleItemBinding(bindingComponent, view);
            case R.layout.layout_sticker:
                return new editor.binding.StickerEditorBinding(bindingComponent, view);
            case R.layout.layout_sticker_adapter:
                return new editor.binding.StickerItemBinding(bindingComponent, view);
            case R.layout.layout_splash:
                return new editor.binding.SplashToolBinding(bindingComponent, view);
            case R.layout.layout_splash_color_adapter:
                return new editor.binding.ColorItemBinding(bindingComponent, view);
            case R.layout.layout_draw:
                return new editor.binding.DrawEditorBinding(bindingComponent, view);
            case R.layout.layout_draw_color_adapter:
                return new editor.binding.ToolColorBinding(bindingComponent, view);
        }
        // Layouts inflated with a plain LayoutInflater never reach this method.
        // layout_crop_ratio_adapter in CropAspectAdapter is one of them, and it is not listed.
        return null;
    }
}

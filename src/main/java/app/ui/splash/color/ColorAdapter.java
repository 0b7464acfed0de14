/*
 * Supplies the splash tool's swatch row and its custom color dialog. Position 0 is a color-wheel
 * item that opens the picker dialog. Every other position shows its hex color as a tint; tapping
 * it records the selection and reports the hex string to the listener. The dialog is assembled by
 * hand from the picker builder's fields. It preselects the current swatch, adds the sliders, hex
 * field and preview row the builder has enabled, and reports the chosen color through the same
 * listener.
 */
package app.ui.splash.color;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.PreviewClickListener;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.zalmera.photoenhancer.R;
import editor.binding.ColorItemBaseBinding;

public class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Holds the bound item layout so onBindViewHolder can reach its wheel, tint and selection
     * views.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorItemBaseBinding binding;

        public ColorViewHolder(ColorItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives every chosen color as a hex string, both from swatch taps and from the dialog's
     * Choose button.
     */
    public ColorSelectListener listener;
    public Context context;
    /**
     * -1 means no swatch is selected. Position 0 is never stored here, because tapping it opens
     * the dialog instead.
     */
    public int selectedIndex = -1;
    /**
     * Index 0 is the wheel slot, so its entry is never used as a tint, reported or preloaded into
     * the dialog.
     */
    public String[] colors = {
            "#ffffff",
                    "#FF0000",
                    "#FF4500",
                    "#FFA500",
                    "#FFFF00",
                    "#7CFC00",
                    "#228B22",
                    "#00FA9A",
                    "#20B2AA",
                    "#40E0D0",
                    "#7FFFD4",
                    "#1E90FF",
                    "#0000CD",
                    "#4169E1",
                    "#8A2BE2",
                    "#9400D3",
                    "#FF00FF",
                    "#C71585",
                    "#D2691E",
                    "#BC8F8F"};

    /**
     * The layout must also implement ColorSelectListener, or this cast throws ClassCastException.
     */
    public ColorAdapter(Context context, FrameLayout layout) {
        this.listener = (ColorSelectListener) layout;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;

        // The wheel slot shows the wheel image untinted; the other positions hide the wheel and
        // tint the item with their own color.
        if (position == 0){
            viewHolder.binding.colorWheelView.setVisibility(View.VISIBLE);
            viewHolder.binding.colorItemView.setColorFilter(null);
        } else {
            viewHolder.binding.colorWheelView.setVisibility(View.INVISIBLE);
            viewHolder.binding.colorItemView.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_IN);
        }

        // The listener captures this bind's position, and notifyDataSetChanged rebinds every item
        // so the selection ring follows the tap.
        viewHolder.itemView.setOnClickListener(view -> {
            // open color wheel
        if (position == 0) showColorPickerDialog();
        else {
                // Selecting position 5 stores 5 and sends "#0000CD"-style hex strings straight
                // from the colors array.
                selectedIndex = position;
                listener.onColorSelected(colors[position]);
            }
            // This also runs after opening the dialog, which rebinds the row without changing the
            // selection.
            notifyDataSetChanged();
        });

        // Only the selected position shows the ring; both branches mark the holder non-recyclable.
        if (selectedIndex == position) {
            viewHolder.setIsRecyclable(false);
            viewHolder.binding.selectionView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setIsRecyclable(false);
            viewHolder.binding.selectionView.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The item is not attached here, since RecyclerView adds the holder's root itself.
        ColorItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_splash_color_adapter, parent, false);
        return new ColorViewHolder(binding);
    }


    // builds and shows the color wheel picker dialog, preselecting the current color
    public final void showColorPickerDialog(){
        Context context = this.context;
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(context);
        // The builder wraps an AlertDialog builder, which gets the title and buttons set here.
        builder.builder.setTitle("Select Hair Color");
        int selectedIndex = this.selectedIndex;
        int childIndex = 0;
        // Only a real swatch (index above 0) seeds slot 0 of the initial colors; with none
        // selected, the builder's own initial colors stay.
        if (selectedIndex > 0) {
            int parseColor = Color.parseColor(colors[selectedIndex]);
            builder.initialColor[0] = parseColor;
        }
        // A circular wheel drawn at density 12.
        ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.colorPickerView.setRenderer(renderer);
        builder.colorPickerView.setDensity(12);
        // Empty listener, so colors touched on the wheel are not reported until Choose is pressed.
        OnColorSelectedListener colorSelectedListener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {

            }
        };
        builder.colorPickerView.listeners.add(colorSelectedListener);
        // Only the Choose button reports a color: the picked int is turned into a hex string by
        // Utils.getHexString and sent to the adapter's listener.
        ColorPickerClickListener clickListener = (dialog, color, colors) -> listener.onColorSelected(Utils.getHexString(color, false));
        PositiveButtonListener positiveListener = new PositiveButtonListener(builder, clickListener);
        builder.builder.setPositiveButton("Choose", positiveListener);
        // Cancel does nothing beyond the dialog's own dismissal.
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        builder.builder.setNegativeButton("Cancel", cancelListener);
        // All views added below are inflated with the dialog builder's context.
        Context dialogContext = builder.builder.getContext();
        ColorPickerView pickerView = builder.colorPickerView;
        Integer[] initialColors = builder.initialColor;
        // The start offset selects which initial color slot the picker treats as current, and the
        // wheel starts on that slot's color.
        int startOffset = builder.getStartOffset(initialColors);
        pickerView.initialColors = initialColors;
        pickerView.colorSelection = startOffset;
        Integer initialColor = initialColors[startOffset];
        // A null slot falls back to opaque white.
        pickerView.setColor(initialColor == null ? Color.WHITE : initialColor, true);
        builder.colorPickerView.setShowBorder(builder.isBorderEnabled);
        // Each enabled extra is appended to pickerContainer in this order: lightness slider, alpha
        // slider, hex field, then preview row.
        if (builder.isLightnessSliderEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
            (builder.lightnessSlider = new LightnessSlider(dialogContext)).setLayoutParams(params);
            builder.pickerContainer.addView(builder.lightnessSlider);
            builder.colorPickerView.setLightnessSlider(builder.lightnessSlider);
            // The slider starts on the builder's start color so it matches the wheel.
            builder.lightnessSlider.setColor(builder.getStartColor(builder.initialColor));
            builder.lightnessSlider.setShowBorder(builder.isBorderEnabled);
        }
        if (builder.isAlphaSliderEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
            (builder.alphaSlider = new AlphaSlider(dialogContext)).setLayoutParams(params);
            builder.pickerContainer.addView(builder.alphaSlider);
            builder.colorPickerView.setAlphaSlider(builder.alphaSlider);
            // The alpha slider is linked to the wheel and starts on the same color as the
            // lightness slider.
            builder.alphaSlider.setColor(builder.getStartColor(builder.initialColor));
            builder.alphaSlider.setShowBorder(builder.isBorderEnabled);
        }
        if (builder.isColorEditEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            (builder.colorEdit = (EditText) View.inflate(dialogContext, R.layout.color_edit, null))
                    .setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            builder.colorEdit.setSingleLine();
            // The hex field is added hidden but still linked to the picker view below.
            builder.colorEdit.setVisibility(View.GONE);
            // 9 characters fit "#AARRGGBB" when alpha is editable, and 7 fit "#RRGGBB" otherwise.
            int maxLength = builder.isAlphaSliderEnabled ? 9 : 7;
            builder.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            builder.pickerContainer.addView(builder.colorEdit, params);
            // The field's text starts as the start color's hex string, with alpha included only
            // when the alpha slider is on.
            builder.colorEdit.setText(Utils.getHexString(builder.getStartColor(builder.initialColor), builder.isAlphaSliderEnabled));
            builder.colorPickerView.setColorEdit(builder.colorEdit);
        }
        if (builder.isPreviewEnabled) {
            (builder.colorPreview = (LinearLayout) View.inflate(dialogContext, R.layout.color_preview, null)).setVisibility(View.GONE);
            builder.pickerContainer.addView(builder.colorPreview);
            // One preview swatch is inflated per leading non-null initial color.
            if (builder.initialColor.length != 0) {
                int index = 0;
                while (true) {
                    Integer[] pickerColors = builder.initialColor;
                    // Previews stop at the first null, at the array's end, or at builder.pickerCount,
                    // whichever comes first.
                    if (index >= pickerColors.length || index >= builder.pickerCount || pickerColors[index] == null) {
                        break;
                    }
                    // Each preview is a color_selector layout whose image shows that slot's color
                    // as a ColorDrawable.
                    LinearLayout layout = (LinearLayout) View.inflate(dialogContext, R.layout.color_selector, null);
                    ((ImageView) layout.findViewById(R.id.image_preview))
                            .setImageDrawable(new ColorDrawable(builder.initialColor[index]));
                    builder.colorPreview.addView(layout);
                    index++;
                }
            } else {
                ((ImageView) View.inflate(dialogContext, R.layout.color_selector, null)).setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            // The preview row becomes visible here, which the wiring check below relies on.
            builder.colorPreview.setVisibility(View.VISIBLE);
            ColorPickerView previewPicker = builder.colorPickerView;
            LinearLayout previewLayout = builder.colorPreview;
            // The same start offset as the wheel, so the highlighted preview matches the starting
            // color.
            Integer selectedPreview = builder.getStartOffset(builder.initialColor);
            if (previewLayout != null) {
                previewPicker.colorPreview = previewLayout;
                if (selectedPreview == null) {
                    selectedPreview = 0;
                }
                int childCount = previewLayout.getChildCount();
                // Previews are wired only when some exist and the row is visible.
                if (childCount != 0 && previewLayout.getVisibility() == View.VISIBLE) {
                    for (; childIndex < childCount; childIndex++) {
                        View childAt = previewLayout.getChildAt(childIndex);
                        if (childAt instanceof LinearLayout) {
                            LinearLayout layout = (LinearLayout) childAt;
                            // The starting slot's preview gets a white background as its
                            // highlight.
                            if (childIndex == selectedPreview) {
                                layout.setBackgroundColor(Color.WHITE);
                            }
                            ImageView view = layout.findViewById(R.id.image_preview);
                            view.setClickable(true);
                            // Each preview image is tagged with its child index and gets a
                            // PreviewClickListener bound to the shared picker view.
                            view.setTag(childIndex);
                            view.setOnClickListener(new PreviewClickListener(previewPicker));
                        }
                    }
                }
            }
        }

        // The dialog is created from the wrapped builder, with the title reset as white HTML text
        // before showing.
        AlertDialog pickerDialog = builder.builder.create();
        pickerDialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>Select Hair Color</font>"));
        pickerDialog.show();
        // The window background is replaced with the editor background color after the dialog is
        // shown.
        pickerDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.editor_backgroundColor)));
    }

}

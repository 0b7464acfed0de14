// Stand-in for the colour wheel picker library's dialog builder (library not served): an
// AlertDialog.Builder whose view is a column (pickerContainer) holding the wheel; the caller adds
// the optional lightness slider, alpha slider, hex box and preview row.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.zalmera.photoenhancer.R;

public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public LinearLayout pickerContainer;
    public ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    public boolean isLightnessSliderEnabled = true;
    public boolean isAlphaSliderEnabled = false;
    public boolean isBorderEnabled = true;    // border around the wheel and sliders
    public boolean isColorEditEnabled = false;
    public boolean isPreviewEnabled = false;
    public int pickerCount = 5;               // previews shown at most
    public Integer[] initialColor = {null, null, null, null, null};

    public ColorPickerDialogBuilder(Context context) {
        int padding = getDimensionAsPx(context, R.dimen.default_slider_height) / 2;
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        pickerContainer.setPadding(padding, padding, padding, 0);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** A dimension resource in whole pixels. */
    public static int getDimensionAsPx(Context context, int dimenId) {
        return (int) (context.getResources().getDimension(dimenId) + 0.5f);
    }

    /** Index of the last colour set before the first empty slot (0 when none is set). */
    public Integer getStartOffset(Integer[] colors) {
        int index = 0;
        for (int n = 0; n < colors.length && colors[n] != null; n++) {
            index = n;
        }
        return index;
    }

    /** The colour at that index, white when the slot is empty. */
    public int getStartColor(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[getStartOffset(colors)];
        return color == null ? -1 : color;
    }
}

// Stand-in for the colour wheel picker library's preview click (library not served): a tapped
// preview swatch (its index in the view's tag) becomes the colour being chosen.
package com.flask.colorpicker;

import android.view.View;

public class PreviewClickListener implements View.OnClickListener {
    public final ColorPickerView picker;

    public PreviewClickListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.selectPreview((Integer) view.getTag());
    }
}

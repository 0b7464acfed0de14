// Stand-in for the colour wheel picker library's "Choose" listener (library not served): told the
// chosen colour and the dialog's colours.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}

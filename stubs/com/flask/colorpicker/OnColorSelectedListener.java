// Stand-in for the colour wheel picker library's listener (library not served): told the colour
// picked on the wheel when the finger lifts.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}

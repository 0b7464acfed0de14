// Stand-in for the colour wheel picker library's helpers (library not served): a colour as
// "#AARRGGBB" or "#RRGGBB".
package com.flask.colorpicker;

public class Utils {
    public static String getHexString(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xffffff);
    }
}

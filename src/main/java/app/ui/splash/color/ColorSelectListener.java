/*
 * Callback through which the swatch adapter reports a chosen color as a hex string.
 */
package app.ui.splash.color;

public interface ColorSelectListener {
    void onColorSelected(String color);
}

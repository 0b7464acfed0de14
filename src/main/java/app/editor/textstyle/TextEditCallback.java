/*
 * Receives the font, color and bubble chosen in the style lists.
 */
package app.editor.textstyle;

import android.graphics.Typeface;

public interface TextEditCallback {

    void setTypeface(Typeface tf);

    void setTextColor(int colorInt);

    void setBubble(int imgResId, String bounds);
}

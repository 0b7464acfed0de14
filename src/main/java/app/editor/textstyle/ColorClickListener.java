/*
 * Handles a tap on a color row: it reads the colors entry counted from the end (with 10 colors,
 * position 2 reads colors[7]), parses it and passes the int to setTextColor.
 */
package app.editor.textstyle;

import android.graphics.Color;
import android.view.View;

import app.sticker.text.textstyle.ColorAdapter;

public class ColorClickListener implements View.OnClickListener {

    public final int position;
    public final ColorAdapter owner;

    public ColorClickListener(ColorAdapter owner, int position) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.callback.setTextColor(Color.parseColor(owner.colors[owner.colors.length - 1 - position]));
    }

}

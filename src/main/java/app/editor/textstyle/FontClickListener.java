/*
 * Handles a tap on a font row: it stores the position as the selection, sends the matching
 * typeface to the callback, then rebinds all rows so only this row stays highlighted.
 */
package app.editor.textstyle;

import android.view.View;

public class FontClickListener implements View.OnClickListener {

    public final int position;
    public final FontAdapter owner;

    public FontClickListener(FontAdapter owner, int position) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.selectedIndex = position;
        owner.callback.setTypeface(owner.typefaces.get(owner.selectedIndex));
        owner.notifyDataSetChanged();
    }

}

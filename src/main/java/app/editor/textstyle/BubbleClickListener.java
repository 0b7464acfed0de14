/*
 * Handles a tap on one bubble row: it records the row position as the adapter's selection and
 * sends that position's drawable and bound string to the callback.
 */
package app.editor.textstyle;

import android.view.View;

public class BubbleClickListener implements View.OnClickListener {

    public final int position;
    public final BubbleAdapter owner;

    public BubbleClickListener(BubbleAdapter owner, int position) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.selectedIndex = position;
        owner.callback.setBubble(owner.bubbleResIds[position], owner.bubbleBounds[position]);
    }

}

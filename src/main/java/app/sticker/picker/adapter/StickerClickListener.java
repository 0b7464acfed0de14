/*
 * Click handler for one sticker row: it keeps the adapter and the row's position and reports the
 * matching drawable from altStickerResIds to the adapter's listener.
 */
package app.sticker.picker.adapter;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        adapter.listener.selectSticker(adapter.altStickerResIds[position]);
    }

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

/*
 * Callback that receives the drawable resource id of the sticker a user tapped.
 */
package app.sticker.picker.adapter;

public interface StickerSelectionListener {
    void selectSticker(int stickerId);
}

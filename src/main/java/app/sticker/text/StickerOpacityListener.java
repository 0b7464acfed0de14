package app.sticker.text;

import android.widget.SeekBar;

/**
 * SeekBar handler for the opacity of the current sticker's drawable, such as the bubble.
 */
public class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {

    public final TextEditorView editor;

    /** Set once a move has opened the add-text dialog; cleared when the touch on the bar ends. */
    public boolean dialogOpened;

    public StickerOpacityListener(TextEditorView editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (editor.currentSticker != null) {
            // For example, progress 100 gives alpha 255 and 40 gives 102.
            editor.currentSticker.getDrawable().setAlpha((int) ((float) progress * 2.55f));
            editor.binding.stickerView.invalidate();
            editor.binding.bubbleOpacityValue.setText("" + progress);
        } else if (!dialogOpened) {
            // With no current sticker, the add-text dialog opens instead, once per touch.
            dialogOpened = true;
            editor.showAddTextDialog();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialogOpened = false;
    }
}

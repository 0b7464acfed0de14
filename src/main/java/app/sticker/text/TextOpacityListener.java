package app.sticker.text;

import android.widget.SeekBar;

import com.xiaopo.flying.sticker.TextSticker;

/**
 * SeekBar handler for the current text sticker's text opacity.
 */
public class TextOpacityListener implements SeekBar.OnSeekBarChangeListener {

    public final TextEditorView editor;

    /** Set once a move has opened the add-text dialog; cleared when the touch on the bar ends. */
    public boolean dialogOpened;

    public TextOpacityListener(TextEditorView editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (editor.currentSticker != null) {
            ((TextSticker) editor.currentSticker).textPaint.setAlpha((int) ((float) progress * 2.55f));
            editor.binding.stickerView.invalidate();
            editor.binding.textOpacityValue.setText("" + progress);
        } else if (!dialogOpened) {
            // With no current sticker, moving the bar opens the add-text dialog instead, once per
            // touch.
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

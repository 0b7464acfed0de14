package app.sticker.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import c.l.f_2;

import app.AppResources;
import app.EditorIcons;
import editor.binding.StickerItemBaseBinding;

/**
 * Adapter for the sticker strip. Thumbnails come from stickerResIds, and the drawable placed on
 * the canvas comes from altStickerResIds at the same index.
 */
public class StickerAdapter extends RecyclerView.d_2 {

    /**
     * Thumbnail ids shown in the list. The item count is this array's length.
     */
    public int stickerResIds[] = {
            EditorIcons.e_sticker_1, EditorIcons.e_sticker_2, EditorIcons.e_sticker_3, EditorIcons.e_sticker_4, EditorIcons.e_sticker_5,
            EditorIcons.e_sticker_6, EditorIcons.e_sticker_7, EditorIcons.e_sticker_8, EditorIcons.e_sticker_9, EditorIcons.e_sticker_10,
            EditorIcons.e_sticker_11, EditorIcons.e_sticker_12, EditorIcons.e_sticker_13, EditorIcons.e_sticker_14, EditorIcons.e_sticker_15,
            EditorIcons.e_sticker_16, EditorIcons.e_sticker_17, EditorIcons.e_sticker_18, EditorIcons.e_sticker_19, EditorIcons.e_sticker_20,
            EditorIcons.e_sticker_21, EditorIcons.e_sticker_22, EditorIcons.e_sticker_23, EditorIcons.e_sticker_24, EditorIcons.e_sticker_25,
            EditorIcons.e_sticker_26, EditorIcons.e_sticker_27, EditorIcons.e_sticker_28, EditorIcons.e_sticker_29, EditorIcons.e_sticker_30,
            EditorIcons.e_sticker_31, EditorIcons.e_sticker_32, EditorIcons.e_sticker_33, EditorIcons.e_sticker_34, EditorIcons.e_sticker_35,
            EditorIcons.e_sticker_36, EditorIcons.e_sticker_37, EditorIcons.e_sticker_38, EditorIcons.e_sticker_39, EditorIcons.e_stickert1, EditorIcons.e_stickert2, EditorIcons.e_stickert3, EditorIcons.e_stickert4, EditorIcons.e_stickert5, EditorIcons.e_stickert6, EditorIcons.e_stickert7, EditorIcons.e_stickert8, EditorIcons.e_stickert9, EditorIcons.e_stickert10, EditorIcons.e_stickert11, EditorIcons.e_stickert12, EditorIcons.e_stickert13, EditorIcons.e_stickert14, EditorIcons.e_stickert15, EditorIcons.e_stickert16, EditorIcons.e_stickert17
    };

    /**
     * Ids handed to the listener on click. This array must be at least as long as stickerResIds
     * and in the same order, or a click picks the wrong sticker or indexes out of bounds.
     */
    public int altStickerResIds[] = {
            EditorIcons.e_sticker_1, EditorIcons.e_sticker_2, EditorIcons.e_sticker_3, EditorIcons.e_sticker_4, EditorIcons.e_sticker_5,
            EditorIcons.e_sticker_6, EditorIcons.e_sticker_7, EditorIcons.e_sticker_8, EditorIcons.e_sticker_9, EditorIcons.e_sticker_10,
            EditorIcons.e_sticker_11, EditorIcons.e_sticker_12, EditorIcons.e_sticker_13, EditorIcons.e_sticker_14, EditorIcons.e_sticker_15,
            EditorIcons.e_sticker_16, EditorIcons.e_sticker_17, EditorIcons.e_sticker_18, EditorIcons.e_sticker_19, EditorIcons.e_sticker_20,
            EditorIcons.e_sticker_21, EditorIcons.e_sticker_22, EditorIcons.e_sticker_23, EditorIcons.e_sticker_24, EditorIcons.e_sticker_25,
            EditorIcons.e_sticker_26, EditorIcons.e_sticker_27, EditorIcons.e_sticker_28, EditorIcons.e_sticker_29, EditorIcons.e_sticker_30,
            EditorIcons.e_sticker_31, EditorIcons.e_sticker_32, EditorIcons.e_sticker_33, EditorIcons.e_sticker_34, EditorIcons.e_sticker_35,
            EditorIcons.e_sticker_36, EditorIcons.e_sticker_37, EditorIcons.e_sticker_38, EditorIcons.e_sticker_39, EditorIcons.e_sticker1, EditorIcons.e_sticker2, EditorIcons.e_sticker3, EditorIcons.e_sticker4, EditorIcons.e_sticker5, EditorIcons.e_sticker6, EditorIcons.e_sticker7, EditorIcons.e_sticker8, EditorIcons.e_sticker9, EditorIcons.e_sticker10, EditorIcons.e_sticker11, EditorIcons.e_sticker12, EditorIcons.e_sticker13, EditorIcons.e_sticker14, EditorIcons.e_sticker15, EditorIcons.e_sticker16, EditorIcons.e_sticker17
    };

    public StickerSelectionListener listener;

    /**
     * context is not used. parent must implement StickerSelectionListener, or the cast throws
     * ClassCastException.
     */
    public StickerAdapter(Context context, FrameLayout parent) {
        this.listener = (StickerSelectionListener) parent;
        f(true);
    }

    public class StickerViewHolder extends RecyclerView.z {

        public StickerItemBaseBinding binding;

        /**
         * The holder's item view is taken from the binding's f field.
         */
        public StickerViewHolder(StickerItemBaseBinding binding) {
            super(binding.f);
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        // Not attached to the parent here, because RecyclerView attaches the view itself.
        StickerItemBaseBinding binding = (StickerItemBaseBinding) f_2.c(LayoutInflater.from(parent.getContext()), AppResources.layout_sticker_adapter, parent, false);
        return new StickerViewHolder(binding);
    }

    @Override
    public void d(RecyclerView.z holder, int position) {
        final StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // Binds the thumbnail for this position.
        stickerViewHolder.binding.stickerView.setImageResource(stickerResIds[position]);
        stickerViewHolder.s(false);
        // A new listener is created on every bind, so a recycled row always reports its current
        // position.
        stickerViewHolder.a_4.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int a() {
        // Count follows the thumbnail array only.
        return stickerResIds.length;
    }
}

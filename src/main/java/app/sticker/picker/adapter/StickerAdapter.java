/*
 * Feeds the picker's horizontal sticker strip. Each row shows the image at its position in
 * stickerResIds. A tap is routed through a StickerClickListener, which sends the drawable at the
 * same index of altStickerResIds to the StickerSelectionListener given to the constructor. Item
 * ids equal positions, and the count comes from stickerResIds alone.
 */
package app.sticker.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.zalmera.photoenhancer.R;
import editor.binding.StickerItemBaseBinding;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * Thumbnails shown in the strip: 56 entries, of which the first 39 match altStickerResIds and
     * the last 17 differ by name.
     */
    public int stickerResIds[] = {
            R.drawable.e_sticker_1, R.drawable.e_sticker_2, R.drawable.e_sticker_3, R.drawable.e_sticker_4, R.drawable.e_sticker_5,
            R.drawable.e_sticker_6, R.drawable.e_sticker_7, R.drawable.e_sticker_8, R.drawable.e_sticker_9, R.drawable.e_sticker_10,
            R.drawable.e_sticker_11, R.drawable.e_sticker_12, R.drawable.e_sticker_13, R.drawable.e_sticker_14, R.drawable.e_sticker_15,
            R.drawable.e_sticker_16, R.drawable.e_sticker_17, R.drawable.e_sticker_18, R.drawable.e_sticker_19, R.drawable.e_sticker_20,
            R.drawable.e_sticker_21, R.drawable.e_sticker_22, R.drawable.e_sticker_23, R.drawable.e_sticker_24, R.drawable.e_sticker_25,
            R.drawable.e_sticker_26, R.drawable.e_sticker_27, R.drawable.e_sticker_28, R.drawable.e_sticker_29, R.drawable.e_sticker_30,
            R.drawable.e_sticker_31, R.drawable.e_sticker_32, R.drawable.e_sticker_33, R.drawable.e_sticker_34, R.drawable.e_sticker_35,
            R.drawable.e_sticker_36, R.drawable.e_sticker_37, R.drawable.e_sticker_38, R.drawable.e_sticker_39, R.drawable.e_stickert1, R.drawable.e_stickert2, R.drawable.e_stickert3, R.drawable.e_stickert4, R.drawable.e_stickert5, R.drawable.e_stickert6, R.drawable.e_stickert7, R.drawable.e_stickert8, R.drawable.e_stickert9, R.drawable.e_stickert10, R.drawable.e_stickert11, R.drawable.e_stickert12, R.drawable.e_stickert13, R.drawable.e_stickert14, R.drawable.e_stickert15, R.drawable.e_stickert16, R.drawable.e_stickert17
    };

    /**
     * Drawables actually added on tap, indexed by the same position as stickerResIds. Both arrays
     * hold 56 entries. If this one were shorter, a tap on a trailing row would throw
     * ArrayIndexOutOfBoundsException.
     */
    public int altStickerResIds[] = {
            R.drawable.e_sticker_1, R.drawable.e_sticker_2, R.drawable.e_sticker_3, R.drawable.e_sticker_4, R.drawable.e_sticker_5,
            R.drawable.e_sticker_6, R.drawable.e_sticker_7, R.drawable.e_sticker_8, R.drawable.e_sticker_9, R.drawable.e_sticker_10,
            R.drawable.e_sticker_11, R.drawable.e_sticker_12, R.drawable.e_sticker_13, R.drawable.e_sticker_14, R.drawable.e_sticker_15,
            R.drawable.e_sticker_16, R.drawable.e_sticker_17, R.drawable.e_sticker_18, R.drawable.e_sticker_19, R.drawable.e_sticker_20,
            R.drawable.e_sticker_21, R.drawable.e_sticker_22, R.drawable.e_sticker_23, R.drawable.e_sticker_24, R.drawable.e_sticker_25,
            R.drawable.e_sticker_26, R.drawable.e_sticker_27, R.drawable.e_sticker_28, R.drawable.e_sticker_29, R.drawable.e_sticker_30,
            R.drawable.e_sticker_31, R.drawable.e_sticker_32, R.drawable.e_sticker_33, R.drawable.e_sticker_34, R.drawable.e_sticker_35,
            R.drawable.e_sticker_36, R.drawable.e_sticker_37, R.drawable.e_sticker_38, R.drawable.e_sticker_39, R.drawable.e_sticker1, R.drawable.e_sticker2, R.drawable.e_sticker3, R.drawable.e_sticker4, R.drawable.e_sticker5, R.drawable.e_sticker6, R.drawable.e_sticker7, R.drawable.e_sticker8, R.drawable.e_sticker9, R.drawable.e_sticker10, R.drawable.e_sticker11, R.drawable.e_sticker12, R.drawable.e_sticker13, R.drawable.e_sticker14, R.drawable.e_sticker15, R.drawable.e_sticker16, R.drawable.e_sticker17
    };

    public StickerSelectionListener listener;

    public StickerAdapter(Context context, FrameLayout parent) {
        // The parent view must implement StickerSelectionListener, or this cast throws
        // ClassCastException. StickerPickerView does.
        this.listener = (StickerSelectionListener) parent;
        // Stable ids are safe here because getItemId returns the position and the list never
        // changes.
        setHasStableIds(true);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public StickerItemBaseBinding binding;

        public StickerViewHolder(StickerItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches the row itself.
        StickerItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_sticker_adapter, parent, false);
        return new StickerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        stickerViewHolder.binding.stickerView.setImageResource(stickerResIds[position]);
        // Marks the holder as not recyclable, so RecyclerView does not reuse this row's view for
        // another position.
        stickerViewHolder.setIsRecyclable(false);
        // A fresh listener is made on each bind and captures the position of this bind.
        stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Only the thumbnail array sets the count. With 56 entries, positions 0 to 55 are bound.
        return stickerResIds.length;
    }
}

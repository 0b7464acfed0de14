/*
 * Shows each entry of colors as a swatch row, tinting the row's icon with SRC_IN, and gives every
 * row a ColorClickListener holding this adapter and the row position. Ids equal positions, and
 * holders are kept out of recycling, so each row keeps its own binding.
 */
package app.sticker.text.textstyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;
import app.editor.textstyle.ColorClickListener;
import app.editor.textstyle.TextEditCallback;
import editor.binding.TextColorItemBaseBinding;

/**
 * Text colour swatches. Rows run from the last entry of colors to the first, the order
 * ColorClickListener reads them in.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    /**
     * Cast from the parent in the constructor, so a parent that is not a TextEditCallback throws
     * ClassCastException there.
     */
    public TextEditCallback callback;

    public String[] colors = {
            "#000000", "#808080", "#8B4513", "#FF1493", "#9400D3", "#0000FF", "#1E90FF",
            "#00CED1", "#008000", "#7CFC00", "#FFFF00", "#FFA500", "#FF0000", "#FFFFFF"
    };

    public ColorAdapter(Context context, FrameLayout parent) {
        // The parent FrameLayout must implement TextEditCallback.
        this.callback = (TextEditCallback) parent;
        // Stable ids hold because getItemId returns the position and the list never changes order.
        setHasStableIds(true);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextColorItemBaseBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_text_color_adapter, parent, false);
        return new ColorViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Position 0 reads index 13, "#FFFFFF", and position 13 reads index 0, "#000000".
        // Color.parseColor throws on a string it cannot parse.
        holder.binding.iconView.setColorFilter(Color.parseColor(colors[colors.length - 1 - position]), PorterDuff.Mode.SRC_IN);
        holder.itemView.setOnClickListener(new ColorClickListener(this, position));
        // A holder marked this way is not handed to another row, so its colour and listener stay
        // with this position.
        holder.setIsRecyclable(false);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // 14 rows for the 14 entries. Changing colors changes the count with no other edit.
        return colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public TextColorItemBaseBinding binding;

        public ColorViewHolder(TextColorItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

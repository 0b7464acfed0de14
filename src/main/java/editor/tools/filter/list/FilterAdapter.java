/*
 * Lists six named colour filters as horizontal rows, each showing one shared scaled-down copy of
 * the picture through its own ColorMatrixColorFilter. Tapping a row records it as selected and
 * hands a fresh filter built from the same matrix to the controller's selectFilter. It then
 * rebinds every row so only the tapped name takes the selection colour. The names and matrices
 * arrays are read by the same index, so each name needs a matrix at that position.
 */
package editor.tools.filter.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;
import editor.binding.FilterItemBinding;
import editor.tools.filter.FilterController;

/**
 * Horizontal list of filters; each row shows a thumbnail of the picture through its filter and
 * the filter's name.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    public Context context;
    public FilterController controller;
    public Bitmap thumbnail;
    /**
     * -1 matches no row, so no name is highlighted until the first tap.
     */
    public int selectedPosition = -1;

    /**
     * Sets the row count, so matrices must have a row for each index here.
     */
    public String[] names = {"Mono", "Sepia", "Invert", "Warm", "Cool", "Fade"};

    // Colour matrices (4x5, row-major) in the order of names.
    public float[][] matrices = {
            {0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {1.2f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0},
            {0.8f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 0, 0, 0, 1, 0},
            {0.8f, 0, 0, 0, 40, 0, 0.8f, 0, 0, 40, 0, 0, 0.8f, 0, 40, 0, 0, 0, 1, 0}};

    public class ViewHolder extends RecyclerView.ViewHolder {
        public FilterItemBinding binding;

        public ViewHolder(FilterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The thumbnail is 120 px wide, with the height kept in proportion by integer division. A
     * 1200x900 picture gives 120x90, while a 1000x5 picture gives 0, which Math.max raises to 1.
     */
    public FilterAdapter(Context context, FilterController controller, Bitmap bitmap) {
        this.context = context;
        this.controller = controller;
        // One small copy serves every row's thumbnail.
        this.thumbnail = Bitmap.createScaledBitmap(bitmap, 120, Math.max(1, 120 * bitmap.getHeight() / bitmap.getWidth()), true);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.binding.thumbnailView.setImageBitmap(thumbnail);
        // The filter is set on the ImageView, not drawn into the shared thumbnail, so one bitmap
        // serves rows with different filters. Each output channel is one matrix row times (R, G,
        // B, A, 1); with the third matrix, red 40 becomes -40 + 255 = 215.
        holder.binding.thumbnailView.setColorFilter(new ColorMatrixColorFilter(matrices[position]));
        holder.binding.nameView.setText(names[position]);
        // The highlight is decided at bind time, so a new selectedPosition shows only after the
        // rows are rebound.
        holder.binding.nameView.setTextColor(context.getResources().getColor(selectedPosition == position ? R.color.editor_selection : R.color.editor_icon_textColor));
        // The listener keeps the position from this bind, and the full rebind after each tap
        // replaces it.
        holder.itemView.setOnClickListener(view -> {
            selectedPosition = position;
            // This is a new filter object from the same matrix; selectFilter also shows the
            // strength bar and sets it to its maximum.
            controller.selectFilter(new ColorMatrixColorFilter(matrices[position]));
            // Rebinds all rows so the old selection loses its colour and the new one gains it.
            notifyDataSetChanged();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        FilterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_filter_adapter, parent, false);
        return new ViewHolder(binding);
    }
}

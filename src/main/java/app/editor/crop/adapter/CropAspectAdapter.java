/*
 * Shows the crop ratios as text rows. The picked row gets the selection colour and every other row
 * the normal icon colour. A tap records the row, redraws the list and reports the row index and
 * its ratio pair to the listener. labels and ratios are parallel arrays read by row position. Free
 * and Original both carry 0,0, so the listener can only tell them apart by index.
 */
package app.editor.crop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;

/**
 * The crop ratio list: free, square, the picture's own ratio and fixed ratios, each with its
 * label; the picked one is marked and handed to the listener.
 */
public class CropAspectAdapter extends RecyclerView.Adapter<CropAspectAdapter.RatioHolder> {

    /**
     * labels and ratios must keep the same length and order. getItemCount counts labels, while
     * onClick indexes ratios with the same position.
     */
    public static final String[] labels = {"Free", "1:1", "Original", "4:3", "3:4", "3:2", "2:3", "16:9", "9:16", "4:5", "5:4"};
    public static final float[][] ratios = {{0, 0}, {1, 1}, {0, 0}, {4, 3}, {3, 4}, {3, 2}, {2, 3}, {16, 9}, {9, 16}, {4, 5}, {5, 4}};

    public final Context context;
    public final AspectRatioListener listener;
    /**
     * Starts on Free, row 0.
     */
    public int selectedIndex = 0;

    public CropAspectAdapter(Context context, AspectRatioListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioHolder(LayoutInflater.from(context).inflate(R.layout.layout_crop_ratio_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RatioHolder holder, int position) {
        // The row layout's root is the TextView itself, so the holder keeps no other view.
        TextView label = (TextView) holder.itemView;
        label.setText(labels[position]);
        label.setTextColor(context.getResources().getColor(position == selectedIndex ? R.color.editor_selection : R.color.editor_icon_textColor));
        // Each bind makes a new listener that captures this row's position.
        label.setOnClickListener(new RatioClickListener(position));
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public class RatioHolder extends RecyclerView.ViewHolder {
        public RatioHolder(View itemView) {
            super(itemView);
        }
    }

    public class RatioClickListener implements View.OnClickListener {
        public final int position;

        public RatioClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            selectedIndex = position;
            // The whole list is redrawn so the row picked before loses its colour too. Tapping
            // 4:3, row 3, then sends (3, 4f, 3f).
            notifyDataSetChanged();
            listener.selectAspectRatio(position, ratios[position][0], ratios[position][1]);
        }
    }
}

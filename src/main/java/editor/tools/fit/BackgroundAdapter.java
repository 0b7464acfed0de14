/*
 * Fills the Fit tool's horizontal list with one blurred-picture entry followed by one entry per
 * colour, and marks the entry at selectedIndex. A tap moves the mark by rebinding all rows. It
 * also puts the same bitmap or colour into the FitView's blurredView. Rows read
 * fitView.blurredBitmap when they are bound, so the first row shows whatever that field holds at
 * that moment.
 */
package editor.tools.fit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;

import editor.binding.BlurItemBinding;

/**
 * The Fit tool's backgrounds: first the blurred picture, then solid colours; the picked one is
 * marked and shown behind the picture.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {

    /**
     * These are opaque ARGB colours; colors[i] appears at list position i + 1, giving 11 rows for
     * these 10.
     */
    public static final int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63};

    public final Context context;
    public final FitView fitView;
    /**
     * 0 marks the blurred entry before any tap.
     */
    public int selectedIndex = 0;

    public BackgroundAdapter(Context context, FitView fitView) {
        this.context = context;
        this.fitView = fitView;
    }

    @Override
    public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BlurItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_fit_adapter, parent, false);
        return new BackgroundHolder(binding);
    }

    @Override
    public void onBindViewHolder(BackgroundHolder holder, int position) {
        BlurItemBinding binding = holder.binding;
        // Both views sit in each row, and the unused one is made INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (position == 0) {
            binding.blurView.setImageBitmap(fitView.blurredBitmap);
            binding.blurView.setVisibility(View.VISIBLE);
            binding.colorView.setVisibility(View.INVISIBLE);
        } else {
            // Position 3, for example, shows colors[2].
            binding.colorView.setImageDrawable(new ColorDrawable(colors[position - 1]));
            binding.colorView.setVisibility(View.VISIBLE);
            binding.blurView.setVisibility(View.INVISIBLE);
        }
        binding.selectionView.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        // Each bind creates a new listener that carries this row's position.
        binding.getRoot().setOnClickListener(new BackgroundClickListener(position));
    }

    @Override
    public int getItemCount() {
        return colors.length + 1;
    }

    public class BackgroundHolder extends RecyclerView.ViewHolder {
        public final BlurItemBinding binding;

        public BackgroundHolder(BlurItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class BackgroundClickListener implements View.OnClickListener {
        public final int position;

        public BackgroundClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            selectedIndex = position;
            // Rebinds every row so the selection view shows only on the tapped entry.
            notifyDataSetChanged();
            // Uses the same position-to-colour mapping as onBindViewHolder, so the background
            // matches the tapped row.
            if (position == 0)
                fitView.binding.blurredView.setImageBitmap(fitView.blurredBitmap);
            else
                fitView.binding.blurredView.setImageDrawable(new ColorDrawable(colors[position - 1]));
        }
    }
}

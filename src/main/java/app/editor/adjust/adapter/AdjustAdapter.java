/*
 * Shows the six adjustment tools as a row of icon-and-label cells and highlights the selected one.
 * Each cell gets a click listener that carries its position. A click reports the tool to the panel
 * and rebinds the list so the highlight moves.
 */
package app.editor.adjust.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;
import editor.binding.AdjustItemBinding;

/**
 * Horizontal list adapter for adjustment items
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder>
{
	public Context context;
	public AdjustSelectionListener listener;
	/**
	 * labels and iconIds are parallel arrays indexed by position, and the item count comes from
	 * iconIds.
	 */
	public String[] labels = { "Brightness", "Contrast", "Exposure", "Warmth", "Saturation", "Sharpness" };
	public int[] iconIds = new int[] { R.drawable.e_icon_brightness, R.drawable.e_icon_contrast, R.drawable.e_icon_exposure, R.drawable.e_icon_warmth,
			R.drawable.e_icon_saturation, R.drawable.e_icon_sharpness };
	/**
	 * A value of -1 highlights no cell.
	 */
	public int selectedPosition = -1;

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		public AdjustItemBinding binding;

		public ViewHolder(AdjustItemBinding adjustItemBinding)
		{
			super(adjustItemBinding.getRoot());
			this.binding = adjustItemBinding;
		}
	}

	public AdjustAdapter(Context context, FrameLayout frameLayout)
	{
		// The cast throws ClassCastException unless the given layout implements
		// AdjustSelectionListener, as AdjustView does.
		this.listener = (AdjustSelectionListener) frameLayout;
		this.context = context;
		// Stable ids are the positions (getItemId), so a row scrolled into view keeps its own tool.
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemCount()
	{
		return iconIds.length;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int i)
	{
		viewHolder.binding.iconImage.setImageResource(iconIds[i]);
		viewHolder.binding.labelText.setText(labels[i]);
		// Holders are not recycled, so each cell keeps the listener and colors bound to its own
		// position.
		viewHolder.setIsRecyclable(false);
		viewHolder.itemView.setOnClickListener(new AdjustItemClickListener(AdjustAdapter.this, i));

		if (selectedPosition == i)
		{
			// The selected cell shows its icon untinted with the selection text color, while the
			// others get a faded tint.
			viewHolder.binding.iconImage.setColorFilter(null);
			viewHolder.binding.labelText.setTextColor(context.getResources().getColor(R.color.editor_selection));
		}
		else
		{
			viewHolder.binding.iconImage.setColorFilter(context.getResources().getColor(R.color.editor_fade_iconColor));
			viewHolder.binding.labelText.setTextColor(context.getResources().getColor(R.color.editor_icon_textColor));
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
		// attachToParent is false because RecyclerView adds the item view itself.
		AdjustItemBinding binding = DataBindingUtil.inflate(from, R.layout.layout_adjust_adapter, viewGroup, false);
		AdjustAdapter.ViewHolder viewHolder = new AdjustAdapter.ViewHolder(binding);
		return viewHolder;
	}

}

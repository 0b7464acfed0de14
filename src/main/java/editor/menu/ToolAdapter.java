/*
 * Feeds the editor's tool menu. Each row shows the icon and title at its position from two
 * parallel arrays. A tap sends that row's title to the ToolSelectionListener, which is the context
 * passed in. The row count comes from titles, so icons must have at least as many entries; both
 * hold 13.
 */
package editor.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import editor.R;
import editor.binding.SubMenuBaseBinding;

/**
 * The editor's tool menu: one row per tool with its icon and title; a tap hands the title to
 * the listener, which opens the tool whose title matches.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    public Context context;

    public ToolSelectionListener listener;

    // Titles exactly as EditorPage.selectTool matches them.
    public String[] titles = {"RGB", "Splash", "Fit", "Text", "Sticker", "Rotate", "White\nBalance",
            "Tune", "Details", "Filter", "Draw", "Crop", "Vignette"};

    /**
     * Matched to titles by index, so reordering one array without the other gives rows the wrong
     * icon.
     */
    public int[] icons = {R.drawable.e_menu_rgb, R.drawable.e_menu_splash, R.drawable.e_menu_fit,
            R.drawable.e_menu_text, R.drawable.e_menu_sticker, R.drawable.e_menu_rotate,
            R.drawable.e_menu_white_balance, R.drawable.e_menu_tune, R.drawable.e_menu_details,
            R.drawable.e_menu_filter, R.drawable.e_menu_draw, R.drawable.e_menu_crop,
            R.drawable.e_menu_vignette};

    /**
     * The context must implement ToolSelectionListener.
     */
    public ToolAdapter(Context context) {
        this.context = context;
        // A context that does not implement ToolSelectionListener fails here with a
        // ClassCastException when the adapter is built.
        this.listener = (ToolSelectionListener) context;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated without attaching it to the parent, because the RecyclerView adds
        // rows itself.
        SubMenuBaseBinding itemBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_tool_adapter, parent, false);

        return new ToolViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, final int position) {
        holder.binding.iconView.setImageResource(icons[position]);
        holder.binding.titleView.setText(titles[position]);
        // A new listener is made on each bind, so a recycled row sends the title of its current
        // position rather than an earlier one.
        holder.itemView.setOnClickListener(new ToolClickListener(titles[position]));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Captures one title and passes it unchanged to selectTool, including the line break in
     * "White\nBalance".
     */
    public class ToolClickListener implements View.OnClickListener {

        public final String title;

        public ToolClickListener(String title) {
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            listener.selectTool(title);
        }
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach the icon and title views without
     * looking them up again.
     */
    public class ToolViewHolder extends RecyclerView.ViewHolder {

        public SubMenuBaseBinding binding;

        public ToolViewHolder(SubMenuBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}

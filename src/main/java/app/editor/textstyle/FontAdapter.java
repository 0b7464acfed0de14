/*
 * Supplies a RecyclerView with one row per bundled font, drawing each label in its own typeface.
 * The constructor loads all typefaces from the app's assets and keeps them in typefaces, in the
 * same order as fontPaths. The row at selectedIndex gets the selection color and the others get
 * the normal icon text color. FontClickListener changes selectedIndex, passes the typeface to the
 * TextEditCallback and asks for a full rebind so the highlight moves.
 */
package app.editor.textstyle;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;
import editor.binding.TextItemBaseBinding;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    /**
     * Row shown highlighted; it starts at the first font, fontPaths[0].
     */
    public int selectedIndex = 0;

    public TextEditCallback callback;

    /**
     * Used to read assets in the constructor and color resources when binding.
     */
    public Context context;

    /**
     * Loaded once, in fontPaths order; its size is the item count.
     */
    public ArrayList<Typeface> typefaces;

    /**
     * Asset paths read by Typeface.createFromAsset; a missing file makes the constructor throw.
     */
    public String[] fontPaths = {
            "fonts/roboto_regular.ttf",

            "fonts/agent_orange.ttf",
            "fonts/airplanes_in_the_night_sky_personal.ttf",
            "fonts/aka_potsley.ttf",
            "fonts/alfabetix.ttf",
            "fonts/anna_regular.ttf",
            "fonts/atomic_bomb.ttf",
            "fonts/austie_bost_blueberry_muffins.ttf",
            "fonts/bastard.ttf",
            "fonts/blank.ttf",
            "fonts/blessed_day_personal.ttf",
            "fonts/bring_tha_noize_personal.ttf",
            "fonts/cajun_boogie_personal.ttf",
            "fonts/chipperfield_and_bailey.ttf",
            "fonts/dampf_platzs_solid.ttf",
            "fonts/data_control_personal.ttf",
            "fonts/dodger_personal.ttf",
            "fonts/freebooter_script.ttf",
            "fonts/hanging_by_a_thread_personal.ttf",
            "fonts/hardkaze_personal.ttf",
            "fonts/honey_script_semi_bold.ttf",
            "fonts/liquidism.ttf",
            "fonts/mickey.ttf",
            "fonts/myriad_pro_bold.ttf",
            "fonts/old_english.ttf",
            "fonts/oliver_tue_les_fourmis_personal.ttf",
            "fonts/perpetua.ttf",
            "fonts/rapscallion.ttf",
            "fonts/vanilla_whale.ttf",
            "fonts/vinque.ttf",
            "fonts/wedding_nightmares_personal.ttf",
            "fonts/zipper_blues_outline.ttf"
    };


    public FontAdapter(Context context, FrameLayout parent) {
        this.context  = context;
        // Throws ClassCastException unless the parent implements TextEditCallback.
        this.callback = (TextEditCallback) parent;
        setHasStableIds(true);

        typefaces = new ArrayList<>();
        for (int i = 0; i < fontPaths.length; i++) {
            // Every font is created up front, so construction cost grows with the length of the
            // list.
            typefaces.add(Typeface.createFromAsset(context.getAssets(), fontPaths[i]));
        }

    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        TextItemBaseBinding itemBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_text_font_adapter, parent, false);

        return new FontViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        holder.binding.labelView.setTypeface(typefaces.get(position));
        holder.itemView.setOnClickListener(new FontClickListener(this, position));
        // Not recyclable, so holders are dropped when they go off screen rather than reused for
        // other positions.
        holder.setIsRecyclable(false);

        // Each bind sets the color explicitly, so after notifyDataSetChanged the previously
        // selected row returns to the normal color.
        if (selectedIndex == position) {
            holder.binding.labelView.setTextColor(context.getResources().getColor(R.color.editor_selection));
        } else {
            holder.binding.labelView.setTextColor(context.getResources().getColor(R.color.editor_icon_textColor));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return typefaces.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public TextItemBaseBinding binding;

        public FontViewHolder(TextItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}

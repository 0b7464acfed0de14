/*
 * Supplies a RecyclerView with one row per callout bubble, showing a thumbnail in each row and
 * attaching a BubbleClickListener that carries the row position. Three parallel arrays are indexed
 * by that same position: thumbnails for display, and bubble drawables and bound strings for the
 * TextEditCallback that the constructor takes from the parent view. When a row is tapped, the
 * listener records the position in selectedIndex and forwards the matching drawable and bound
 * string to that callback.
 */
package app.editor.textstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;
import editor.binding.BubbleItemBaseBinding;

public class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.BubbleViewHolder> {

    /**
     * Last tapped position, written by BubbleClickListener; as an int field it starts at 0.
     */
    public int selectedIndex;

    /**
     * Receiver of the chosen bubble; it is the parent FrameLayout, cast in the constructor.
     */
    public TextEditCallback callback;

    /**
     * Drawables handed to the callback on click. Its length sets getItemCount, so the other two
     * arrays must hold at least as many entries, or a bind or tap at a high position throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] bubbleResIds = {
            R.drawable.e_callout_0,
            R.drawable.e_callout_1,
            R.drawable.e_callout_2,
            R.drawable.e_callout_3,
            R.drawable.e_callout_4,
            R.drawable.e_callout_5,
            R.drawable.e_callout_6,
            R.drawable.e_callout_7,
            R.drawable.e_callout_8,
            R.drawable.e_callout_9,
            R.drawable.e_callout_10,
            R.drawable.e_callout_11,
            R.drawable.e_callout_12,
            R.drawable.e_callout_13,
            R.drawable.e_callout_14,
            R.drawable.e_callout_15,
            R.drawable.e_callout_16,
            R.drawable.e_callout_17,
            R.drawable.e_callout_18,
            R.drawable.e_callout_19,
            R.drawable.e_callout_20,
            R.drawable.e_callout_21,
            R.drawable.e_callout_22,
            R.drawable.e_callout_23,
            R.drawable.e_callout_24,
            R.drawable.e_callout_25,
            R.drawable.e_callout_26,
            R.drawable.e_callout_27,
            R.drawable.e_callout_28,
            R.drawable.e_callout_29,
            R.drawable.e_callout_30
    };

    /**
     * Thumbnails shown in the list; entry 0 uses a different drawable from bubbleResIds[0], while
     * every later entry repeats the bubble drawable at the same index.
     */
    public int[] bubbleThumbResIds = {
            R.drawable.e_no_thumb,
            R.drawable.e_callout_1,
            R.drawable.e_callout_2,
            R.drawable.e_callout_3,
            R.drawable.e_callout_4,
            R.drawable.e_callout_5,
            R.drawable.e_callout_6,
            R.drawable.e_callout_7,
            R.drawable.e_callout_8,
            R.drawable.e_callout_9,
            R.drawable.e_callout_10,
            R.drawable.e_callout_11,
            R.drawable.e_callout_12,
            R.drawable.e_callout_13,
            R.drawable.e_callout_14,
            R.drawable.e_callout_15,
            R.drawable.e_callout_16,
            R.drawable.e_callout_17,
            R.drawable.e_callout_18,
            R.drawable.e_callout_19,
            R.drawable.e_callout_20,
            R.drawable.e_callout_21,
            R.drawable.e_callout_22,
            R.drawable.e_callout_23,
            R.drawable.e_callout_24,
            R.drawable.e_callout_25,
            R.drawable.e_callout_26,
            R.drawable.e_callout_27,
            R.drawable.e_callout_28,
            R.drawable.e_callout_29,
            R.drawable.e_callout_30
    };

    /**
     * One bound string per bubble, passed unchanged to setBubble together with bubbleResIds at the
     * same index; nothing here parses it.
     */
    public String[] bubbleBounds = {
            "1:1:374:269",
            "46:83:322:221",
            "53:56:312:199",
            "11:10:367:104",
            "71:115:295:280",
            "50:48:329:192",
            "52:71:311:304",
            "51:121:304:281",
            "42:42:354:210",
            "18:18:351:208",
            "44:37:321:193",
            "59:48:324:188",
            "48:36:319:224",
            "56:45:332:186",
            "23:21:177:366",
            "62:31:344:318",
            "48:59:315:231",
            "16:18:348:364",
            "14:17:331:364",
            "67:107:309:277",
            "13:14:359:184",
            "72:74:287:261",
            "83:135:316:314",
            "60:58:323:319",
            "58:59:313:314",
            "25:30:195:353",
            "26:18:344:104",
            "34:71:317:226",
            "65:109:316:284",
            "51:86:298:278",
            "24:29:197:377"
    };


    public BubbleAdapter(Context context, FrameLayout parent) {
        // The parent must implement TextEditCallback, otherwise this cast throws
        // ClassCastException.
        this.callback = (TextEditCallback) parent;
        // Stable ids are the positions (getItemId), so a row scrolled back into view keeps its own
        // bubble.
        setHasStableIds(true);
    }

    @Override
    public BubbleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        BubbleItemBaseBinding itemBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_text_bubble_adapter, parent, false);


        return new BubbleViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(BubbleViewHolder holder, final int position) {
        // The row shows the thumbnail for this position, not the drawable that a tap sends.
        holder.binding.iconView.setImageResource(bubbleThumbResIds[position]);
        // A new listener per bind fixes the position that the row reports when tapped.
        holder.itemView.setOnClickListener(new BubbleClickListener(this, position));
        // Marks the holder not recyclable, so RecyclerView drops it when it scrolls off instead of
        // putting it back in the pool for another position.
        holder.setIsRecyclable(false);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id pairs with setHasStableIds(true); the ids stay unique
        // because positions are unique.
        return position;
    }

    @Override
    public int getItemCount() {
        return bubbleResIds.length;
    }

    /**
     * Holds the data-bound row so onBindViewHolder can reach iconView without view lookups.
     */
    public class BubbleViewHolder extends RecyclerView.ViewHolder {

        public BubbleItemBaseBinding binding;

        public BubbleViewHolder(BubbleItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}

package editor.tools.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.photoenhancer.R;
import editor.binding.DrawEditorBinding;
import editor.binding.ToolColorBinding;

/**
 * The Draw tool's view. Its static part holds the colour level tables that the Tune tool's warmth
 * step reads: index 10..110, neutral (255 on every channel) at 60.
 */
public class ColorCurves extends FrameLayout {

    /**
     * Per-channel levels of a white point from 9000 K (index 10, cool) to 4000 K (index 110, warm),
     * 50 K a step, each divided by the 6500 K white at index 60.
     */
    public static final int[] redLevels = new int[121];

    public static final int[] greenLevels = new int[121];

    public static final int[] blueLevels = new int[121];

    static {
        // Every level is divided by the 6500 K colour, so index 60 comes out at 255 on all three
        // channels.
        float[] neutral = kelvinToRgb(6500);
        // The loop fills all 121 entries: index 0 is 9500 K and index 120 is 3500 K, beyond the
        // 10..110 span described above.
        for (int index = 0; index < redLevels.length; index++) {
            // Each index step is 50 K around 6500 K at index 60, so index 10 gives 9000 K and
            // index 110 gives 4000 K.
            float[] rgb = kelvinToRgb(6500 - (index - 60) * 50);
            // Shifting by 127.5, clamping to ±127.5 and shifting back keeps the level in 0..255.
            // At index 10, blue works out to 255 * 255 / 250.0 ≈ 260 and is held at 255, while red
            // gives about 210.
            redLevels[index] = Math.round(clamp(255 * rgb[0] / neutral[0] - 127.5f, 127.5f) + 127.5f);
            greenLevels[index] = Math.round(clamp(255 * rgb[1] / neutral[1] - 127.5f, 127.5f) + 127.5f);
            blueLevels[index] = Math.round(clamp(255 * rgb[2] / neutral[2] - 127.5f, 127.5f) + 127.5f);
        }
    }

    /**
     * The colour of a black body at the given temperature, each channel 0..255, after the usual
     * curve fit of the blackbody table.
     */
    private static float[] kelvinToRgb(float kelvin) {
        float t = kelvin / 100f;
        // Red stays 255 up to 6600 K. The power branch only runs for t above 66, so its base t -
        // 60 is always above 6.
        float red = t <= 66 ? 255 : (float) (329.698727446 * Math.pow(t - 60, -0.1332047592));
        float green = t <= 66 ? (float) (99.4708025861 * Math.log(t) - 161.1195681661)
                : (float) (288.1221695283 * Math.pow(t - 60, -0.0755148492));
        // The 66 test comes first, so blue is 255 from 6600 K up and 0 at 1900 K and below.
        // Between those, log(t - 10) only sees arguments above 9.
        float blue = t >= 66 ? 255 : t <= 19 ? 0 : (float) (138.5177312231 * Math.log(t - 10) - 305.0447927307);
        return new float[]{red, green, blue};
    }

    /**
     * Keeps value within -limit..limit.
     */
    public static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }

    public Bitmap bitmap;

    public DrawEditorBinding binding;

    public ColorCurves(Context context) {
        super(context);

        LayoutInflater from = LayoutInflater.from(context);
        // With attachToRoot true, the inflated layout is added as this frame's child.
        binding = DataBindingUtil.inflate(from, R.layout.layout_draw, this, true);
        DrawToolHandler handler = new DrawToolHandler(context, this);
        binding.setModel(handler);
        binding.toolListener = handler;

        binding.optionsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The adapter is an inner class that writes to this view's binding on a tap, so binding
        // must already be set.
        binding.optionsList.setAdapter(new ColorListAdapter());
    }

    /**
     * Always reports the click as handled.
     */
    @Override
    public boolean callOnClick() {
        // super is not called, so no click listener runs from here.
        return true;
    }

    /**
     * The layout's model: the mode buttons' listeners read its context and owner, and the five
     * size buttons call onToolAction.
     */
    public static class DrawToolHandler {
        public Context context;
        public ColorCurves owner;

        public DrawToolHandler(Context context, ColorCurves owner) {
            this.context = context;
            this.owner = owner;
        }

        /**
         * Size n (1..5) gives a brush of 5 * n dp.
         */
        public void onToolAction(View view, int size) {
            // Sizes 1..5 are passed on as 0..4.
            owner.binding.drawView.setStrokeWidth(size - 1);
        }
    }

    /**
     * The brush colours; the selected row shows its mark. Row 0, white, is the draw view's
     * starting colour.
     */
    public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ColorViewHolder> {

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public ToolColorBinding binding;

            public ColorViewHolder(ToolColorBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public int selectedIndex = 0;

        public String[] colors = {
                "#FFFFFF",
                "#000000",
                "#FF0000",
                "#FF4500",
                "#FFA500",
                "#FFFF00",
                "#7CFC00",
                "#228B22",
                "#40E0D0",
                "#1E90FF",
                "#0000CD",
                "#8A2BE2",
                "#FF00FF",
                "#C71585",
                "#D2691E"};

        @Override
        public int getItemCount() {
            return colors.length;
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ToolColorBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_draw_color_adapter, parent, false);
            return new ColorViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, final int position) {
            // SRC_IN keeps the icon's shape and replaces its colour with the row's colour.
            holder.binding.ivDrawColor.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_IN);
            holder.binding.ivDrawColorSelected.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
            // The captured position stays valid because every tap rebinds all rows.
            holder.itemView.setOnClickListener(view -> {
                selectedIndex = position;
                // This binding is the enclosing ColorCurves' binding, not the holder's.
                binding.drawView.setDrawColor(Color.parseColor(colors[position]));
                // A full refresh moves the selection mark to the new row.
                notifyDataSetChanged();
            });
        }
    }
}

package app.ui.splash.color;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import d.b.a.i;
import d.b.a.k.a;
import com.zalmera.photoenhancer.R;
import editor.binding.ColorItemBaseBinding;

/**
 * Swatch list for the splash screen; entry 0 opens a color wheel instead of picking white.
 */
public class ColorAdapter extends RecyclerView.Adapter {

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorItemBaseBinding binding;

        public ColorViewHolder(ColorItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ColorSelectListener listener;
    public Context context;
    /**
     * -1 means nothing is selected yet; only entries 1 and up are ever stored.
     */
    public int selectedIndex = -1;
    /**
     * Index 0 is reserved for the color wheel entry, so its value is never sent to the listener.
     */
    public String[] colors = {
            "#ffffff",
                    "#FF0000",
                    "#FF4500",
                    "#FFA500",
                    "#FFFF00",
                    "#7CFC00",
                    "#228B22",
                    "#00FA9A",
                    "#20B2AA",
                    "#40E0D0",
                    "#7FFFD4",
                    "#1E90FF",
                    "#0000CD",
                    "#4169E1",
                    "#8A2BE2",
                    "#9400D3",
                    "#FF00FF",
                    "#C71585",
                    "#D2691E",
                    "#BC8F8F"};

    /**
     * layout must implement ColorSelectListener or this cast throws.
     */
    public ColorAdapter(Context context, FrameLayout layout) {
        this.listener = (ColorSelectListener) layout;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;

        // The wheel entry shows its own image with no tint; every other entry is tinted with its
        // color.
        if (position == 0){
            viewHolder.binding.colorWheelView.setVisibility(View.VISIBLE);
            viewHolder.binding.colorItemView.setColorFilter(null);
        } else {
            viewHolder.binding.colorWheelView.setVisibility(View.INVISIBLE);
            viewHolder.binding.colorItemView.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_IN);
        }

        // position is captured per bind, so the click uses the index bound at that time.
        viewHolder.itemView.setOnClickListener(view -> {
            // open color wheel
        if (position == 0) showColorPickerDialog();
        else {
                // Only real swatches update the selection; opening the wheel leaves it as it was.
                selectedIndex = position;
                listener.onColorSelected(colors[position]);
            }
            // A full refresh moves the selection mark to the new item and clears the old one.
            notifyDataSetChanged();
        });

        if (selectedIndex == position) {
            // Both branches make the holder non-recyclable, so every item keeps its own view.
            viewHolder.setIsRecyclable(false);
            viewHolder.binding.selectionView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setIsRecyclable(false);
            viewHolder.binding.selectionView.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ColorItemBaseBinding binding = (ColorItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.layout_splash_color_adapter, parent, false);
        return new ColorViewHolder(binding);
    }


    // builds and shows the color wheel picker dialog, preselecting the current color
    public final void showColorPickerDialog(){
        Context context = this.context;
        d.b.a.k.c_2 builder = new d.b.a.k.c_2(context);
        builder.a.setTitle("Select Hair Color");
        int selectedIndex = this.selectedIndex;
        int childIndex = 0;
        // Preselects the current swatch in the picker; with no selection or the wheel entry the
        // picker keeps its default.
        if (selectedIndex > 0) {
            int parseColor = Color.parseColor(colors[selectedIndex]);
            builder.p[0] = parseColor;
        }
        d.b.a.l.c_2 renderer = j.i.o0(d.b.a.c_2.b_2.CIRCLE);
        builder.c.setRenderer(renderer);
        // Density 12 sets how many color rings and steps the wheel draws.
        builder.c.setDensity(12);
        // Picking on the wheel itself does nothing; only the dialog buttons act.
        d.b.a.f_2 colorSelectedListener = new d.b.a.f_2() {
            @Override
            public void a(int color) {

            }
        };
        builder.c.t.add(colorSelectedListener);
        a clickListener = (dialog, color, colors) -> listener.onColorSelected(String.format("#%06X", 0xFFFFFF & color));
        AlertDialog.Builder dialogBuilder = builder.a;
        d.b.a.k.b_2 positiveListener = new d.b.a.k.b_2(builder, clickListener);
        AlertDialog.Builder positiveParams = dialogBuilder;
        positiveParams.setPositiveButton("Choose", positiveListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        AlertDialog.Builder negativeParams = builder.a;
        negativeParams.setNegativeButton("Cancel", cancelListener);
        Context dialogContext = negativeParams.getContext();
        d.b.a.c_2 pickerView = builder.c;
        Integer[] initialColors = builder.p;
        // Finds which of the initial colors to show as selected; that index is read from
        // initialColors below.
        int intValue = builder.c(initialColors);
        pickerView.k = initialColors;
        pickerView.l = intValue;
        Integer initialColor = initialColors[intValue];
        // A null slot falls back to -1, which is opaque white.
        pickerView.c(initialColor == null ? -1 : initialColor, true);
        builder.c.setShowBorder(builder.j);
        if (builder.h) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    d.b.a.k.c_2.a(dialogContext, d.b.a.g.default_slider_height));
            (builder.d_4 = new d.b.a.m.c_2(dialogContext)).setLayoutParams(params);
            builder.b.addView(builder.d_4);
            builder.c.setLightnessSlider(builder.d_4);
            builder.d_4.setColor(builder.b(builder.p));
            builder.d_4.setShowBorder(builder.j);
        }
        if (builder.i) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    d.b.a.k.c_2.a(dialogContext, d.b.a.g.default_slider_height));
            (builder.e = new d.b.a.m.b_2(dialogContext)).setLayoutParams(params);
            builder.b.addView(builder.e);
            builder.c.setAlphaSlider(builder.e);
            builder.e.setColor(builder.b(builder.p));
            builder.e.setShowBorder(builder.j);
        }
        if (builder.k) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            (builder.f = (EditText) View.inflate(dialogContext, i.color_edit, null))
                    .setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            builder.f.setSingleLine();
            builder.f.setVisibility(8);
            // With the alpha slider the text box allows "#AARRGGBB" (9 chars); otherwise "#RRGGBB"
            // (7).
            int maxLength = builder.i ? 9 : 7;
            builder.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            builder.b.addView(builder.f, params);
            builder.f.setText(j.i.d0(builder.b(builder.p), builder.i));
            builder.c.setColorEdit(builder.f);
        }
        if (builder.l) {
            (builder.g_3 = (LinearLayout) View.inflate(dialogContext, i.color_preview, null)).setVisibility(8);
            builder.b.addView(builder.g_3);
            if (builder.p.length != 0) {
                int index = 0;
                while (true) {
                    Integer[] pickerColors = builder.p;
                    // Previews stop at the first null, at the array's end, or at builder.m,
                    // whichever comes first.
                    if (index >= pickerColors.length || index >= builder.m || pickerColors[index] == null) {
                        break;
                    }
                    LinearLayout layout = (LinearLayout) View.inflate(dialogContext, i.color_selector, null);
                    ((ImageView) layout.findViewById(d.b.a.h.image_preview))
                            .setImageDrawable(new ColorDrawable(builder.p[index].intValue()));
                    builder.g_3.addView(layout);
                    index++;
                }
            } else {
                ((ImageView) View.inflate(dialogContext, i.color_selector, null)).setImageDrawable(new ColorDrawable(-1));
            }
            builder.g_3.setVisibility(0);
            d.b.a.c_2 previewPicker = builder.c;
            LinearLayout previewLayout = builder.g_3;
            Integer selectedPreview = builder.c(builder.p);
            if (previewLayout != null) {
                previewPicker.y = previewLayout;
                if (selectedPreview == null) {
                    // With no selected preview the first one is marked.
                    selectedPreview = 0;
                }
                int childCount = previewLayout.getChildCount();
                if (childCount != 0 && previewLayout.getVisibility() == 0) {
                    for (; childIndex < childCount; childIndex++) {
                        View childAt = previewLayout.getChildAt(childIndex);
                        if (childAt instanceof LinearLayout) {
                            LinearLayout layout = (LinearLayout) childAt;
                            if (childIndex == selectedPreview.intValue()) {
                                layout.setBackgroundColor(-1);
                            }
                            ImageView view = (ImageView) layout.findViewById(d.b.a.h.image_preview);
                            view.setClickable(true);
                            // The tag keeps each preview's index so its click listener knows which
                            // one was tapped.
                            view.setTag(Integer.valueOf(childIndex));
                            view.setOnClickListener(new d.b.a.d_2(previewPicker));
                        }
                    }
                }
            }
        }

        AlertDialog pickerDialog = builder.a.create();
        // The title is set again as HTML so it shows in white on the dark background.
        pickerDialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>Select Hair Color</font>"));
        pickerDialog.show();
        // The window exists only after show(), so the background is set afterwards.
        pickerDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.editor_backgroundColor)));
    }

}

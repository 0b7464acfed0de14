// Stand-in for the colour wheel picker library's preview click (library not served): a tapped
// preview swatch (its index in the view's tag) becomes the colour being chosen.
package d.b.a;

import android.view.View;

public class d_2 implements View.OnClickListener {
    public final c_2 picker;

    public d_2(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.selectPreview((Integer) view.getTag());
    }
}

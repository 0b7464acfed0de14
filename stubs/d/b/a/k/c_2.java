// Stand-in for the colour wheel picker library's dialog builder (library not served): an
// AlertDialog.Builder (a) whose view is a column (b) holding the wheel (c); the caller adds the
// optional lightness slider (h), alpha slider (i), hex box (k) and preview row (l).
package d.b.a.k;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public AlertDialog.Builder a;
    public LinearLayout b;
    public d.b.a.c_2 c;
    public d.b.a.m.c_2 d_4;
    public d.b.a.m.b_2 e;
    public EditText f;
    public LinearLayout g_3;
    public boolean h = true;    // lightness slider
    public boolean i = false;   // alpha slider
    public boolean j = true;    // border around the wheel and sliders
    public boolean k = false;   // hex box
    public boolean l = false;   // preview row
    public int m = 5;           // previews shown at most
    public Integer[] p = {null, null, null, null, null};   // initial colours

    public c_2(Context context) {
        int padding = a(context, d.b.a.g.default_slider_height) / 2;
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setGravity(Gravity.CENTER_HORIZONTAL);
        b.setPadding(padding, padding, padding, 0);
        c = new d.b.a.c_2(context);
        b.addView(c, new LinearLayout.LayoutParams(-1, -2));
        a.setView(b);
    }

    /** A dimension resource in whole pixels. */
    public static int a(Context context, int dimenId) {
        return (int) (context.getResources().getDimension(dimenId) + 0.5f);
    }

    /** Index of the last colour set before the first empty slot (0 when none is set). */
    public Integer c(Integer[] colors) {
        int index = 0;
        for (int n = 0; n < colors.length && colors[n] != null; n++) {
            index = n;
        }
        return index;
    }

    /** The colour at that index, white when the slot is empty. */
    public int b(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[c(colors)];
        return color == null ? -1 : color;
    }
}

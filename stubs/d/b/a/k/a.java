// Stand-in for the colour wheel picker library's "Choose" listener (library not served): told the
// chosen colour and the dialog's colours.
package d.b.a.k;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int color, Integer[] colors);
}

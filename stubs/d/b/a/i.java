// Stand-in for the colour wheel picker library's layout resources (library not served): the app's R.
package d.b.a;

public final class i {
    public static final int color_edit = com.zalmera.photoenhancer.R.layout.color_edit;
    public static final int color_preview = com.zalmera.photoenhancer.R.layout.color_preview;
    public static final int color_selector = com.zalmera.photoenhancer.R.layout.color_selector;
}

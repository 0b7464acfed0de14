// Stand-in for the colour wheel picker library's dimension resources (library not served): the app's R.
package d.b.a;

public final class g {
    public static final int default_slider_height = com.zalmera.photoenhancer.R.dimen.default_slider_height;
}

// Stand-in for the colour wheel picker library's id resources (library not served): the app's R.
package d.b.a;

public final class h {
    public static final int image_preview = com.zalmera.photoenhancer.R.id.image_preview;
}

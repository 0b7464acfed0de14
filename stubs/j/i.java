// Stand-in for the colour wheel picker library's helpers (library not served): the renderer for a
// wheel kind and a colour as "#AARRGGBB" or "#RRGGBB".
package j;

public class i {
    public static d.b.a.l.c_2 o0(d.b.a.c_2.b_2 type) {
        return new d.b.a.l.c_2(type == d.b.a.c_2.b_2.FLOWER);
    }

    public static String d0(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xffffff);
    }
}

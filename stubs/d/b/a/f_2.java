// Stand-in for the colour wheel picker library's listener (library not served): told the colour
// picked on the wheel when the finger lifts.
package d.b.a;

public interface f_2 {
    void a(int color);
}

// Stand-in for the ad SDK's ad request (ad services are not rebuilt here): a request carries no
// targeting, and its builder a() only makes one.
package d.c.b.a.a;

public class e_2 {

    public static class a {

        public e_2 a() {
            return new e_2();
        }
    }
}

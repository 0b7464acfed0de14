// Stand-in for the ad SDK's full-screen ad (ad services are not rebuilt here): a request never
// loads one, so isLoaded() stays false and show() has nothing to show.
package d.c.b.a.a;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void a(e_2 request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

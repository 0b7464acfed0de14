// Stand-in for the ad SDK's full-screen ad (ad services are not rebuilt here): a request never
// loads one, so isLoaded() stays false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Fixed false here; the SDK returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}

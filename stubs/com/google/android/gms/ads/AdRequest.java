// Stand-in for the ad SDK's ad request (ad services are not rebuilt here): a request carries no
// targeting, and its builder only makes one.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

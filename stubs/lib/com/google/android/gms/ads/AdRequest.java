// Stand-in for Google Mobile Ads (play-services-ads), which needs Google Play services and Google's
// ad servers. Plain: a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

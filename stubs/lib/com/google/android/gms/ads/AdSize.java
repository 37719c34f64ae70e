// Stand-in for Google Mobile Ads (play-services-ads), which needs Google Play services and Google's
// ad servers. Plain: a size token only.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}

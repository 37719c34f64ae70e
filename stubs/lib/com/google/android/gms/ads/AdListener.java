// Stand-in for Google Mobile Ads (play-services-ads), which needs Google Play services and Google's
// ad servers. Plain: callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The real SDK's code for an invalid request, used here for a missing ad unit id. */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** The load rule of both ad kinds: it works when the ad unit id is not empty. */
    static boolean loads(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    /** Tells a load's result; listener may be null when none was set. */
    static void report(AdListener listener, boolean loaded) {
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}

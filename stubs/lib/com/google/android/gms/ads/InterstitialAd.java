// Stand-in for Google Mobile Ads (play-services-ads), which needs Google Play services and Google's
// ad servers. Plain: a load succeeds when the ad unit id is non-empty; show() draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The result is posted to the main looper and goes to the listener set by then, because
     * callers may set the listener after calling this.
     */
    public void loadAd(AdRequest request) {
        final boolean ok = AdListener.loads(adUnitId);
        mainHandler.post(() -> {
            loaded = ok;
            AdListener.report(adListener, ok);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Uses up the loaded ad: it is reported opened and then closed at once, as there is nothing
     * to show. Does nothing when no ad is loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}

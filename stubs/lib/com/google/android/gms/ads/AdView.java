// Stand-in for Google Mobile Ads (play-services-ads), which needs Google Play services and Google's
// ad servers. Plain: an empty view; a load succeeds when the ad unit id is non-empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The view stays empty; it takes a phone banner's height (50dp) whatever the size. */
    public void setAdSize(AdSize adSize) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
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
            AdListener.report(adListener, ok);
        });
    }
}

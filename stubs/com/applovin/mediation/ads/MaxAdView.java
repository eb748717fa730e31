// Stand-in for AppLovin MAX's MaxAdView (not served here): a plain FrameLayout; no banner is ever
// loaded, so it stays empty.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    private String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoRefresh() {
    }

    /** No ad service here: the banner stays empty. */
    public void loadAd() {
        Log.d("MaxAdView", "loadAd(" + adUnitId + "): no ad filled (stand-in)");
    }
}

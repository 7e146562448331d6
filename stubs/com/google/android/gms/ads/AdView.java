// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner's place on the screen; it stays empty. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored, like setAdSize and loadAd, unlike the SDK.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Reports later: a native ad whose headline names the ad unit, or the failure. */
    public void loadAd(AdRequest adRequest) {
        // In this stub, unlike the SDK, the result depends only on whether a network is active
        // when the posted report runs.
        MobileAds.report(builder.context,
                () -> builder.nativeAdListener.onNativeAdLoaded(new NativeAd(builder.adUnitId)),
                () -> builder.adListener.onAdFailedToLoad(new LoadAdError()));
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

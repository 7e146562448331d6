/*
 * Keeps up to two preloaded interstitial ads for the whole app: a primary slot and a backup slot,
 * both requested with the same ad unit id. onCreate starts the ads SDK, builds one load callback
 * and one show callback for each slot, and then starts loading both slots. showInterstitial shows
 * whichever slot is ready, trying the primary first, or starts a load when neither is ready. Each
 * slot's callbacks set that slot's ad field and loading flag, and a dismissed ad reloads its own
 * slot.
 */
package com.mv.telugu.samethalu.telugu;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ApplicationClass extends Application {
    private InterstitialAd interstitialAd;
    private InterstitialAd backupInterstitialAd;
    InterstitialAdLoadCallback adLoadCallback, backupAdLoadCallback;
    FullScreenContentCallback adShowCallback, backupAdShowCallback;
    /**
     * Each flag is true from the moment a load is requested until that slot's load callback
     * reports success or failure. showInterstitial reads the flags so it never starts a second
     * request for a slot that is already loading.
     */
    boolean adLoading = false, backupAdLoading = false;

    /**
     * When both slots are empty, this call shows nothing. It only starts at most one load: for the
     * primary slot if that slot is idle, otherwise for the backup slot if idle, so a later call
     * can show the result.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else if (backupInterstitialAd != null) {
            backupInterstitialAd.show(activity);
        } else {
            if (!adLoading) {
                //ads not loaded
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), adRequest, adLoadCallback);
                adLoading = true;
            } else if (!backupAdLoading) {
                //backup ads not loaded
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), adRequest, backupAdLoadCallback);
                backupAdLoading = true;
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(ApplicationClass.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The loaded ad gets this slot's show callback, so dismissing it clears and
                // reloads this slot rather than the backup.
                ApplicationClass.this.interstitialAd = interstitialAd;
                ApplicationClass.this.interstitialAd.setFullScreenContentCallback(adShowCallback);
                adLoading = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the flag on failure lets the next showInterstitial call with both slots
                // empty retry this load.
                interstitialAd = null;
                adLoading = false;
            }
        };

        adShowCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The slot is emptied and refilled right away, so a later call finds a fresh ad
                // instead of the one just shown.
                interstitialAd = null;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), adRequest, adLoadCallback);
                adLoading = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed show empties the slot but does not reload it. The reload happens on a
                // later showInterstitial call that finds both slots empty.
                interstitialAd = null;
                adLoading = false;
            }
        };

        //initial adload
        AdRequest adRequest = new AdRequest.Builder().build();
        // This load starts only after adLoadCallback and adShowCallback are assigned, because
        // onAdLoaded reads adShowCallback when the ad arrives.
        InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), adRequest, adLoadCallback);
        adLoading = true;

        //backup ad callbacks
        backupAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                backupInterstitialAd = null;
                backupAdLoading = false;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                backupInterstitialAd = interstitialAd;
                backupInterstitialAd.setFullScreenContentCallback(backupAdShowCallback);
                backupAdLoading = false;
            }
        };

        backupAdShowCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                backupInterstitialAd = null;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), adRequest, backupAdLoadCallback);
                backupAdLoading = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                backupInterstitialAd = null;
                backupAdLoading = false;
            }
        };

        //initial backup ad load
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // This request runs alongside the primary one, so both slots can hold an ad soon after
        // startup. Its callbacks are assigned just above because load receives the field's current
        // value.
        InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), adRequest2, backupAdLoadCallback);
        backupAdLoading = true;
    }
}

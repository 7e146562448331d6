/*
 * Runs the start screen: it requests a native ad, falls back to a banner when that fails, and
 * wires four buttons. Start opens PagerActivity, while more, share and rate hand off to the store
 * or the share sheet through intents. Any exception those intents throw, such as no app to handle
 * them, is swallowed, so the tap does nothing. Back does not leave the screen; it starts AppsClass
 * instead.
 */
package com.mv.telugu.samethalu.telugu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.samethalu.telugu.ads.TemplateView;
import com.mv.telugu.samethalu.telugu.apps.AppsClass;

import banner.BannerAdHelper;

/**
 * The type Home screen.
 */
public class HomeScreen extends Activity{
    TextView startButton;
    LinearLayout shareButton;
    LinearLayout rateButton;
    LinearLayout moreButton;

    @Override
    public void onBackPressed() {
        // There is no super call, so this activity is not finished on back; AppsClass is started
        // on top of it.
        startActivity(new Intent(getApplicationContext(), AppsClass.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        // On success the native ad fills the template view and makes it visible. On failure
        // BannerAdHelper loads a banner into adContainer, so a banner is requested only when the
        // native ad fails.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);
                        template.setVisibility(View.VISIBLE);
                    }
                }).withAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        new BannerAdHelper(HomeScreen.this,HomeScreen.this).load(findViewById(R.id.adContainer));
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());



        startButton = findViewById(R.id.start);
        shareButton = findViewById(R.id.share);
        rateButton = findViewById(R.id.rate);
        moreButton = findViewById(R.id.more);
        // The font is read from the app assets by file name. createFromAsset throws if that file
        // is missing, and only the start button uses this font.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        startButton.setTypeface(typeface);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),PagerActivity.class));

            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try
                {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    // Opens a store search by publisher through the market scheme. If no installed
                    // app handles that scheme, startActivity throws and the empty catch ignores
                    // it.
                    intent.setData(Uri.parse("market://search?q=pub:"+"Example Studio"));
                    startActivity(intent);
                }
                catch (Exception e){}
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try
                {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text is a store page address built from this app's package name,
                    // so it follows the package without hard-coding it.
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
                catch (Exception e)

                {

                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The %1$s placeholder receives the package name, which opens this app's own
                    // store page for rating.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });


    }
}

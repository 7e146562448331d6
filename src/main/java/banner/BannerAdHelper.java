/*
 * Builds a banner ad view from the banner_id string resource and puts it into a caller's container
 * before starting its load. The activity constructs the view, and the context only resolves the ad
 * unit id.
 */
package banner;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mv.telugu.samethalu.telugu.R;

/**
 * Puts a banner ad into a container; the screens fall back to it when their native ad fails.
 */
public class BannerAdHelper {
    Activity activity;
    Context context;

    public BannerAdHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Adds a banner AdView for the banner ad unit to the container and loads it.
     */
    public void load(RelativeLayout adContainer) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(context.getString(R.string.banner_id));
        adView.setAdSize(AdSize.BANNER);
        // The view is attached before loading, so the slot holds a banner even when no ad arrives.
        // Each call adds another view, and nothing removes an earlier one.
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

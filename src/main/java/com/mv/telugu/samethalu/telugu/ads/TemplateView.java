/*
 * A frame view that inflates template_view into itself and hides itself when it is built.
 * setNativeAd copies an ad's headline and body into the headline and body text views but never
 * changes visibility, so a caller must make the view visible.
 */
package com.mv.telugu.samethalu.telugu.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.samethalu.telugu.R;

/**
 * Shows a native ad's headline and body. It stays gone until the screen has an ad for it.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.template_view, this);
        setVisibility(GONE);
    }

    public void setNativeAd(NativeAd nativeAd) {
        ((TextView) findViewById(R.id.headline)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.body)).setText(nativeAd.getBody());
    }
}

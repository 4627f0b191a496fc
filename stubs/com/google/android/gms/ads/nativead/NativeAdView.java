// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here:
// only the members the app calls. No ad ever fills: every load ends in the failure callback (no fill).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View bodyView, iconView, callToActionView, headlineView, imageView, advertiserView, starRatingView, priceView, storeView;
    private MediaView mediaView;
    private AdChoicesView adChoicesView;

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Only stored here, as are the asset views below; Google Mobile Ads registers the ad with this
     * view to track clicks and impressions.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
    public void setBodyView(View v) { bodyView = v; }
    public void setIconView(View v) { iconView = v; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public void setHeadlineView(View v) { headlineView = v; }
    public void setImageView(View v) { imageView = v; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public void setAdChoicesView(AdChoicesView v) { adChoicesView = v; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public void setPriceView(View v) { priceView = v; }
    public void setStoreView(View v) { storeView = v; }
}

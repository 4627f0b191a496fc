// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here:
// only the members the app calls. No ad ever fills: every load ends in the failure callback (no fill).
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public abstract class UnifiedNativeAdMapper {
    private String headline, body, callToAction, store, advertiser, price;
    private Double starRating;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private View adChoicesContent;
    private boolean overrideClickHandling, overrideImpressionRecording;

    public void setHeadline(String v) { headline = v; }
    public void setBody(String v) { body = v; }
    public void setCallToAction(String v) { callToAction = v; }
    public void setStarRating(Double v) { starRating = v; }
    public void setStore(String v) { store = v; }
    public void setIcon(NativeAd.Image v) { icon = v; }
    /**
     * Only the icon can be read back in this stub; Google Mobile Ads' mapper also has a getter for
     * each other asset and flag.
     */
    public NativeAd.Image getIcon() { return icon; }
    public void setAdvertiser(String v) { advertiser = v; }
    public void setImages(List<NativeAd.Image> v) { images = v; }
    public void setPrice(String v) { price = v; }
    public void setAdChoicesContent(View v) { adChoicesContent = v; }
    public void setOverrideClickHandling(boolean v) { overrideClickHandling = v; }
    public void setOverrideImpressionRecording(boolean v) { overrideImpressionRecording = v; }

    public void trackViews(View containerView, Map<String, View> clickableAssets, Map<String, View> nonClickableAssets) { }
    public void handleClick(View view) { }
    public void recordImpression() { }
    public void untrackView(View view) { }
}

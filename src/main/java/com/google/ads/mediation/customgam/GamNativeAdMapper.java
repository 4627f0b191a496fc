/*
 * Adapts an SDK NativeAd into a UnifiedNativeAdMapper so the mediation layer can render it with
 * the app's own views. The constructor copies each non-null asset onto the mapper, wraps the icon
 * and images in the older formats Image interface, and creates an AdChoicesView for the given
 * Context. When the mediation layer calls trackViews with the app's asset views, the mapper wraps
 * the container's first child in a NativeAdView bound to the same NativeAd. It then registers the
 * asset views found by key, and because both override flags are false, the SDK handles clicks and
 * impressions itself.
 */
package com.google.ads.mediation.customgam;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.StringDecoder;

public class GamNativeAdMapper extends UnifiedNativeAdMapper {
    private final String TAG = GamNativeAdMapper.class.getSimpleName();
    /**
     * Kept because trackViews binds it to a new NativeAdView and reads its media content from it.
     */
    private final NativeAd mNativeAd;
    /**
     * Created once per mapper and given both to setAdChoicesContent and to the NativeAdView in
     * trackViews, so the same view instance is used in both places.
     */
    private final AdChoicesView adChoicesView;

    public GamNativeAdMapper(Context context, NativeAd mNativeAd) {
        this.mNativeAd = mNativeAd;

        if (this.mNativeAd.getHeadline() != null) {
            setHeadline(mNativeAd.getHeadline());
        }

        if (this.mNativeAd.getBody() != null) {
            setBody(mNativeAd.getBody());
        }

        if (this.mNativeAd.getCallToAction() != null) {
            setCallToAction(mNativeAd.getCallToAction());
        }

        if (this.mNativeAd.getStarRating() != null) {
            setStarRating(mNativeAd.getStarRating());
        }

        if (this.mNativeAd.getStore() != null) {
            setStore(mNativeAd.getStore());
        }

        if (this.mNativeAd.getIcon() != null) {
            // The icon wrapper reads the ad's icon again on each call instead of capturing it.
            // requireNonNull makes a missing drawable or URI throw NullPointerException rather
            // than return null, and the scale is reported as 0.
            setIcon(new com.google.android.gms.ads.formats.NativeAd.Image() {
                        @Override
                        public Drawable getDrawable() {
                            return Objects.requireNonNull(Objects.requireNonNull(mNativeAd.getIcon()).getDrawable());
                        }

                        @Override
                        public double getScale() {
                            return 0;
                        }

                        @Override
                        public Uri getUri() {
                            return Objects.requireNonNull(Objects.requireNonNull(mNativeAd.getIcon()).getUri());
                        }
                    }
            );
        }


        if (this.mNativeAd.getAdvertiser() != null) {
            setAdvertiser(mNativeAd.getAdvertiser());
        }

        List<com.google.android.gms.ads.formats.NativeAd.Image> imageList = new ArrayList<com.google.android.gms.ads.formats.NativeAd.Image>();

        // Only images with both a drawable and a URI are kept; for example, three images where one
        // lacks its drawable give a list of two, and an ad with no images gives an empty list.
        for (NativeAd.Image image : mNativeAd.getImages()) {
            if (image.getDrawable() != null && image.getUri() != null) {
                imageList.add(new com.google.android.gms.ads.formats.NativeAd.Image() {

                    @Override
                    public Drawable getDrawable() {
                        return image.getDrawable();
                    }

                    @Override
                    public double getScale() {
                        return 0;
                    }

                    @Override
                    public Uri getUri() {
                        return image.getUri();
                    }
                });
            }
        }

        setImages(imageList);

        if (this.mNativeAd.getPrice() != null) {
            setPrice(this.mNativeAd.getPrice());
        }

        // Attaching the AdChoicesView here lets the mediation layer place it in the layout before
        // trackViews runs.
        adChoicesView = new AdChoicesView(context);
        setAdChoicesContent(adChoicesView);

        // With both overrides false, clicks and impressions are recorded through the NativeAdView
        // built in trackViews, not through handleClick or recordImpression.
        setOverrideClickHandling(false);
        setOverrideImpressionRecording(false);
    }

    /**
     * Checks the clickable map first, so a key present in both maps resolves to the clickable
     * view; returns null when neither map has the key.
     */
    public final View findAssetView(String key, Map<String, View> clickableAssets,
                                    Map<String, View> nonClickableAssets) {
        if (clickableAssets.containsKey(key)) {
            return clickableAssets.get(key);
        }
        if (nonClickableAssets.containsKey(key)) {
            return nonClickableAssets.get(key);
        }
        return null;
    }

    @Override
    public void trackViews(
            View containerView,
            Map<String, View> clickableAssets,
            Map<String, View> nonClickableAssets) {
        // The cast requires the container to be a ViewGroup; a container with no children is
        // logged and left untracked, because there is no child to move into the NativeAdView.
        ViewGroup viewGroup = (ViewGroup) containerView;
        if (viewGroup.getChildCount() <= 0) {
            Log.e(TAG,
                    StringDecoder.decode("", ""));
            return;
        }
        NativeAdView adView = new NativeAdView(containerView.getContext());
        adView.setNativeAd(mNativeAd);
        View bodyView = findAssetView(StringDecoder.decode("", ""), clickableAssets,
                nonClickableAssets);
        if (bodyView != null) {
            adView.setBodyView(bodyView);
        }
        View iconView = findAssetView(StringDecoder.decode("", ""), clickableAssets,
                nonClickableAssets);
        if (iconView != null) {
            adView.setIconView(iconView);
        }
        View callToActionView =
                findAssetView(StringDecoder.decode("", ""), clickableAssets,
                        nonClickableAssets);
        if (callToActionView != null) {
            adView.setCallToActionView(callToActionView);
        }
        View headlineView = findAssetView(StringDecoder.decode("", ""), clickableAssets,
                nonClickableAssets);
        if (headlineView != null) {
            adView.setHeadlineView(headlineView);
        }
        View imageView = findAssetView(StringDecoder.decode("", ""), clickableAssets,
                nonClickableAssets);
        if (imageView != null) {
            adView.setImageView(imageView);
        }
        View mediaView = findAssetView(StringDecoder.decode("", ""), clickableAssets,
                nonClickableAssets);
        // Media content is bound only when the asset is an SDK MediaView; any other view, or none,
        // leaves the NativeAdView without a media view.
        if (mediaView instanceof MediaView) {
            MediaView nativeMediaView = (MediaView) mediaView;
            nativeMediaView.setMediaContent(mNativeAd.getMediaContent());
            adView.setMediaView(nativeMediaView);
        }
        if (this.adChoicesView != null) {
            adView.setAdChoicesView(this.adChoicesView);
        }
        View advertiserView = findAssetView(StringDecoder.decode("", ""),
                clickableAssets, nonClickableAssets);
        if (advertiserView != null) {
            adView.setAdvertiserView(advertiserView);
        }
        View starRatingView = findAssetView(StringDecoder.decode("", ""),
                clickableAssets, nonClickableAssets);
        if (starRatingView != null) {
            adView.setStarRatingView(starRatingView);
        }
        View priceView = findAssetView(StringDecoder.decode("", ""), clickableAssets,
                nonClickableAssets);
        if (priceView != null) {
            adView.setPriceView(priceView);
        }
        View storeView = findAssetView(StringDecoder.decode("", ""), clickableAssets,
                nonClickableAssets);
        if (storeView != null) {
            adView.setStoreView(storeView);
        }
        // Reparents only the container's first child: it is removed, added inside the
        // NativeAdView, and the NativeAdView takes its place at index 0, so the app's layout ends
        // up wrapped by the SDK view while any other children stay beside it.
        View firstChild = viewGroup.getChildAt(0);
        viewGroup.removeView(firstChild);
        adView.addView(firstChild);
        viewGroup.addView(adView, 0);
    }

    /**
     * handleClick, recordImpression and untrackView all defer to the base class without added
     * behaviour.
     */
    @Override
    public void handleClick(View view) {
        super.handleClick(view);
    }

    @Override
    public void recordImpression() {
        super.recordImpression();
    }

    @Override
    public void untrackView(View view) {
        super.untrackView(view);
    }
}

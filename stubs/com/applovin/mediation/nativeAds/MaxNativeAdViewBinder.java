// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, pre-13 API), not rebuilt here:
// only the members the app calls. No ad ever fills: every load ends in the SDK's failure callback.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdViewBinder {
    final View root;
    final int title, body, advertiser, icon, media, options, cta;

    private MaxNativeAdViewBinder(Builder b) {
        root = b.root;
        title = b.title;
        body = b.body;
        advertiser = b.advertiser;
        icon = b.icon;
        media = b.media;
        options = b.options;
        cta = b.cta;
    }

    public static class Builder {
        private final View root;
        private int title, body, advertiser, icon, media, options, cta;

        public Builder(View root) {
            this.root = root;
        }

        public Builder setTitleTextViewId(int id) { title = id; return this; }
        public Builder setBodyTextViewId(int id) { body = id; return this; }
        public Builder setAdvertiserTextViewId(int id) { advertiser = id; return this; }
        public Builder setIconImageViewId(int id) { icon = id; return this; }
        public Builder setMediaContentViewGroupId(int id) { media = id; return this; }
        public Builder setOptionsContentViewGroupId(int id) { options = id; return this; }
        public Builder setCallToActionButtonId(int id) { cta = id; return this; }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}

// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, pre-13 API), not rebuilt here:
// only the members the app calls. No ad ever fills: every load ends in the SDK's failure callback.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.root != null) addView(binder.root);
    }

    private <T extends View> T find(int id) {
        return id != 0 && binder.root != null ? binder.root.findViewById(id) : null;
    }

    public TextView getTitleTextView() { return find(binder.title); }
    public TextView getBodyTextView() { return find(binder.body); }
    public ImageView getIconImageView() { return find(binder.icon); }
    public Button getCallToActionButton() { return find(binder.cta); }
    public ViewGroup getMainView() { return find(binder.media); }
    public ViewGroup getOptionsContentViewGroup() { return find(binder.options); }
}

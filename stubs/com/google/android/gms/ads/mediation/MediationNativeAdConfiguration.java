// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here:
// only the members the app calls. No ad ever fills: every load ends in the failure callback (no fill).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAdOptions;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    private final NativeAdOptions options;

    public MediationNativeAdConfiguration(Context context, Bundle serverParameters, NativeAdOptions options) {
        super(context, serverParameters);
        this.options = options;
    }

    public NativeAdOptions getNativeAdOptions() { return options; }
}

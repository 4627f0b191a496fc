/*
 * Loads one native ad through the Google Mobile Ads AdLoader for an ad unit id read from JSON
 * server parameters, and hands it to the mediation layer. The constructor stores the configuration
 * and load callback, and loadAd does the rest. loadAd parses the parameters, sets the debug and
 * video-blocking flags, fails at once on an empty id, then builds and starts the AdLoader. On a
 * loaded ad it either rejects video or wraps the ad in GamNativeAdMapper and reports success. The
 * returned MediationNativeAdCallback is kept so the AdListener can forward clicks, impressions,
 * opens and closes to it.
 */
package com.google.ads.mediation.customgam;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONObject;

import unnamed.StringDecoder;

@SuppressLint("LongLogTag")
public class GamCustomNative {
    /**
     * Set only by the onSuccess call in onNativeAdLoaded; until then it is null, so listener
     * events that arrive earlier throw inside their try blocks and are only logged.
     */
    private MediationNativeAdCallback mediationNativeAdCallback;
    private GamNativeAdMapper mapper;
    private NativeAd mNativeAd;
    private final MediationNativeAdConfiguration mediationNativeAdConfiguration;
    private final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;
    private final String TAG = GamCustomNative.class.getSimpleName();
    /**
     * Public and false by default; loadAd changes it only when the server parameters contain the
     * debug key.
     */
    public boolean debug = false;


    public GamCustomNative(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        this.mediationNativeAdConfiguration = mediationNativeAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;

    }

    /**
     * The null test runs first, so the later calls cannot throw on a null id. Besides a
     * zero-length id, an id equal to a decoded constant (case ignored) also counts as empty.
     */
    private static boolean isEmptyAdId(String adId){
        return adId == null || adId.equalsIgnoreCase(StringDecoder.decode("", "")) ||adId.length() == 0;
    }


    public void loadAd() {

        String mNativeId = "";
        boolean mustBlockVideo = false;
        // The Bundle lookup defaults to "", so a missing key reaches new JSONObject(""), which
        // throws; the catch logs it, mNativeId stays "" and the request fails below.
        String serverParams = mediationNativeAdConfiguration.getServerParameters().getString(StringDecoder.decode("", ""), "");
        try {
            if (serverParams != null) {
                JSONObject serverParam = new JSONObject(serverParams);
                mNativeId = serverParam.optString(StringDecoder.decode("", ""),"");
                if (serverParam.has(StringDecoder.decode("", ""))) {
                    String debugMode = serverParam.optString(StringDecoder.decode("", ""),"");
                    // debug becomes true only when the value matches the decoded constant exactly;
                    // any other value turns it off.
                    debug = debugMode.equals(StringDecoder.decode("", "")) ;
                }
                // optString returns "" when the value is absent, so the match needs a present key
                // with exactly the decoded value.
                if (serverParam.has(StringDecoder.decode("", "")) && serverParam.optString(StringDecoder.decode("", ""),"").equals(StringDecoder.decode("", "")))
                    mustBlockVideo = true;

            }
        } catch (Throwable t) {
            // Parsing errors are logged with the raw parameter string, and loading continues with
            // whatever fields were read before the error.
            Log.e(TAG, StringDecoder.decode("", "") + serverParams, t);
        }
        // Rejected before any network request: the load callback gets ERROR_CODE_INVALID_REQUEST
        // and no AdLoader is built.
        if (isEmptyAdId(mNativeId)) {
            Log.e(TAG,StringDecoder.decode("", ""));
            mediationAdLoadCallback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, StringDecoder.decode("", ""), ""));
            return;
        }

        // The anonymous listener can only capture an effectively final local, and mustBlockVideo
        // is reassigned above, so it is copied here.
        final boolean blockVideo = mustBlockVideo;

        AdLoader adLoader = new AdLoader.Builder(this.mediationNativeAdConfiguration.getContext(), mNativeId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                try {
                    if (debug)
                        Log.d(TAG,StringDecoder.decode("", ""));
                    // getMediaContent is null-checked before hasVideoContent. When video is
                    // blocked, any ad with video content is reported as an invalid-request failure
                    // and is not mapped.
                    if (blockVideo && nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                        AdError adError = new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, StringDecoder.decode("", ""), "");
                        mediationAdLoadCallback.onFailure(adError);
                        if (debug)
                            Log.e(TAG, StringDecoder.decode("", "") + adError);
                        return;
                    }

                    mNativeAd = nativeAd;
                    mapper = new GamNativeAdMapper( mediationNativeAdConfiguration.getContext(), mNativeAd);
                    // onSuccess returns the callback that every AdListener method below relies on.
                    mediationNativeAdCallback = mediationAdLoadCallback.onSuccess( mapper);
                } catch (Throwable throwable) {
                    if (debug)
                        Log.e(TAG,StringDecoder.decode("", ""), throwable);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                try {
                    // The call throws if the click arrives before onSuccess has run, and the catch
                    // logs that only in debug mode.
                    mediationNativeAdCallback.reportAdClicked();
                } catch (Throwable throwable) {
                    if (debug)
                        Log.e(TAG,StringDecoder.decode("", ""), throwable);
                }
                // the message is decoded but not logged
                if (debug)
                    StringDecoder.decode("", "");
            }

            @Override
            public void onAdClosed() {
                try {
                    mediationNativeAdCallback.onAdClosed();
                } catch (Throwable throwable) {
                    if (debug)
                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                }
                if (debug)
                    StringDecoder.decode("", "");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (debug)
                    Log.e(TAG, StringDecoder.decode("", "") + loadAdError);
                try {
                    // LoadAdError extends AdError, so the SDK's error is passed to the mediation
                    // layer unchanged.
                    mediationAdLoadCallback.onFailure(loadAdError);
                } catch (Throwable throwable) {
                    if (debug)
                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                }
            }

            @Override
            public void onAdImpression() {
                try {
                    mediationNativeAdCallback.reportAdImpression();
                } catch (Throwable t) {
                    if (debug)
                        Log.e(TAG,StringDecoder.decode("", ""), t);
                }
                if (debug)
                    StringDecoder.decode("", "");
            }


            @Override
            public void onAdOpened() {
                try {
                    mediationNativeAdCallback.onAdOpened();
                } catch (Throwable throwable) {
                    if (debug)
                        Log.e(TAG,StringDecoder.decode("", ""), throwable);
                }
                if (debug)
                    StringDecoder.decode("", "");
            }

        }).withNativeAdOptions(this.mediationNativeAdConfiguration.getNativeAdOptions()).build();
        // The request is built without targeting; ad options come only from the mediation
        // configuration set on the builder above.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }


}

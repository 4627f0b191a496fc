/*
 * Loads one Ad Manager banner for a mediation request and relays its lifecycle events back to the
 * mediation SDK. loadAd reads a JSON server parameter for the ad unit id and a debug switch, then
 * builds an AdManagerAdView with this object as its AdListener. The view's callbacks land in the
 * overrides here. onAdLoaded hands this object to the load callback and keeps the returned banner
 * callback, which the click, open, close and impression handlers then use. Load failures go back
 * through the load callback.
 */
package com.google.ads.mediation.customgam;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import org.json.JSONObject;

import unnamed.StringDecoder;

@SuppressLint("LongLogTag")
public class GamCustomBanner extends AdListener implements MediationBannerAd {
    private final String TAG = GamCustomBanner.class.getSimpleName();
    private final MediationBannerAdConfiguration mediationBannerAdConfiguration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
            mediationAdLoadCallback;
    /**
     * Null until onAdLoaded succeeds; every event forwarder checks it, so clicks, opens, closes or
     * impressions that arrive before then are dropped.
     */
    private MediationBannerAdCallback bannerAdCallback;

    /**
     * Created only in loadAd, after the ad unit id passes validation; stays null if validation
     * fails or the constructor throws, and getView then returns null.
     */
    private AdManagerAdView adView;

    /**
     * Gates only the logging of errors thrown by the mediation callbacks; loadAd leaves it
     * unchanged when the extras lack the flag key.
     */
    public boolean debug = false;

    public GamCustomBanner(
            MediationBannerAdConfiguration mediationBannerAdConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    callback) {
        this.mediationBannerAdConfiguration = mediationBannerAdConfiguration;
        this.mediationAdLoadCallback = callback;
    }

    /**
     * Treats null, empty, and a case-insensitive match of one reserved decoded string as having no
     * ad unit id.
     */
    private static boolean isEmptyAdId(String adId) {
        return (adId == null
                || adId.equalsIgnoreCase(StringDecoder.decode("", ""))
                || adId.length() == 0);
    }

    public void loadAd() {

        // A missing key yields the empty default, which the JSONObject constructor rejects, so
        // mAdId stays empty and the request fails below.
        String serverParameter = mediationBannerAdConfiguration.getServerParameters()
                .getString(StringDecoder.decode("", ""), "");
        String mAdId = "";
        if (serverParameter != null) {
            try {
                JSONObject customEventExtras = new JSONObject(serverParameter);
                mAdId = customEventExtras.optString(StringDecoder.decode("", ""), "");

                // The flag is rewritten only when its key is present; any value other than the
                // expected one switches it off.
                if (customEventExtras.has(StringDecoder.decode("", ""))) {
                    String val = customEventExtras.optString(StringDecoder.decode("", ""), "");
                    if (val.equals(StringDecoder.decode("", ""))) {
                        debug = true;
                    } else {
                        debug = false;
                    }
                }


            } catch (Throwable t) {
                // Malformed JSON is only logged, not reported; mAdId stays empty, and the check
                // below then rejects the request.
                Log.e(TAG, StringDecoder.decode("", "") + serverParameter, t);
            }
        }
        // An empty id is reported as ERROR_CODE_INVALID_REQUEST, and loadAd returns without
        // creating a view.
        if (isEmptyAdId(mAdId)) {
            Log.e(TAG, StringDecoder.decode("", ""));
            mediationAdLoadCallback.onFailure(
                    new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, StringDecoder.decode("", ""), ""));
            return;
        }

        try {
            AdSize size = mediationBannerAdConfiguration.getAdSize();
            adView = new AdManagerAdView(mediationBannerAdConfiguration.getContext());
            adView.setAdUnitId(mAdId);
            adView.setAdSizes(size);
            // Registering this object as listener routes load results and user events into the
            // overrides below; loading is asynchronous, so success arrives later through
            // onAdLoaded.
            adView.setAdListener(this);
            // Create a request to load the ad.
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // Load the ad.

            adView.loadAd(adRequest);
        } catch (Throwable t) {
            // Any exception while building or starting the view is reported with error code 1
            // instead of propagating to the caller.
            mediationAdLoadCallback.onFailure(new AdError(1, StringDecoder.decode("", ""), ""));
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (debug) {
            StringDecoder.decode("", "");
        }
        // Exceptions from the mediation callback are swallowed here and in the other forwarders,
        // so they never escape the listener; they are logged only when debug is set.
        if (bannerAdCallback != null) {
            try {
                bannerAdCallback.reportAdClicked();
            } catch (Throwable t) {
                if (debug) {
                    Log.e(TAG, StringDecoder.decode("", ""), t);
                }
            }
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (debug) {
            StringDecoder.decode("", "");
        }
        if (bannerAdCallback != null) {
            try {
                bannerAdCallback.onAdClosed();
            } catch (Throwable t) {
                if (debug) {
                    Log.e(TAG, StringDecoder.decode("", ""), t);
                }
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (debug) {
            new StringBuilder()
                    .append(StringDecoder.decode("", "")).append(adError);
        }
        try {
            // LoadAdError is an AdError, so the SDK's error is passed through unchanged;
            // bannerAdCallback stays null after a failed load.
            mediationAdLoadCallback.onFailure(adError);
        } catch (Throwable t) {
            if (debug) {
                Log.e(TAG, StringDecoder.decode("", ""), t);
            }
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (debug) {
            StringDecoder.decode("", "");
        }
        if (bannerAdCallback != null) {
            try {
                bannerAdCallback.reportAdImpression();
            } catch (Throwable t) {
                if (debug) {
                    Log.e(TAG, StringDecoder.decode("", ""), t);
                }
            }
        }
    }

    @Override
    public void onAdLoaded() {

        super.onAdLoaded();
        if (debug) {
            StringDecoder.decode("", "");
        }
        try {
            // onSuccess returns the callback the event forwarders use; if it throws,
            // bannerAdCallback stays null and later events are silently dropped.
            bannerAdCallback = mediationAdLoadCallback.onSuccess(this);
        } catch (Throwable t) {
            if (debug) {
                StringDecoder.decode("", "");
            }
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (debug) {
            StringDecoder.decode("", "");
        }
        if (bannerAdCallback != null) {
            try {
                bannerAdCallback.onAdOpened();
            } catch (Throwable t) {
                if (debug) {
                    Log.e(TAG, StringDecoder.decode("", ""), t);
                }
            }
        }
    }

    @Override
    public View getView() {
        // Returns the view built in loadAd, which the mediation SDK places on screen after
        // onSuccess.
        return adView;
    }
}

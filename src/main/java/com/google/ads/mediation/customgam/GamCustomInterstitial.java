/*
 * Bridges an Ad Manager interstitial into the Google Mobile Ads mediation interface so a mediation
 * chain can load and show it. The constructor only stores the mediation configuration and load
 * callback. loadAd then reads a JSON string from the server parameters, takes an ad unit ID and an
 * optional debug switch from it, and requests an AdManagerInterstitialAd. On success it keeps the
 * ad, obtains the event callback from the mediation layer and forwards full-screen lifecycle
 * events to it. showAd reads the stored ad, so it can only display after a successful load; the
 * debug flag set during loading gates most log output.
 */
package com.google.ads.mediation.customgam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import org.json.JSONObject;

import unnamed.StringDecoder;

/*********************************
 * GamCustomInterstitial
 * <p>
 * Implementation of a custom interstitial ad provider for GMA/Ad Manager (GAM).
 *********************************/

@SuppressLint("LongLogTag")
public class GamCustomInterstitial implements MediationInterstitialAd
{
    ////////////////
    // Properties //
    ////////////////

    private final String TAG = GamCustomInterstitial.class.getSimpleName();
    //Mediation config for this ad
    private final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration;
    //This is used to tie callbacks when ad loaded, or errors occur.  Basically the ad listener stuff.
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    //Callback for when rendered ad shows, gets clicked, closes, etc.
    private MediationInterstitialAdCallback interstitialAdCallback;
    //Ad Manager interstitial specific instance
    private AdManagerInterstitialAd mAdManagerInterstitialAd;
    //Whether or not to show debug messages
    public boolean debug = false;

    //////////////////
    // Constructors //
    //////////////////

    /************************************
     * Constructor
     * @param adConfiguration Mediation configuration for this ad
     * @param callback Callback to report load success or failure
     ************************************/
    public GamCustomInterstitial(
            MediationInterstitialAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback)
    {
        // Storing the configuration starts no work; nothing is requested until loadAd is called,
        // and showAd has nothing to display until that load succeeds.
        this.mediationInterstitialAdConfiguration = adConfiguration;
        this.mediationAdLoadCallback = callback;
    }

    ////////////////////
    // Helper methods //
    ////////////////////

    /*******************************
     * isEmptyAdId
     * <p>
     * Ad IDs must be valid strings.
     *
     * @param s Ad ID to check
     * @return True if the configured ID is not usable
     *******************************/

    private static boolean isEmptyAdId(String s)
    {
        // The null test runs first so the later calls on s cannot throw; an ID also counts as
        // unusable when it matches the decoded reserved value ignoring case, or has zero length.
        return (s == null || s.equalsIgnoreCase(StringDecoder.decode("", "")) || s.length() == 0);
    }

    //////////////////////
    // Required methods //
    //////////////////////

    /************************************
     * loadAd
     * <p>
     * Loads the ad to show it later.
     ************************************/

    public void loadAd()
    {
        // Get custom event data from the server parameters
        Bundle serverParameters = mediationInterstitialAdConfiguration.getServerParameters();
        // Reads the custom-event payload under a decoded key; when the key is absent the given
        // fallback is used, so an unconfigured placement yields an empty string rather than
        // failing here.
        String serverExtras = serverParameters.getString(StringDecoder.decode("", ""), "");
        String adId = "";
        if (serverExtras != null)
        {
            try
            {
                // Parsing an empty or malformed payload throws, which the catch below logs with
                // the raw payload; adId then stays empty and the request is rejected by the
                // emptiness check, e.g. serverExtras "" leads straight to onFailure.
                JSONObject extras = new JSONObject(serverExtras);
                // optString falls back to an empty string when the ID key is missing, so a valid
                // JSON object without an ID also ends in the load failure below.
                adId = extras.optString(StringDecoder.decode("", ""), "");
                // The debug flag changes only when its key is present; otherwise it keeps its
                // current value, which is false for a new instance.
                if (extras.has(StringDecoder.decode("", "")))
                {
                    // The comparison is exact and case-sensitive, so any value other than the
                    // decoded one turns debugging off.
                    if (extras.optString(StringDecoder.decode("", ""), "").equals(StringDecoder.decode("", "")))
                    {
                        debug = true;
                    } else
                    {
                        debug = false;
                    }
                }
            } catch (Throwable error)
            {
                // Any parse failure is logged unconditionally, because the debug flag may not have
                // been read yet.
                Log.e(TAG, StringDecoder.decode("", "") + serverExtras, error);
            }
        }

        // Make sure ad id is valid
        if (isEmptyAdId(adId))
        {
            // An unusable ID is logged and reported as ERROR_CODE_INVALID_REQUEST without
            // contacting Ad Manager, and no load callback is ever registered.
            Log.e(TAG, StringDecoder.decode("", ""));
            mediationAdLoadCallback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, StringDecoder.decode("", ""), ""));
        } else
        {
            // Prepare an ad request
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

            // Try to load the interstitial ad
            AdManagerInterstitialAd.load(
                    mediationInterstitialAdConfiguration.getContext(),
                    adId,
                    adRequest,
                    new AdManagerInterstitialAdLoadCallback()
                    {
                        // If ad failed to load
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError error)
                        {
                            // This handler runs on load failure; the error is logged only when
                            // debugging.
                            super.onAdFailedToLoad(error);
                            if (debug)
                            {
                                Log.e(TAG, StringDecoder.decode("", "") + error);
                            }
                            try
                            {
                                // Clearing the stored ad makes a later showAd take its not-loaded
                                // branch instead of showing a stale ad.
                                mAdManagerInterstitialAd = null;
                                // LoadAdError is an AdError, so the Ad Manager error passes to the
                                // mediation layer unchanged; exceptions thrown by that callback
                                // are swallowed and logged only in debug mode.
                                mediationAdLoadCallback.onFailure(error);
                            } catch (Throwable tr)
                            {
                                if (debug)
                                {
                                    Log.e(TAG, StringDecoder.decode("", ""), tr);
                                }
                            }
                        }

                        // If ad loaded ok
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd ad)
                        {
                            // This handler runs once the interstitial is ready.
                            super.onAdLoaded(ad);

                            if (debug)
                            {
                                StringDecoder.decode("", "");
                            }
                            try
                            {
                                // The ad is stored before onSuccess so that showAd, which the
                                // mediation layer may call after success, finds it set.
                                mAdManagerInterstitialAd = ad;
                                // onSuccess returns the callback that every full-screen event
                                // below reports through; the handlers read this field when the
                                // events fire, not when they are registered.
                                interstitialAdCallback = mediationAdLoadCallback.onSuccess(GamCustomInterstitial.this);
                            } catch (Throwable tr)
                            {
                                if (debug)
                                {
                                    Log.e(TAG, StringDecoder.decode("", ""), tr);
                                }
                            }
                            // Hook into ad lifecycle events.
                            mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                            {
                                // Fired when the ad is clicked
                                @Override
                                public void onAdClicked()
                                {
                                    // Clicks are reported to the mediation layer as
                                    // reportAdClicked.
                                    super.onAdClicked();
                                    if (debug)
                                    {
                                        StringDecoder.decode("", "");
                                    }
                                    try
                                    {
                                        // Failures while reporting a click are logged only in
                                        // debug mode, unlike the other lifecycle handlers, which
                                        // log them always.
                                        interstitialAdCallback.reportAdClicked();
                                    } catch (Throwable error)
                                    {
                                        if (debug)
                                        {
                                            Log.e(TAG, StringDecoder.decode("", ""), error);
                                        }
                                    }
                                }

                                // Fired when the interstitial ad is dismissed
                                @Override
                                public void onAdDismissedFullScreenContent()
                                {
                                    // Dismissal maps to the mediation onAdClosed event.
                                    super.onAdDismissedFullScreenContent();

                                    if (debug)
                                    {
                                        StringDecoder.decode("", "");
                                    }
                                    try
                                    {
                                        // Reporting the close lets the mediation layer treat the
                                        // interstitial as finished.
                                        interstitialAdCallback.onAdClosed();
                                    } catch (Throwable error)
                                    {
                                        Log.e(TAG, StringDecoder.decode("", ""), error);
                                    }
                                }

                                // Fired when the interstitial ad fails to show fullscreen content
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError error)
                                {
                                    // Show failures from Ad Manager are passed on with their
                                    // original AdError.
                                    super.onAdFailedToShowFullScreenContent(error);
                                    if (debug)
                                    {
                                        new StringBuilder().append(StringDecoder.decode("", "")).append(error);
                                    }
                                    try
                                    {
                                        // Forwards the error so the mediation layer learns the
                                        // show did not happen.
                                        interstitialAdCallback.onAdFailedToShow(error);
                                    } catch (Throwable tr)
                                    {
                                        Log.e(TAG, StringDecoder.decode("", ""), tr);
                                    }
                                }

                                // Fired when the interstitial ad records an impression
                                @Override
                                public void onAdImpression()
                                {
                                    // Impressions recorded by Ad Manager are mirrored with
                                    // reportAdImpression.
                                    super.onAdImpression();
                                    if (debug)
                                    {
                                        StringDecoder.decode("", "");
                                    }
                                    try
                                    {
                                        // Errors raised while reporting are caught so they do not
                                        // propagate out of the Ad Manager callback.
                                        interstitialAdCallback.reportAdImpression();
                                    } catch (Throwable error)
                                    {
                                        Log.e(TAG, StringDecoder.decode("", ""), error);
                                    }
                                }

                                // Fired when the interstitial ad will show fullscreen content
                                @Override
                                public void onAdShowedFullScreenContent()
                                {
                                    // Fires when the ad starts covering the screen; it maps to
                                    // onAdOpened.
                                    super.onAdShowedFullScreenContent();
                                    if (debug)
                                    {
                                        StringDecoder.decode("", "");
                                    }
                                    try
                                    {
                                        // Opened is reported here, separately from the impression
                                        // above.
                                        interstitialAdCallback.onAdOpened();
                                    } catch (Throwable error)
                                    {
                                        Log.e(TAG, StringDecoder.decode("", ""), error);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /************************************
     * showAd
     * <p>
     * Show the ad.
     * @param context Activity to show the ad in
     ************************************/
    @Override
    public void showAd(@NonNull Context context)
    {
        // AdManagerInterstitialAd.show takes an Activity, so any other Context is rejected with
        // ERROR_CODE_INVALID_REQUEST through the event callback below.
        if (context instanceof Activity)
        {
            // A null ad means loading failed or has not finished; that branch reports nothing to
            // the mediation layer and only logs in debug mode.
            if (mAdManagerInterstitialAd != null)
            {
                try
                {
                    // Later show outcomes arrive through the FullScreenContentCallback registered
                    // during loading; exceptions thrown by show itself are logged only when
                    // debugging.
                    mAdManagerInterstitialAd.show((Activity) context);
                    if (debug)
                    {
                        StringDecoder.decode("", "");
                    }
                } catch (Throwable error)
                {
                    if (debug)
                    {
                        Log.e(TAG, StringDecoder.decode("", ""), error);
                    }
                }
            } else
            {
                if (debug)
                {
                    Log.d(TAG, StringDecoder.decode("", ""));
                }
            }
        } else
        {
            // The failure goes through the event callback obtained from onSuccess in the load
            // handler.
            interstitialAdCallback.onAdFailedToShow(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, StringDecoder.decode("", ""), ""));
        }
    }
}

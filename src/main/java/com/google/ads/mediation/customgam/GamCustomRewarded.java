/*
 * Loads an Ad Manager rewarded ad for a mediation request and relays its lifecycle back to the
 * mediation framework. loadAd reads a JSON string from the configuration's server parameters and
 * takes an ad unit id and an optional debug flag from it. If no id is found, it fails the load
 * callback at once. On a successful load the adapter hands itself to the load callback, keeps the
 * returned MediationRewardedAdCallback and the RewardedAd, and attaches a full-screen listener
 * that forwards clicks, impressions, opening, closing and show failures. showAd relies on both
 * stored fields, so it is meant to follow a successful load; it shows the ad in an Activity and
 * forwards earned rewards.
 */
package com.google.ads.mediation.customgam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The GamCustomRewarded loads a rewarded ad
 */
@SuppressLint("LongLogTag")
public class GamCustomRewarded implements MediationRewardedAd {
    private final String TAG = GamCustomRewarded.class.getSimpleName();
    /**
     * Set by loadAd from the server parameters; when true, load failures, show failures and caught
     * exceptions are logged. loadAd overwrites it only when the JSON contains the flag key.
     */
    public boolean debug = false;
    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Holds the loaded ad between onAdLoaded and showAd and is cleared on load failure, dismissal
     * and show failure; showAd treats a non-null value as an ad ready to show.
     */
    private RewardedAd mRewardedAd;
    /**
     * Returned by the load callback's onSuccess; every forwarded event goes through it, so it
     * stays null until a load succeeds.
     */
    private MediationRewardedAdCallback rewardedAdCallback;


    public GamCustomRewarded(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                             MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    /**
     * Treats null, the empty string, or a string equal (ignoring case) to one fixed value from
     * StringDecoder as a missing id.
     */
    private static boolean isEmptyAdId(String adId) {
        return (adId == null) || adId.equalsIgnoreCase(StringDecoder.decode("", "")) || adId.length() == 0;
    }

    public void loadAd() {
        // The server parameter is read under a fixed key with an empty default, so an absent key
        // yields an empty string that fails JSON parsing below.
        String serverParameter = mediationRewardedAdConfiguration.getServerParameters().getString(StringDecoder.decode("", ""), "");
        String adId = "";
        if (serverParameter != null) {
            try {
                // Parse errors are caught below and only logged, which leaves adId empty so the
                // empty-id check fails the load.
                JSONObject jsonObject = new JSONObject(serverParameter);
                adId = jsonObject.optString(StringDecoder.decode("", ""), "");
                // The debug flag changes only when its key is present: one exact value turns it on
                // and any other value turns it off, while a missing key keeps the earlier setting.
                if (jsonObject.has(StringDecoder.decode("", ""))) {
                    if (jsonObject.optString(StringDecoder.decode("", ""), "").equals(StringDecoder.decode("", ""))) {
                        debug = true;
                    } else {
                        debug = false;
                    }
                }
            } catch (Throwable throwable) {
                Log.e(TAG, StringDecoder.decode("", "") + serverParameter, throwable);
            }
        }

        // Reports ERROR_CODE_INVALID_REQUEST to the load callback and skips the network request
        // when no usable id was parsed.
        if (isEmptyAdId(adId)) {
            Log.e(TAG, StringDecoder.decode("", ""));
            mediationAdLoadCallback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, StringDecoder.decode("", ""), ""));
            return;
        }

        // A default request with no targeting; the load runs asynchronously and reports back
        // through the callback below.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        RewardedAd.load(mediationRewardedAdConfiguration.getContext(), adId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        //The ad is not loaded
                        if (debug) {
                            Log.e(TAG, StringDecoder.decode("", "") + loadAdError);
                        }
                        // Clears any earlier ad before forwarding the LoadAdError unchanged;
                        // exceptions thrown by the mediation callback are swallowed and logged
                        // only in debug mode.
                        try {
                            mRewardedAd = null;
                            mediationAdLoadCallback.onFailure(loadAdError);
                        } catch (Throwable throwable) {
                            if (debug) {
                                Log.e(TAG, StringDecoder.decode("", ""), throwable);
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        if (debug) {
                            StringDecoder.decode("", "");
                        }
                        try {
                            // The callback returned by onSuccess carries all later events, so it
                            // is stored for the full-screen listener and for showAd.
                            rewardedAdCallback = mediationAdLoadCallback.onSuccess(GamCustomRewarded.this);
                            mRewardedAd = rewardedAd;
                        } catch (Throwable throwable) {
                            if (debug) {
                                Log.e(TAG, StringDecoder.decode("", ""), throwable);
                            }
                        }
                        // Each handler below catches its own exceptions, so one failing forward
                        // does not stop later events from being reported.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                if (debug) {
                                    StringDecoder.decode("", "");
                                }
                                try {
                                    rewardedAdCallback.reportAdClicked();
                                } catch (Throwable throwable) {
                                    if (debug) {
                                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                                    }
                                }
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (debug) {
                                    StringDecoder.decode("", "");
                                }
                                try {
                                    // Dropping the reference on dismissal means a later showAd
                                    // call reports a no-fill error instead of showing the same ad
                                    // again.
                                    mRewardedAd = null;
                                    rewardedAdCallback.onAdClosed();
                                } catch (Throwable throwable) {
                                    if (debug) {
                                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                                    }
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                if (debug) {
                                    Log.e(TAG, StringDecoder.decode("", "") + adError);
                                }
                                try {
                                    // Clearing the ad here as well means another load is needed
                                    // before a further show after a failed one.
                                    mRewardedAd = null;
                                    rewardedAdCallback.onAdFailedToShow(adError);
                                } catch (Throwable throwable) {
                                    if (debug) {
                                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                                    }
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                if (debug) {
                                    StringDecoder.decode("", "");
                                }
                                try {
                                    rewardedAdCallback.reportAdImpression();
                                } catch (Throwable throwable) {
                                    if (debug) {
                                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                                    }
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                if (debug) {
                                    StringDecoder.decode("", "");
                                }
                                // Opening and video start are forwarded in separate try blocks, so
                                // an exception in onAdOpened still lets onVideoStart be reported.
                                try {
                                    rewardedAdCallback.onAdOpened();
                                } catch (Throwable throwable) {
                                    if (debug) {
                                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                                    }
                                }
                                try {
                                    rewardedAdCallback.onVideoStart();
                                } catch (Throwable throwable) {
                                    if (debug) {
                                        Log.e(TAG, StringDecoder.decode("", ""), throwable);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void showAd(Context context) {
        // RewardedAd.show needs an Activity; any other Context is rejected with
        // ERROR_CODE_INVALID_REQUEST through the stored callback.
        if (!(context instanceof Activity)) {
            AdError adError =
                    new AdError(
                            AdRequest.ERROR_CODE_INVALID_REQUEST,
                            StringDecoder.decode("", ""),
                            "");
            rewardedAdCallback.onAdFailedToShow(adError);
            return;
        }
        if (mRewardedAd != null) {
            try {
                // Exceptions thrown by show are caught here and logged only when debug is on.
                mRewardedAd.show(
                        (Activity) context,
                        new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(TAG, StringDecoder.decode("", ""));
                                rewardItem.getAmount();
                                rewardItem.getType();
                                // The RewardItem is passed through unchanged, so the amount and
                                // type reported to the mediation layer are those the loaded ad
                                // supplies.
                                rewardedAdCallback.onUserEarnedReward(rewardItem);
                            }
                        });
            } catch (Throwable throwable) {
                if (debug) {
                    Log.e(TAG, StringDecoder.decode("", ""), throwable);
                }
            }
        } else {
            // With no ad held (never loaded, load failed, dismissed or failed to show), the show
            // is reported as failed with ERROR_CODE_NO_FILL.
            if (debug) {
                Log.d(TAG, StringDecoder.decode("", ""));
            }
            rewardedAdCallback.onAdFailedToShow(
                    new AdError(AdRequest.ERROR_CODE_NO_FILL, StringDecoder.decode("", ""), ""));
        }
    }
}

/*
 * Serves as the mediation adapter entry point: the Google Mobile Ads SDK calls initialize and then
 * one load method per ad request. Initialization does no setup work and reports success right
 * away. Each load method builds a fresh format-specific object from the request's configuration
 * and load callback and starts it with loadAd. Every request therefore gets its own object and
 * state, and results reach the SDK through that callback rather than through this class.
 */
package com.google.ads.mediation.customgam;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

import unnamed.StringDecoder;

public class GamCustomEvent extends Adapter {

  private final String TAG = GamCustomEvent.class.getSimpleName();

  @Override
  public void initialize(
      Context context,
      InitializationCompleteCallback completeCallback,
      List<MediationConfiguration> mediationConfigurations) {
    // The failure path runs only if reporting success itself throws; in that case a decoded
    // message goes to onInitializationFailed.
    try {
      completeCallback.onInitializationSucceeded();
    } catch (Throwable t) {
      Log.e(TAG, StringDecoder.decode("", ""));
      completeCallback
          .onInitializationFailed(StringDecoder.decode("", ""));
    }
  }

  @Override
  public VersionInfo getSDKVersionInfo() {
    // The SDK version and the adapter version are both reported as the fixed 1.0.0.
    return new VersionInfo(1, 0, 0);
  }

  @Override
  public VersionInfo getVersionInfo() {
    return new VersionInfo(1, 0, 0);
  }

  @Override
  public void loadBannerAd(
          MediationBannerAdConfiguration mediationBannerAdConfiguration,
          MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                  mediationAdLoadCallback) {
    // A new object per request keeps each request's ad view and callbacks apart; loadAd returns
    // before the ad loads, and the outcome reaches the SDK later through mediationAdLoadCallback.
    GamCustomBanner bannerAd =
            new GamCustomBanner(mediationBannerAdConfiguration, mediationAdLoadCallback);
    bannerAd.loadAd();
  }

  @Override
  public void loadInterstitialAd(
          MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
          MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                  mediationAdLoadCallback) {
    // Same per-request pattern as the banner, built from the interstitial configuration and its
    // callback type.
    GamCustomInterstitial interstitialAd =
            new GamCustomInterstitial(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
    interstitialAd.loadAd();
  }

  @Override
  public void loadRewardedAd(
          MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
          MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                  mediationAdLoadCallback) {
    GamCustomRewarded rewardedAd =
            new GamCustomRewarded(mediationRewardedAdConfiguration, mediationAdLoadCallback);
    rewardedAd.loadAd();
  }

  @Override
  public void loadNativeAd(
          MediationNativeAdConfiguration mediationNativeAdConfiguration,
          MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
                  mediationAdLoadCallback) {
    // Native requests pass a callback typed on UnifiedNativeAdMapper, so whatever succeeds here
    // must be delivered as that mapper type.
    GamCustomNative nativeAd =
            new GamCustomNative(mediationNativeAdConfiguration, mediationAdLoadCallback);
    nativeAd.loadAd();
  }
}

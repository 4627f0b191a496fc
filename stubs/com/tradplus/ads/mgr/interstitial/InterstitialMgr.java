// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.mgr.interstitial;

public class InterstitialMgr {
    /** Starts a load (cache mode given); the SDK is not in the app, so nothing loads. */
    public void loadAd(int cacheMode) {
    }
}

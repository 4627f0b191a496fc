// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.mgr.interstitial.InterstitialMgr;

public class TPInterstitial {
    private final InterstitialMgr mgr = new InterstitialMgr();

    public InterstitialMgr getMgr() {
        return mgr;
    }
}

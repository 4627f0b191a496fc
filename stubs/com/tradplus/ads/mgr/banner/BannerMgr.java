// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.mgr.banner;

public class BannerMgr {
    /** Whether a refresh is pending until the banner becomes visible. */
    public boolean h;

    /** Whether the banner view is visible. */
    public boolean a() {
        return false;
    }

    /** Marks a refresh as waiting for the banner to become visible. */
    public static void b(BannerMgr mgr, boolean waiting) {
        mgr.h = waiting;
    }

    public void loadAd(int reason) {
    }

    public void startRefreshAd() {
    }
}

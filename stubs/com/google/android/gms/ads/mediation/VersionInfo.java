// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here:
// only the members the app calls. No ad ever fills: every load ends in the failure callback (no fill).
package com.google.android.gms.ads.mediation;

public class VersionInfo {
    /**
     * Discards its numbers, unlike Google Mobile Ads, which returns them from getters.
     */
    public VersionInfo(int major, int minor, int micro) {
    }
}

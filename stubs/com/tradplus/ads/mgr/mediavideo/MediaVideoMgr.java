// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.mgr.mediavideo;

import com.tradplus.ads.base.bean.TPAdInfo;

public class MediaVideoMgr {
    public interface Listener {
        void onAdLoaded(TPAdInfo info);
    }

    public static class Expiry {
        public int seconds;

        public void setExpireSecond(int seconds) {
            this.seconds = seconds;
        }
    }

    /** The ad unit id. */
    public String h;
    /** The app's listener. */
    public Listener a;
    /** The loaded ad's expiry. */
    public Expiry b = new Expiry();

    /** Whether the loaded callback is still to be given. */
    public static boolean a(MediaVideoMgr mgr) {
        return mgr.a != null;
    }
}

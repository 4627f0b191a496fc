// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.common.util;

import android.util.Log;

public class LogUtil {
    public static void ownShow(String message) {
        Log.d("TradPlus", message);
    }
}

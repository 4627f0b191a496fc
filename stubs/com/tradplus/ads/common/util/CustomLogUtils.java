// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.common.util;

import android.util.Log;

public class CustomLogUtils {
    public enum TradPlusLog {
        AUTORELOAD_BEGIN
    }

    private static final CustomLogUtils INSTANCE = new CustomLogUtils();

    public static CustomLogUtils getInstance() {
        return INSTANCE;
    }

    public void log(TradPlusLog event) {
        Log.d("TradPlus", event.name());
    }
}

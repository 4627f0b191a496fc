// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.base.common;

public class TPDataManager {
    private static final TPDataManager INSTANCE = new TPDataManager();

    public static TPDataManager getInstance() {
        return INSTANCE;
    }

    public boolean isDebugMode() {
        return false;
    }
}

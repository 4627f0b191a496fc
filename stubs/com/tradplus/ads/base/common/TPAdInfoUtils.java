// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.base.common;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;

public class TPAdInfoUtils {
    public static TPAdInfo getTPAdInfo(String adUnitId, TPBaseAdapter adapter) {
        return new TPAdInfo();
    }
}

// Stand-in for the TradPlus ad SDK, obfuscated member names kept: only what the app calls. No ad fills.
package com.tradplus.ads.core.cache;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public class AdCache {
    private TPBaseAdapter adapter;

    public TPBaseAdapter getAdapter() {
        return adapter;
    }
}

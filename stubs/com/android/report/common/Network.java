// Stand-in for the ad-revenue report library's network enum (com.android.report.common), which no
// registry serves: the constants the app names, each with its name and id.
package com.android.report.common;

import java.util.Locale;

public enum Network {
    UNKNOWN, MOPUB, DFP, ADMOB, FACEBOOK, APPLOVIN, APPLOVIN_MAX, UNITY, IRON_SOURCE, ADCOLONY, CHARTBOOST,
    VUNGLE, DISPLAYIO, INMOBI, FYBER, TOUTIAO, GDT, MARKETPLACE, _360, _4399, BAIDU, MINTEGRAL, OPPO, VIVO,
    XIAOMI, CREATIVE, DAP, AMAZON, FLURRY, TAPJOY, NEND, MOBRAIN, ADGENERATION, MAIO, ALIGAMES, TUIA, CRITEO,
    ZHONGHUI_ADS, TMS, FIVE, KUAISHOU, PANGLE, YKY, IMOBILE, SIGMOB, PREBID, OUPENG, APPNEXUS, IFLY, YOUDAO,
    ALIBC, QTT, LINKAI, JAD, TOPON, MEISHU, TRADPLUS, APPLOVIN_EXCHANGE, BIGO;

    /** The network's name: its constant in lower case, without the leading underscore. */
    public String getNetworkName() {
        return name().replaceFirst("^_", "").toLowerCase(Locale.ENGLISH);
    }

    public int getNetworkId() {
        return ordinal();
    }
}

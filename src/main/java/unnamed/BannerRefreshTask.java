/*
 * Runnable that logs the result of bannerMgr.a(), then either calls BannerMgr.b(bannerMgr, true)
 * when that result is false and bannerMgr.h is set, or calls loadAd(11), and always ends by
 * calling startRefreshAd.
 */
package unnamed;

import com.tradplus.ads.common.util.LogUtil;
import com.tradplus.ads.mgr.banner.BannerMgr;

/**
 * Banner广告刷新行为
 */
public class BannerRefreshTask implements Runnable {

    public final BannerMgr bannerMgr;

    public BannerRefreshTask(BannerMgr bannerMgr) {
        super();
        this.bannerMgr = bannerMgr;
    }

    @Override
    public void run() {
        boolean isVisible = bannerMgr.a();
        LogUtil.ownShow("BannerMgr  isVisible = " + isVisible);
        if (!isVisible && bannerMgr.h) {
            BannerMgr.b(bannerMgr, true);
        } else {
            bannerMgr.loadAd(11);
        }

        bannerMgr.startRefreshAd();
    }

}

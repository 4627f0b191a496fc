/*
 * Runs after an ad finishes loading: it reports the manager's h to AdLoadTracker, passes ad info
 * to onAdLoaded on the manager's field a when the static check allows it, and then calls
 * setExpireSecond(0) on the manager's field b.
 */
package unnamed;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.common.TPAdInfoUtils;
import com.tradplus.ads.common.util.LogUtil;
import com.tradplus.ads.core.cache.AdCache;
import com.tradplus.ads.mgr.mediavideo.MediaVideoMgr;

/**
 * @Description: 广告加载完成后的回调
 */
public class AdLoadedRunnable implements Runnable {

    public final MediaVideoMgr mediaVideoMgr;
    public final AdCache adCache;

    public AdLoadedRunnable(MediaVideoMgr mediaVideoMgr, AdCache adCache){
        this.mediaVideoMgr = mediaVideoMgr;
        this.adCache = adCache;
    }

    @Override
    public void run() {
        AdLoadTracker.getInstance().onLoaded(mediaVideoMgr.h);
        if(mediaVideoMgr.a != null && MediaVideoMgr.a(mediaVideoMgr)) {
            // adCache may be null, and the ad info is then built with a null adapter.
            TPBaseAdapter adapter = adCache == null ? null : adCache.getAdapter();
            mediaVideoMgr.a.onAdLoaded(TPAdInfoUtils.getTPAdInfo(mediaVideoMgr.h, adapter));
        }

        LogUtil.ownShow("MediaVideoMgr onAdLoaded set 1s expired");
        // This line sits outside the if, so it runs even when onAdLoaded was skipped.
        mediaVideoMgr.b.setExpireSecond(0);
    }
}

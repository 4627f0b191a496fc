/*
 * Binds a TPInterstitial to an ad unit id and forwards loadAd, with its hbCacheMode, to the
 * interstitial's manager; nothing loads while interstitial is null.
 */
package unnamed;

import com.tradplus.ads.open.interstitial.TPInterstitial;

/**
 * @Description: 插屏广告加载类
 */
public class TradPlusInterstitialLoader extends TradPlusAdLoader {

    public TPInterstitial interstitial;

    public TradPlusInterstitialLoader(String adUnitId, TPInterstitial interstitial, boolean showProgress) {
        super(adUnitId, showProgress);
        this.interstitial = interstitial;
    }

    @Override
    public void loadAd(int hbCacheMode) {
        if(interstitial != null){
            interstitial.getMgr().loadAd(hbCacheMode);
        }
    }
}

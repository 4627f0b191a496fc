/*
 * Runs one reload on the loader, logging its start and swallowing any Exception. The stack trace
 * is printed only in debug mode, and onFinished still runs after a failed load.
 */
package unnamed;

import com.tradplus.ads.base.common.TPDataManager;
import com.tradplus.ads.common.util.CustomLogUtils;

public class AutoReloadTask implements Runnable {
    public final TradPlusAdLoader loader;

    public AutoReloadTask(TradPlusAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            CustomLogUtils.getInstance().log(CustomLogUtils.TradPlusLog.AUTORELOAD_BEGIN);//Automatic reloading process has been started.
            loader.loadAd(8);
        } catch (Exception e) {
            if (TPDataManager.getInstance().isDebugMode()) {
                e.printStackTrace();
            }
        }
        loader.onFinished();
    }
}

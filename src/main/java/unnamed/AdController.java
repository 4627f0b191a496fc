/*
 * Holds per-controller ad settings, load-state flags and the loaded items. Both getters prefer the
 * controller's own field, so setting adSource or config overrides the fallback. The fallbacks are
 * the registry's ad source and a default configuration.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdController {
    /**
     * One cached thread pool is shared by every controller unless executor is replaced.
     */
    private static final ExecutorService sharedExecutor = Executors.newCachedThreadPool();

    AppConfig config;
    AdSource adSource;
    boolean enabled = true;
    boolean autoLoad = true;
    boolean autoShow = true;
    boolean cacheEnabled = true;
    boolean trackingEnabled = true;
    boolean loading, ready, failed;
    List<AdItem> items;
    ExecutorService executor = sharedExecutor;

    AdController() {
    }

    AdSource getAdSource() {
        if (adSource != null) return adSource;
        if (AdsRegistry.isInitialized()) {
            return AdsRegistry.getInstance().adSource;
        }
        // Null means no source was set and the registry is not initialized yet.
        return null;
    }

    AppConfig getConfig() {
        if (config != null) return config;
        // With no config set, each call builds a fresh default instead of storing it.
        return AppConfig.defaultFactory.create();
    }
}

/*
 * One instance per process owns a single background HandlerThread. Every cache it creates runs its
 * work on that thread's looper, so work for all caches is done in turn.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;

/**
 * Hands out the app manager's AppSizeCache sessions: each works on one shared background thread
 * and reports to its SizeListener; resume starts it (receivers, app list, sizes), pause stops it.
 * AppManagerActivity reaches it as AppDataSource.
 */
public class AppCacheManager {
    private static AppCacheManager instance;

    private final Context context;
    private final HandlerThread thread;

    /**
     * The thread starts here, and nothing in this class quits it.
     */
    private AppCacheManager(Context context) {
        this.context = context;
        thread = new HandlerThread("AppSizeCache", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
    }

    public static synchronized AppCacheManager getInstance(Application application) {
        if (instance == null) {
            // Only the Application is kept, so the static instance holds no activity.
            instance = new AppCacheManager(application);
        }
        return instance;
    }

    public AppSizeCache createCache(SizeListener listener) {
        return new AppSizeCache(listener, context, thread.getLooper(), 0);
    }

    public void resumeCache(AppSizeCache cache) {
        // Resume starts the cache before turning on auto update; pause undoes the two steps in
        // reverse order.
        cache.setStarted(true);
        cache.setAutoUpdate(true);
    }

    public void pauseCache(AppSizeCache cache) {
        cache.setAutoUpdate(false);
        cache.setStarted(false);
    }

    public void releaseCache(AppSizeCache cache) {
        pauseCache(cache);
        // sizeRef is cleared only after the cache is stopped.
        cache.sizeRef.clear();
    }

    public void loadIcon(AppEntry entry) {
        // Locking on the entry keeps two threads from loading its icon at once.
        synchronized (entry) {
            entry.ensureIcon(context, context.getPackageManager());
        }
    }
}

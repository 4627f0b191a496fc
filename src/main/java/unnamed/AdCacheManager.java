/*
 * Keeps an in-memory map of event records by id and mirrors each add or remove into a persistent
 * log store on a background thread. addAd and removeAd change the map at once on the caller's
 * thread, while the store write, and for a permitted add a rule refresh, run later. getAdValue
 * reads only the map, so a value can be read before its store write has run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdCacheManager {

    /**
     * One worker thread shared by the class runs the store tasks one at a time in the order they
     * were queued, so an add followed by a remove of the same id reaches the store in that order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static AdCacheManager instance;
    private Map<String, EventRecord> adMap = new HashMap<>();
    private Context context;

    private AdCacheManager(Context context) {
        this.context = context;
    }

    private static void initInstance(Context context) {
        synchronized (AdCacheManager.class) {
            if (instance == null) {
                instance = new AdCacheManager(context);
            }
        }
    }

    public static AdCacheManager getInstance(Context context) {
        synchronized (AdCacheManager.class) {
            if (instance == null) {
                initInstance(context);
            }
        }
        return instance;
    }

    /**
     * Only one record type is gated, and it passes only when a stored config value matches an
     * expected value; every other type passes.
     */
    private boolean isPermitted(String type) {
        if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
            String value = AdConfigManager.getInstance(context).getStorageValue(StringDecoder.decode("", ""));
            return TextUtils.equals(value, StringDecoder.decode("", ""));
        }
        return true;
    }

    /**
     * Returns null when no record is stored under the id.
     */
    public String getAdValue(String id) {
        try {
            EventRecord record = adMap.get(id);
            if (null != record) {
                return record.getValue();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void addAd(final EventRecord record) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // A null record is skipped here; the map update below then throws on
                // record.getId(), the exception is swallowed, and nothing is cached.
                if (null != record && isPermitted(record.getType())) {
                    EventLogStore.getInstance(context).insert(record);
                    try {
                        // The refresh runs only after the insert and a 100 ms pause; an interrupt
                        // is printed and the refresh still runs.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    RuleManager.getInstance(context).refresh();
                }

            }
        });
        try {
            adMap.put(record.getId(), record);
        } catch (Exception e) {
        }
    }

    public void removeAd(final String id) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The store deletion runs on the worker thread, after any store task queued before
                // it.
                EventLogStore.getInstance(context).deleteOld(id);
            }
        });
        try {
            adMap.remove(id);
        } catch (Exception e) {
        }
    }
}

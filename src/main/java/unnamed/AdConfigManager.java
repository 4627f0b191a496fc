/*
 * Singleton that gathers ad configuration from app storage, a parsed config and a referrer-backed
 * value store. init records the first install time, loads the parsed config, creates the value
 * store and starts a thread that saves the advertising ID. Most getters prefer a value from the
 * value store and fall back to the parsed config. Before init the value store is null, so these
 * getters can only use the config, if one has been loaded, or their built-in defaults.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class AdConfigManager {

    public static final String installTimeKey = StringDecoder.decode("", "");

    private static final String keyFormat =
        StringDecoder.decode("", "");

    private static AdConfigManager instance;

    private ConfigSource config;
    private InstallReferrerProvider storage;
    private ConfigParser configParser;
    private Context context;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);


    private AdConfigManager(Context context) {
        this.context = context;
        this.configParser = new DefaultConfigParser();
    }

    private static void initInstance(Context context) {
        synchronized (AdConfigManager.class) {
            if (instance == null) {
                instance = new AdConfigManager(context);
            }
        }
    }

    public static AdConfigManager getInstance(Context context) {
        synchronized (AdConfigManager.class) {
            if (instance == null) {
                initInstance(context);
            }
        }
        return instance;
    }

    /**
     * Takes the first 8 characters of the lowercased short package name; a name shorter than 8
     * makes substring throw, which is logged, and the key is then null.
     */
    private String getPackageKey() {
        String key = null;
        try {
            String name = ManifestUtils.shortName(context.getPackageName()).toLowerCase(Locale.ENGLISH);
            name = name.substring(0, 8);
            key = StringDecoder.decode("", "") + name + StringDecoder.decode("", "");
        } catch (Exception e) {
            AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        return key;
    }


    /**
     * Runs only while no config is parsed; it tries the package-based key first and uses the
     * formatted key only when that read is empty.
     */
    private void loadConfig() {
        String packageKey = getPackageKey();
        String key = buildKey();
        AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + packageKey + StringDecoder.decode("", "") + key);
        if (config == null) {
            String value = ManifestUtils.readString(context, packageKey);
            if (TextUtils.isEmpty(value)) {
                value = ManifestUtils.readString(context, key);
            }
            this.config = configParser.parse(value);
        }
    }

    /**
     * getAdvertisingIdInfo blocks and must not be called on the main thread, so it runs on a new
     * thread; a failure is only logged and no ID is saved.
     */
    private void fetchAdvertisingId() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {

                   AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String id = adInfo.getId();
                    boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                    AdLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + id + StringDecoder.decode("", "") + isLAT);
                    ManifestUtils.putString(context, StringDecoder.decode("", ""), id);
                } catch (Exception e) {
                    AdLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
                }
            }
        };
        thread.start();
    }

    /**
     * Writes the current time only when no positive time is stored, so the time from the first
     * call is kept.
     */
    private void recordInstallTime() {
        long installTime = ManifestUtils.getLong(context, installTimeKey);
        if (installTime <= 0) {
            ManifestUtils.putLong(context, installTimeKey, System.currentTimeMillis());
        }
    }

    /**
     * If no time is stored, the default 0 is formatted as the epoch date; an exception yields a
     * fixed fallback string.
     */
    public String getInstallDate() {
        String date = null;
        try {
            long installTime = ManifestUtils.readLong(context, installTimeKey, 0L);
            date = dateFormat.format(new Date(installTime));
        } catch (Exception e) {
            date = StringDecoder.decode("", "");
        }
        return date;
    }

    /**
     * Loads the config lazily on first use.
     */
    public ConfigSource getConfig() {
        if (config == null) this.loadConfig();
        return config;
    }

    /**
     * A stored setting wins when it parses to a non-null map; only then is the parsed config used,
     * and that config is not loaded lazily here, so this can return null.
     */
    public Map<String, Map<String, String>> getConfigMap() {
        Map<String, Map<String, String>> maps = null;
        String value = getStorageValue(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(value) && null != configParser) {
            maps = configParser.parseSettings(value);
        }
        if (null == maps && null != config) {
            maps = config.getConfigMap();
        }
        return maps;
    }

    public Map<String, Map<String, String>> getDefaultConfigMap() {
        Map<String, Map<String, String>> maps = null;
        String value = getStorageValue(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(value) && null != configParser) {
            maps = configParser.parseSettings(value);
        }
        if (null == maps && null != config) {
            maps = config.getDefaultConfigMap();
        }
        return maps;
    }

    /**
     * Reads only the value store; returns null when the value store is missing or has no value for
     * the name.
     */
    public AdUnitConfig getSettings(String name) {
        String value = null;
        if (null != storage) {
            value = storage.lookupValue(name);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return configParser.parseUnitConfig(value);
    }

    public String getPlacementPrefix() {
        String value = getStorageValue(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(value) && null != config) {
            value = config.getPlacementPrefix();
        }
        return value;
    }

    public String getStorageValue(String key) {
        if (null != storage) {
            return storage.lookupValue(key);
        }
        return null;
    }

    public void init() {
        recordInstallTime();
        loadConfig();
        if (null == storage) {
            storage = new InstallReferrerProvider(context);
        }
        fetchAdvertisingId();
    }



    /**
     * A stored value decides through parseBoolean, so anything other than "true" in any letter
     * case gives false; with no stored value the config decides, and with neither the result is
     * true.
     */
    public boolean isEnabled() {
        String value = getStorageValue(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(value)) {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
            }
        } else if (null != config) {
            return config.isEnabled();
        }
        return true;
    }

    /**
     * Checks the parsed config first and falls back to the value store only when the config has no
     * entry.
     */
    public boolean hasSetting(String name) {
        AdUnitConfig settings = null;
        if (null != config) {
            settings = config.getSettings(name);
        }
        if (null == settings) {
            settings = getSettings(name);
        }
        return null != settings;
    }

    private String buildKey() {
        return String.format(Locale.ENGLISH, keyFormat, StringDecoder.decode("", ""));
    }

    /**
     * Returns 0 when nothing is stored or the read throws.
     */
    public long getInstallTime() {
        long installTime = 0;
        try {
            installTime = ManifestUtils.readLong(context, installTimeKey, 0L);
        } catch (Exception e) {
        }
        return installTime;
    }
}

/*
 * A singleton analytics tracker. Each tracking call is checked, turned into a route key built from
 * a prefix, the action and the category, and sent to up to six ActionDispatcher channels chosen by
 * per-channel boolean flags. The raw arguments are then forwarded to the AdManager dispatcher when
 * one is set. Purchases and ad events, while extraEnabled holds, also send an enriched map to a
 * fixed channel tag through all six dispatch methods. The flags are shared state written by
 * setChannelFlags, either directly or from stored values through syncRemoteConfig. trackTiming
 * re-reads those stored values once the saved timestamp is older than sessionTimeoutMs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventTracker implements AdEventTracker {
    /**
     * The single shared instance. It is created lazily by getInstance while holding the class
     * lock.
     */
    private static EventTracker instance;
    /**
     * Set in the initializer that follows, from a decoded string. If parsing fails it stays 0, and
     * then checkConfigExpiry resyncs whenever any time at all has passed since the saved
     * timestamp.
     */
    private long sessionTimeoutMs;
    { try { sessionTimeoutMs = Long.parseLong(StringDecoder.decode("", "")); } catch (NumberFormatException ignored) { } }
    /**
     * Each channel flag starts false and gates one ActionDispatcher call in sendToChannels. Until
     * setChannelFlags runs, ordinary events reach no channel.
     */
    private boolean enableChannelE;
    private boolean enableChannelS;
    private boolean enableChannelY;
    private boolean enableChannelA;
    private boolean enableChannelU;
    private boolean enableChannelC;

    /**
     * Gates the enriched purchase and ad-event report. It starts true, so that report is sent even
     * before any configuration is applied.
     */
    private boolean extraEnabled = true;
    /**
     * Starts false. While it stays false, trackError forwards to the dispatcher but sends nothing
     * to the channels.
     */
    private boolean eventsEnabled;

    /**
     * The fixed target tag for the enriched purchase report in trackPurchase.
     */
    private static final String mainChannelTag = StringDecoder.decode("", "");
    /**
     * The fixed target tag for the enriched ad-event report in trackAdEvent.
     */
    private static final String secondaryChannelTag = StringDecoder.decode("", "");

    private EventTracker() {}

    /**
     * Stores one connectivity summary string in params and returns the map. The summary is a
     * connected or disconnected marker, then, only when a type name exists, the type and an
     * optional subtype wrapped in decoded separators. A non-null caller map is changed in place. A
     * null map is replaced by a new HashMap. If anything throws, params comes back unchanged, so
     * it can still be null.
     */
    private Map<String, String> addNetworkInfo(Context ctx, Map<String, String> params) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode("", ""));
            NetworkInfo ni = cm.getActiveNetworkInfo();
            String type = null;
            String sub = null;
            boolean connected = false;
            // With no active network, connected stays false and the type section is left out, so
            // the summary holds only the state marker.
            if (ni != null) {
                connected = ni.isConnected();
                type = ni.getTypeName();
                sub = ni.getSubtypeName();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(connected ? "" : "", ""));
            if (!TextUtils.isEmpty(type)) {
                sb.append(StringDecoder.decode("", ""));
                sb.append(type);
                if (!TextUtils.isEmpty(sub)) {
                    sb.append(StringDecoder.decode("", ""));
                    sb.append(sub);
                }
                sb.append(StringDecoder.decode("", ""));
            }
            if (params == null) params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), sb.toString());
        } catch (Exception | Error ignored) {}
        return params;
    }

    /**
     * The first String parameter receives the caller's value in every call site. All three strings
     * must be non-empty and ctx non-null, otherwise a warning is logged and the event is dropped.
     */
    private boolean validateArgs(Context ctx, String label, String category, String action) {
        if (ctx == null || TextUtils.isEmpty(label) || TextUtils.isEmpty(category) || TextUtils.isEmpty(action)) {
            AdLog.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        return true;
    }

    private static void createInstance() {
        synchronized (EventTracker.class) {
            if (instance == null) instance = new EventTracker();
        }
    }

    /**
     * The key order is prefix, action, then category, which differs from the parameter order. For
     * example, category "c" and action "a" give prefix, separator, "a", separator, "c".
     */
    private String joinParts(Context ctx, String prefix, String category, String action) {
        return prefix + StringDecoder.decode("", "") + action + StringDecoder.decode("", "") + category;
    }

    /**
     * Both this method and createInstance take the same class lock. The nested acquisition
     * succeeds because Java monitors are reentrant.
     */
    public static EventTracker getInstance() {
        synchronized (EventTracker.class) {
            if (instance == null) createInstance();
        }
        return instance;
    }

    /**
     * Formats the install time stored by AdConfigManager with ZONE_FORMAT. Any exception yields a
     * fixed decoded fallback instead.
     */
    public static String getDateString(Context ctx) {
        try {
            long ts = AdConfigManager.getInstance(ctx).getInstallTime();
            return DateFormats.ZONE_FORMAT.format(new Date(ts));
        } catch (Exception ignored) {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Any count above 720 days is reported as one fixed decoded string. Otherwise the number is
     * followed by a decoded suffix. For example, 5 days gives "5" plus that suffix.
     */
    public static String getDayCountString(Context ctx) {
        int days = getDaysSinceDate(ctx);
        if (days > 720) return StringDecoder.decode("", "");
        return days + StringDecoder.decode("", "");
    }

    // Whole days between the stored timestamp and today, both taken at midnight; 0 on error or negative result
    public static int getDaysSinceDate(Context ctx) {
        int result = -1;
        try {
            long start = AdConfigManager.getInstance(ctx).getInstallTime();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(start);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long installMs = c.getTimeInMillis();
            // Truncating both ends to local midnight counts calendar days, not elapsed 24-hour
            // periods. An install at 23:30 checked at 00:10 two days later gives exactly 2.
            c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long nowMs = c.getTimeInMillis();
            long diffMs = nowMs - installMs;
            // Rounding absorbs days with a daylight-saving shift. Two days spanning a 23-hour day
            // are 47 hours, and 47/24 = 1.96 rounds to 2.
            result = (int) Math.round(diffMs / (double) DateUtils.DAY_IN_MILLIS);
        } catch (Exception ignored) {}
        if (result >= 0) return result;
        return 0;
    }

    /**
     * Same source time as getDateString, formatted with RFC_FORMAT instead.
     */
    public static String getDateStringAlt(Context ctx) {
        try {
            long ts = AdConfigManager.getInstance(ctx).getInstallTime();
            return DateFormats.RFC_FORMAT.format(new Date(ts));
        } catch (Exception ignored) {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Uses the package manager's firstInstallTime rather than the time stored by AdConfigManager.
     * The two sources can differ.
     */
    public static String getInstallDateString(Context ctx) {
        try {
            PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            long installTime = pkgInfo.firstInstallTime;
            return DateFormats.ZONE_FORMAT.format(new Date(installTime));
        } catch (Exception ignored) {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Same package install time as getInstallDateString, formatted with RFC_FORMAT.
     */
    public static String getInstallDateStringAlt(Context ctx) {
        try {
            PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            long installTime = pkgInfo.firstInstallTime;
            return DateFormats.RFC_FORMAT.format(new Date(installTime));
        } catch (Exception ignored) {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Only a null or empty string falls back to def. Any other text that is not "true" in any
     * case, such as "yes", yields false, not def.
     */
    private boolean parseBool(String val, boolean def) {
        try {
            if (!TextUtils.isEmpty(val)) return Boolean.parseBoolean(val);
        } catch (Exception ignored) {}
        return def;
    }

    @Override
    public void trackEvent(Context ctx, String value, String category, String action, Map<String, String> parameters) {
        if (!validateArgs(ctx, value, category, action)) return;

        String normalizedAction = joinParts(ctx, StringDecoder.decode("", ""), category, action);
        AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + normalizedAction + StringDecoder.decode("", "") + value);
        sendToChannels(ctx, value, normalizedAction, parameters);
        if (AdManager.getInstance(ctx).getDispatcher() != null)
            AdManager.getInstance(ctx).getDispatcher().dispatchEvent(ctx, value, category, action, parameters);
    }

    /**
     * The caller's map is copied only when it has entries, so null and empty both reach the
     * channels as null. Every enabled channel receives the same copy, in the order Y, E, S, A, U,
     * C.
     */
    private void sendToChannels(Context ctx, String value, String key, Map<String, String> parameters) {
        Map<String, String> params = null;
        if (parameters != null && parameters.isEmpty() == false) {
            params = new HashMap<>();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        if (enableChannelY) {
            ActionDispatcher.sendBundleWithHandlerForced(ctx, key, value, params);
        }
        if (enableChannelE) {
            ActionDispatcher.dispatchWithContextForced(ctx, key, value, params);
        }
        if (enableChannelS) {
            ActionDispatcher.sendCustomForced(ctx, key, value, params);
        }
        if (enableChannelA) {
            ActionDispatcher.dispatchWithMapForced(ctx, key, value, params);
        }
        if (enableChannelU) {
            ActionDispatcher.sendBundleForced(ctx, key, value, params);
        }
        if (enableChannelC) {
            ActionDispatcher.sendJsonForced(ctx, key, value, params);
        }
    }

    // Applies stored flags, falling back to the current values for missing entries
    private void syncRemoteConfig(Context ctx) {
        try {
            // Every stored value is read and parsed before setChannelFlags runs, so an exception
            // from storage leaves all flags unchanged. Note that extra comes before allowEvents in
            // the argument list.
            setChannelFlags(parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), enableChannelE),
                    parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), enableChannelS),
                    parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), enableChannelY),
                    parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), enableChannelA),
                    parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), enableChannelU),
                    parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), enableChannelC),
                    parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), extraEnabled),
                    parseBool(AdConfigManager.getInstance(ctx).getStorageValue(StringDecoder.decode("", "")), eventsEnabled));
        } catch (Exception ignored) {
        }
    }

    /**
     * Resyncs the flags once more than sessionTimeoutMs has passed since the saved timestamp. With
     * a 3,600,000 ms timeout, a call 3,600,001 ms after the last save triggers a resync.
     * syncRemoteConfig swallows its own errors, so the new timestamp is stored even when the
     * resync changed nothing.
     */
    private void checkConfigExpiry(Context ctx) {
        try {
            long savedTs = ManifestUtils.getLong(ctx, StringDecoder.decode("", ""));
            long nowTs = System.currentTimeMillis();
            long since = nowTs - savedTs;
            if (since > sessionTimeoutMs) {
                syncRemoteConfig(ctx);
                ManifestUtils.putLong(ctx, StringDecoder.decode("", ""), nowTs);
            }
        } catch (Exception ex) {
            AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ex);
        }
    }

    @Override
    public void trackSessionData(Context ctx, String value, AdData data) {
        AdCacheManager.getInstance(ctx).addAd(data);
        if (AdManager.getInstance(ctx).getDispatcher() != null) {
            AdManager.getInstance(ctx).getDispatcher().dispatchSession(ctx, value, data);
            AdManager.getInstance(ctx).getDispatcher().dispatchData(ctx, value, data);
        }
    }

    @Override
    public void trackActionData(Context ctx, String value, ActionData data) {
        AdCacheManager.getInstance(ctx).addAd(data);
        if (AdManager.getInstance(ctx).getDispatcher() != null) {
            AdManager.getInstance(ctx).getDispatcher().dispatchActionData(ctx, value, data);
            AdManager.getInstance(ctx).getDispatcher().dispatchData(ctx, value, data);
        }
    }

    @Override
    public void trackEventData(Context ctx, String value, EventData data) {
        AdCacheManager.getInstance(ctx).addAd(data);
        if (AdManager.getInstance(ctx).getDispatcher() != null) {
            AdManager.getInstance(ctx).getDispatcher().dispatchEventData(ctx, value, data);
            AdManager.getInstance(ctx).getDispatcher().dispatchData(ctx, value, data);
        }
    }

    @Override
    public void trackPageView(Context ctx, String value, String category, String action, Map<String, String> parameters) {
        if (!validateArgs(ctx, value, category, action)) return;

        String normalizedAction = joinParts(ctx, StringDecoder.decode("", ""), category, action);
        AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + normalizedAction + StringDecoder.decode("", "") + value);
        sendToChannels(ctx, value, normalizedAction, parameters);
        if (AdManager.getInstance(ctx).getDispatcher() != null)
            AdManager.getInstance(ctx).getDispatcher().dispatchPageView(ctx, value, category, action, parameters);
    }

    @Override
    public void trackTiming(Context ctx, String value, String category, String action, Map<String, String> parameters) {
        if (!validateArgs(ctx, value, category, action)) return;
        // This runs before the key is built and sent, so flags refreshed here already apply to
        // this call's channel sends. It is the only tracking path that checks expiry.
        checkConfigExpiry(ctx);
        String resolvedKey = joinParts(ctx, StringDecoder.decode("", ""), category, action);
        AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + resolvedKey + StringDecoder.decode("", "") + value);
        sendToChannels(ctx, value, resolvedKey, parameters);
        if (AdManager.getInstance(ctx).getDispatcher() != null)
            AdManager.getInstance(ctx).getDispatcher().dispatchTiming(ctx, value, category, action, parameters);
    }

    @Override
    public void trackError(Context ctx, String value, String category, String action, String label, Map<String, String> parameters) {
        // Only ctx is checked here. Empty category, action or label still reach the dispatcher,
        // and it is called before the eventsEnabled gate.
        if (ctx == null) return;
        if (AdManager.getInstance(ctx).getDispatcher() != null)
            AdManager.getInstance(ctx).getDispatcher().dispatchError(ctx, value, category, action, label, parameters);

        String route = joinParts(ctx, StringDecoder.decode("", ""), category, action);
        AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + route + StringDecoder.decode("", "") + value + StringDecoder.decode("", "") + label);
        if (!eventsEnabled) return;
        // The network summary goes into the caller's own map when one is given. The channels
        // receive label as the value, not value.
        parameters = addNetworkInfo(ctx, parameters);
        sendToChannels(ctx, label, route, parameters);
    }

    @Override
    public void trackPurchase(Context ctx, String value, String category, String action, String label, String transactionId, double amount, Map<String, String> parameters, String authId) {
        if (!validateArgs(ctx, value, category, action)) return;

        String routePath = joinParts(ctx, StringDecoder.decode("", ""), category, action);
        AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + routePath + StringDecoder.decode("", "") + value);
        sendToChannels(ctx, value, routePath, parameters);
        if (extraEnabled) {
            // A raw Map is used so the double amount can be stored beside String values. Null
            // label, transactionId or authId are kept as null values.
            Map purchaseParams = new HashMap<>();
            if (parameters != null && parameters.isEmpty() == false) {
                purchaseParams.putAll(parameters);
            }
            // Fixed keys are put after the caller's entries, so they overwrite any caller entry
            // with the same key.
            purchaseParams.put(StringDecoder.decode("", ""), value);
            purchaseParams.put(StringDecoder.decode("", ""), label);
            purchaseParams.put(StringDecoder.decode("", ""), category);
            purchaseParams.put(StringDecoder.decode("", ""), action);
            purchaseParams.put(StringDecoder.decode("", ""), transactionId);
            purchaseParams.put(StringDecoder.decode("", ""), amount);
            purchaseParams.put(StringDecoder.decode("", ""), authId);

            // If one of these throws, the entries added before it stay and the later ones are
            // skipped. The report is still sent.
            try {
                purchaseParams.put(StringDecoder.decode("", ""), getDayCountString(ctx));
                purchaseParams.put(StringDecoder.decode("", ""), getDateString(ctx));
                purchaseParams.put(StringDecoder.decode("", ""), getDateStringAlt(ctx));
                purchaseParams.put(StringDecoder.decode("", ""), getInstallDateString(ctx));
                purchaseParams.put(StringDecoder.decode("", ""), getInstallDateStringAlt(ctx));
                purchaseParams.put(StringDecoder.decode("", ""), ManifestUtils.isFlagSet(ctx) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            } catch (Exception ignored) {}
            AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + purchaseParams);
            String target = mainChannelTag;
            // All six dispatch methods get the report with a null value, whatever the channel
            // flags are. Two of them use the variants that take a trailing false argument.
            ActionDispatcher.dispatchWithContextForced(ctx, target, null, purchaseParams);
            ActionDispatcher.sendCustom(ctx, target, null, purchaseParams, false);
            ActionDispatcher.sendBundleWithHandlerForced(ctx, target, null, purchaseParams);
            ActionDispatcher.dispatchWithMapForced(ctx, target, null, purchaseParams);
            ActionDispatcher.sendBundleForced(ctx, target, null, purchaseParams);
            ActionDispatcher.sendJsonEvent(ctx, target, null, purchaseParams, false);
        }

        // The dispatcher receives the original parameters. It is not given amount or authId.
        if (AdManager.getInstance(ctx).getDispatcher() != null)
            AdManager.getInstance(ctx).getDispatcher().dispatchPurchase(ctx, value, category, action, label, transactionId, parameters);
        SessionManager.getInstance(ctx).recordEvent(value);
    }

    @Override
    public void trackAdEvent(Context ctx, String value, String category, String action, String label, String impressionId, Map<String, String> parameters, String adId) {
        if (!validateArgs(ctx, value, category, action)) return;

        boolean loadCached = false;
        // If the lookup fails, loadCached stays false and the enriched map records the negative
        // marker.
        try {
            loadCached = EventLogStore.getInstance(ctx).exists(adId);
        } catch (Exception ignored) {}
        // Removes the cached ad by adId. The later view-value lookup is keyed by label instead.
        AdCacheManager.getInstance(ctx).removeAd(adId);
        String routePath = joinParts(ctx, StringDecoder.decode("", ""), category, action);
        AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + routePath + StringDecoder.decode("", "") + value + StringDecoder.decode("", "") + adId);
        sendToChannels(ctx, value, routePath, parameters);
        if (extraEnabled) {
            Map<String, String> adParams = new HashMap<>();
            adParams.put(StringDecoder.decode("", ""), value);
            adParams.put(StringDecoder.decode("", ""), category);
            adParams.put(StringDecoder.decode("", ""), action);
            adParams.put(StringDecoder.decode("", ""), label);
            adParams.put(StringDecoder.decode("", ""), impressionId);
            adParams.put(StringDecoder.decode("", ""), loadCached ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            try {
                adParams.put(StringDecoder.decode("", ""), ManifestUtils.isFlagSet(ctx) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            } catch (Exception ignored) {}
            String viewValue = AdCacheManager.getInstance(ctx).getAdValue(label);
            // The view value is added only when the cache returns a non-empty string for label.
            if (TextUtils.isEmpty(viewValue) == false) {
                adParams.put(StringDecoder.decode("", ""), viewValue);
            }
            AdLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adParams);
            String target = secondaryChannelTag;
            ActionDispatcher.dispatchWithContextForced(ctx, target, null, adParams);
            ActionDispatcher.sendCustom(ctx, target, null, adParams, false);
            ActionDispatcher.sendBundleWithHandlerForced(ctx, target, null, adParams);
            ActionDispatcher.dispatchWithMapForced(ctx, target, null, adParams);
            ActionDispatcher.sendBundleForced(ctx, target, null, adParams);
            ActionDispatcher.sendJsonEvent(ctx, target, null, adParams, false);
            AdEventReporter.getInstance(ctx).submit(adParams);
        }

        if (AdManager.getInstance(ctx).getDispatcher() != null)
            AdManager.getInstance(ctx).getDispatcher().dispatchAdEvent(ctx, value, category, action, label, impressionId, parameters, adId);
    }

    /**
     * Replaces every flag at once and logs the new values. syncRemoteConfig passes the current
     * value for any setting that has no stored value.
     */
    public void setChannelFlags(boolean channelE, boolean channelS, boolean channelY, boolean channelA, boolean channelU, boolean channelC, boolean extra, boolean allowEvents) {
        this.enableChannelE = channelE;
        this.enableChannelS = channelS;
        this.enableChannelY = channelY;
        this.enableChannelA = channelA;
        this.enableChannelU = channelU;
        this.enableChannelC = channelC;
        this.eventsEnabled = allowEvents;
        this.extraEnabled = extra;
        AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + enableChannelE + StringDecoder.decode("", "") + enableChannelS + StringDecoder.decode("", "") + enableChannelY + StringDecoder.decode("", "") + enableChannelA + StringDecoder.decode("", "") + enableChannelU + StringDecoder.decode("", "") + enableChannelC + StringDecoder.decode("", "") + allowEvents + StringDecoder.decode("", "") + extraEnabled);
    }

    /**
     * Resyncs the flags unconditionally. It does not update the timestamp that checkConfigExpiry
     * compares against.
     */
    public void refreshConfig(Context ctx) {
        syncRemoteConfig(ctx);
    }
}

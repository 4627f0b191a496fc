/*
 * Sends one named event, with an optional action name and parameters, to several reporting
 * channels. Each channel finds its target class and method by reflection and passes the event in
 * that channel's form: a string map, an object map, a Bundle, a JSONObject or a builder object.
 * Every channel sender first asks checkAllowed, which combines a stored enable flag, per-channel
 * allow or deny lists of event names, and a per-channel success counter capped by a stored limit.
 * A successful call bumps that counter through recordSuccess and adds the channel to a remembered
 * set; syncCounters zeroes the remembered counters whenever the build id changes. The shared maps
 * channelConfig and extraParams supply tokens for two channels and extra entries merged into most
 * payloads.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ActionDispatcher {

    /**
     * Channel names, matched against the list given to send and built into the per-channel storage
     * keys for flags, lists, limits and counters.
     */
    public static final String STRING_MAP_CHANNEL = StringDecoder.decodeText("", "");
    public static final String CONTEXT_BUNDLE_CHANNEL = StringDecoder.decodeText("", "");
    public static final String INSTANCE_MAP_CHANNEL = StringDecoder.decodeText("", "");
    public static final String STATIC_BUNDLE_CHANNEL = StringDecoder.decodeText("", "");
    public static final String OBJECT_MAP_CHANNEL = StringDecoder.decodeText("", "");
    public static final String JSON_CHANNEL = StringDecoder.decodeText("", "");
    public static final String BUILDER_CHANNEL = StringDecoder.decodeText("", "");
    public static final String CACHED_BUNDLE_CHANNEL = StringDecoder.decodeText("", "");
    /**
     * Keys into channelConfig: the two tokens the JSON channel requires and the id the builder
     * channel constructs its object with.
     */
    public static final String APP_TOKEN_KEY = StringDecoder.decodeText("", "");
    public static final String EVENT_TOKEN_KEY = StringDecoder.decodeText("", "");
    public static final String BUILDER_ID_KEY = StringDecoder.decodeText("", "");

    /**
     * Formatted with a channel name to form that channel's limit key in config storage.
     */
    private static final String LIMIT_KEY_FORMAT = StringDecoder.decodeText("", "");
    /**
     * Formatted with a channel name to form the key of that channel's success counter, held in
     * ManifestUtils storage.
     */
    private static final String COUNT_KEY_FORMAT = StringDecoder.decodeText("", "");
    /**
     * Holds the build id at which the counters were last zeroed; syncCounters compares it with the
     * current build id.
     */
    private static final String LAST_RESET_KEY = StringDecoder.decodeText("", "");
    /**
     * Holds the set of channels that have succeeded at least once, so syncCounters knows which
     * counters to zero.
     */
    private static final String CHANNELS_KEY = StringDecoder.decodeText("", "");

    /**
     * Object the cached-bundle channel invokes its method on; set by loadHandler and kept for
     * later calls.
     */
    private static Object handle = null;

    /**
     * Tokens and the builder id read by the JSON and builder channels; an absent or empty entry
     * makes that channel return before sending.
     */
    private static final Map<String, String> channelConfig = new HashMap<>();
    /**
     * Entries merged into payloads after the event's own parameters, so a key present in both ends
     * up with the extra's value.
     */
    private static final Map<String, Object> extraParams = new HashMap<>();

    /**
     * The flag passed to each sender is only the default for its stored enable flag, so an
     * unlisted channel still sends if storage turns it on. The cached-bundle channel is never
     * called from here.
     */
    public static void send(Context context, String eventName, String actionName, Map<String, Object> params, List<String> channels) {
        // A null channel list enables the default channels only
        sendStringMap(context, eventName, actionName, params, channels == null || channels.contains(STRING_MAP_CHANNEL));
        sendInstanceMap(context, eventName, actionName, params, channels != null && channels.contains(INSTANCE_MAP_CHANNEL));
        sendContextBundle(context, eventName, actionName, params, channels != null && channels.contains(CONTEXT_BUNDLE_CHANNEL));
        sendObjectMap(context, eventName, actionName, params, channels == null || channels.contains(OBJECT_MAP_CHANNEL));
        sendStaticBundle(context, eventName, actionName, params, channels == null || channels.contains(STATIC_BUNDLE_CHANNEL));
        sendConfigure(context, eventName, actionName, params, channels != null && channels.contains(JSON_CHANNEL));
        // Runs last: when params is non-null, this channel writes its action entry into that same
        // map, so the earlier channels receive the caller's map without it.
        sendBuilder(context, eventName, actionName, params, channels != null && channels.contains(BUILDER_CHANNEL));
    }

    /**
     * No action name and no parameters; channels that fall back to the event name put it in the
     * action slot instead.
     */
    public static void send(Context context, String eventName) {
        send(context, eventName, null, null);
    }

    public static void send(Context context, String eventName, String actionName) {
        send(context, eventName, actionName, null);
    }

    public static void send(Context context, String eventName, String actionName, Map<String, Object> params) {
        send(context, eventName, actionName, params, null);
    }

    public static void sendStringMap(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = STRING_MAP_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        // The action entry goes in first, so a parameter with the same key replaces it, and extras
        // merged below replace both; an empty action name falls back to the event name.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(actionName)) {
            map.put(StringDecoder.decodeText("", ""), actionName);
        } else {
            map.put(StringDecoder.decodeText("", ""), eventName);
        }

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry != null) {
                    String k = entry.getKey();
                    Object v = entry.getValue();
                    // Entries with an empty key or a null value are dropped; other values become
                    // strings, e.g. an Integer 5 is stored as "5".
                    if (!TextUtils.isEmpty(k) && v != null) {
                        if (v instanceof String) {
                            map.put(entry.getKey(), v.toString());
                        } else {
                            map.put(entry.getKey(), String.valueOf(v));
                        }
                    }
                }
            }
        }

        mergeExtras(map, String.class);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + map);

        Throwable err = null;
        try {
            // The target is a static method taking a Context, the event name and the string map;
            // the counter is bumped only when the invoke returns without throwing.
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            Method m = c.getDeclaredMethod(StringDecoder.decodeText("", ""), Context.class, String.class, Map.class);
            m.invoke(null, context, eventName, map);
            recordSuccess(context, key);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    /**
     * Overloads without the flag pass true, so the channel sends unless its stored flag says
     * otherwise.
     */
    public static void sendStringMap(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendStringMap(context, eventName, actionName, params, true);
    }

    public static void sendObjectMap(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = OBJECT_MAP_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        // Unlike the string-map channel, values keep their own types and no action entry is added
        // when the action name is empty.
        Map<String, Object> m = new HashMap<>();
        if (!TextUtils.isEmpty(actionName)) {
            m.put(StringDecoder.decodeText("", ""), actionName);
        }
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry != null) {
                    String k = entry.getKey();
                    Object v = entry.getValue();
                    if (!TextUtils.isEmpty(k) && v != null) m.put(k, v);
                }
            }
        }

        mergeExtras(m, Object.class);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + m);

        Throwable err = null;
        try {
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            // Static method taking only the event name and the map; no Context is passed to it.
            Method m0 = c.getDeclaredMethod(StringDecoder.decodeText("", ""), String.class, Map.class);
            m0.invoke(null, eventName, m);
            recordSuccess(context, key);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        // Failures on this channel are logged at debug level rather than as errors.
        if (err != null) {
            AdLog.logDebug(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    public static void sendObjectMap(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendObjectMap(context, eventName, actionName, params, true);
    }

    public static void sendConfigure(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = JSON_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        // Both tokens must be non-empty; a missing one logs and returns before any payload is
        // built, leaving the counter untouched.
        String appToken = null;
        String eventToken = null;
        Map<String, String> snap = channelConfig;
        if (snap != null) {
            appToken = snap.get(APP_TOKEN_KEY);
            eventToken = snap.get(EVENT_TOKEN_KEY);
        }

        if (TextUtils.isEmpty(appToken)) {
            AdLog.logDebug(StringDecoder.decodeText("", ""),
                    key + StringDecoder.decodeText("", ""));
            return;
        }
        if (TextUtils.isEmpty(eventToken)) {
            AdLog.logDebug(StringDecoder.decodeText("", ""),
                    key + StringDecoder.decodeText("", ""));
            return;
        }

        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + appToken + StringDecoder.decodeText("", "") + eventToken);

        // If filling the JSON fails part-way, the entries put so far stay and sending still goes
        // on below.
        JSONObject json = new JSONObject();
        Throwable err = null;
        try {
            if (!TextUtils.isEmpty(actionName)) {
                json.put(StringDecoder.decodeText("", ""), actionName);
            } else {
                json.put(StringDecoder.decodeText("", ""), eventName);
            }
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception ex) {
            err = ex;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }

        // Extras are put after the parameters, so they replace same-named entries.
        mergeExtras(json);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + json);

        try {
            // Static factory methods take the context and tokens and return the object whose
            // method then receives the event name and the JSON.
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            Object builder;
            if (!TextUtils.isEmpty(eventToken)) {
                Method m2 = c.getMethod(StringDecoder.decodeText("", ""), Context.class, String.class, String.class);
                builder = m2.invoke(null, context, appToken, eventToken);
            } else {
                Method m1 = c.getMethod(StringDecoder.decodeText("", ""), Context.class, String.class);
                builder = m1.invoke(null, context, appToken);
            }

            Method m3 = c.getMethod(StringDecoder.decodeText("", ""), String.class, JSONObject.class);
            m3.invoke(builder, eventName, json);

            recordSuccess(context, key);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    public static void sendConfigure(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendConfigure(context, eventName, actionName, params, true);
    }

    public static void sendBuilder(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = BUILDER_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        // The builder id must be non-empty, or the channel logs and returns without sending.
        String builderId = null;
        Map<String, String> snap = channelConfig;
        if (snap != null) {
            builderId = snap.get(BUILDER_ID_KEY);
        }

        if (TextUtils.isEmpty(builderId)) {
            AdLog.logDebug(StringDecoder.decodeText("", ""),
                    key + StringDecoder.decodeText("", ""));
            return;
        }

        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + builderId);

        // A non-null params map is used directly, so the action entry below is written into the
        // caller's map.
        Map<String, Object> map;
        if (params == null) {
            map = new HashMap<>();
        } else {
            map = params;
        }
        mergeExtras(map);
        // The action entry is written after the parameters, so it replaces any parameter with the
        // same key.
        if (!TextUtils.isEmpty(actionName)) {
            map.put(StringDecoder.decodeText("", ""), actionName);
        } else {
            map.put(StringDecoder.decodeText("", ""), eventName);
        }

        Object builder = null;
        Throwable err = null;
        try {
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            // The object is built from the builder id, then each map entry is set on it as a
            // string pair, followed by one more pair holding the event name.
            builder = c.getConstructor(String.class).newInstance(builderId);
            Method setter = c.getDeclaredMethod(StringDecoder.decodeText("", ""), String.class, String.class);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                setter.invoke(builder, entry.getKey(), String.valueOf(entry.getValue()));
            }
            setter.invoke(builder, StringDecoder.decodeText("", ""), eventName);
        } catch (Exception ex) {
            err = ex;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }

        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + map);

        // builder is set as soon as the constructor returns, so it is null only when class lookup
        // or construction failed; in that case nothing is submitted.
        if (builder == null) return;

        try {
            // A static method on a second class takes the built object; its parameter type is the
            // builder class looked up by name.
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            Class<?> builderClass = Class.forName(StringDecoder.decodeText("", ""));
            c.getMethod(StringDecoder.decodeText("", ""), builderClass).invoke(null, builder);
            recordSuccess(context, key);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    public static void sendBuilder(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendBuilder(context, eventName, actionName, params, true);
    }

    public static void sendInstanceMap(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = INSTANCE_MAP_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        // As with the object-map channel, values keep their types and the action entry is added
        // only when the action name is non-empty.
        Map<String, Object> m = new HashMap<>();
        if (!TextUtils.isEmpty(actionName)) {
            m.put(StringDecoder.decodeText("", ""), actionName);
        }

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry != null) {
                    String k = entry.getKey();
                    Object v = entry.getValue();
                    if (!TextUtils.isEmpty(k) && v != null) m.put(k, v);
                }
            }
        }

        mergeExtras(m, Object.class);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + m);

        Throwable err = null;
        try {
            // A no-argument static method returns the instance, whose method then receives the
            // context, the event name and the map.
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            Method m0 = c.getMethod(StringDecoder.decodeText("", ""));
            Object instance = m0.invoke(null);
            c.getMethod(StringDecoder.decodeText("", ""), Context.class, String.class, Map.class)
                    .invoke(instance, context, eventName, m);
            recordSuccess(context, key);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    public static void sendInstanceMap(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendInstanceMap(context, eventName, actionName, params, true);
    }

    public static void sendStaticBundle(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = STATIC_BUNDLE_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        // Action entry first, then parameters, then extras; each later put replaces a same-named
        // key.
        Bundle b = new Bundle();
        if (!TextUtils.isEmpty(actionName)) {
            b.putString(StringDecoder.decodeText("", ""), actionName);
        } else {
            b.putString(StringDecoder.decodeText("", ""), eventName);
        }
        putAllToBundle(params, b);
        mergeExtras(b);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + b);

        Throwable err = null;
        try {
            // Static method taking the event name and the Bundle; no instance is needed.
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            Method m = c.getMethod(StringDecoder.decodeText("", ""), String.class, Bundle.class);
            m.invoke(null, eventName, b);
            recordSuccess(context, key);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    public static void sendStaticBundle(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendStaticBundle(context, eventName, actionName, params, true);
    }

    public static void sendCachedBundle(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = CACHED_BUNDLE_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        // Obtains the handler object on first use; if that fails, the channel stops here and the
        // next call tries again.
        loadHandler(context);
        if (handle == null) return;

        // Unlike the other Bundle channels, no extras are merged here and a successful call does
        // not bump the counter.
        Bundle b = new Bundle();
        if (!TextUtils.isEmpty(actionName)) {
            b.putString(StringDecoder.decodeText("", ""), actionName);
        } else {
            b.putString(StringDecoder.decodeText("", ""), eventName);
        }
        putAllToBundle(params, b);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + b);

        Throwable err = null;
        try {
            // The method is looked up on the named class and invoked on the cached handler object.
            Class.forName(StringDecoder.decodeText("", ""))
                    .getMethod(StringDecoder.decodeText("", ""), String.class, Bundle.class)
                    .invoke(handle, eventName, b);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    public static void sendCachedBundle(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendCachedBundle(context, eventName, actionName, params, true);
    }

    public static void sendContextBundle(Context context, String eventName, String actionName, Map<String, Object> params, boolean bind) {

        String key = CONTEXT_BUNDLE_CHANNEL;
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + key + StringDecoder.decodeText("", "") + bind);

        if (!checkAllowed(context, eventName, key, bind)) return;

        Bundle b = new Bundle();
        if (!TextUtils.isEmpty(actionName)) {
            b.putString(StringDecoder.decodeText("", ""), actionName);
        } else {
            b.putString(StringDecoder.decodeText("", ""), eventName);
        }
        putAllToBundle(params, b);
        mergeExtras(b);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                key + StringDecoder.decodeText("", "") + eventName + StringDecoder.decodeText("", "") + b);

        Throwable err = null;
        try {
            // A static method taking the context returns the instance, fetched anew on each call,
            // which then receives the event name and the Bundle.
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            Method m = c.getMethod(StringDecoder.decodeText("", ""), Context.class);
            Object instance = m.invoke(null, context);
            Method m0 = c.getMethod(StringDecoder.decodeText("", ""), String.class, Bundle.class);
            m0.invoke(instance, eventName, b);

            recordSuccess(context, key);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + err);
        }
    }

    public static void sendContextBundle(Context context, String eventName, String actionName, Map<String, Object> params) {
        sendContextBundle(context, eventName, actionName, params, true);
    }

    private static long readCountLimit(Context context, String channel) {
        String cfgKey = String.format(Locale.ENGLISH, LIMIT_KEY_FORMAT, channel);
        String v = AdConfigManager.getInstance(context).getStorageValue(cfgKey);
        // Defaults to 1000 when the stored value is absent, empty or not a whole number; a stored
        // 0 blocks the channel whenever its count is 0 or more.
        long limit = 1000L;
        if (!TextUtils.isEmpty(v)) {
            try {
                limit = Long.parseLong(v);
            } catch (Exception ignored) {
            }
        }
        return limit;
    }

    private static void loadHandler(Context context) {
        // Only a successful lookup is stored; once handle is set, later calls return at once.
        if (handle != null) return;
        Throwable err = null;
        try {
            Class<?> c = Class.forName(StringDecoder.decodeText("", ""));
            Method m = c.getMethod(StringDecoder.decodeText("", ""), Context.class);
            // A null return leaves handle null, so the lookup runs again on the next call.
            handle = m.invoke(null, context);
        } catch (Exception ex) {
            err = ex;
        } catch (Error e) {
            err = e;
        }
        if (err != null) {
            AdLog.logError(StringDecoder.decodeText("", ""),
                    StringDecoder.decodeText("", "") + err);
        }
    }

    // The allow list decides first; without it, the deny list does
    private static boolean isEventPermitted(Context context, String eventName, String channel) {
        // The allow-list key wraps the channel name between a fixed prefix and suffix. A non-empty
        // list settles the answer: an allow list of open and buy rejects close without the deny
        // list being read.
        try {
            String allowed = AdConfigManager.getInstance(context)
                    .getStorageValue(StringDecoder.decodeText("", "") + channel + StringDecoder.decodeText("", ""));
            if (!TextUtils.isEmpty(allowed)) {
                List<String> list = Arrays.asList(allowed.split(StringDecoder.decodeText("", "")));
                AdLog.logDebug(StringDecoder.decodeText("", ""),
                        channel + StringDecoder.decodeText("", "") + list);
                if (list != null) {
                    return list.contains(eventName);
                }
            }
            // Reached only when there is no allow list; an event on the deny list is refused.
            String denied = AdConfigManager.getInstance(context)
                    .getStorageValue(StringDecoder.decodeText("", "") + channel + StringDecoder.decodeText("", ""));
            if (!TextUtils.isEmpty(denied)) {
                List<String> list = Arrays.asList(denied.split(StringDecoder.decodeText("", "")));
                AdLog.logDebug(StringDecoder.decodeText("", ""),
                        channel + StringDecoder.decodeText("", "") + list);
                if (list != null) {
                    return !list.contains(eventName);
                }
            }
        } catch (Exception ignored) {
        }
        // With neither list, or if reading them throws, the event is permitted.
        return true;
    }

    private static boolean isUnderLimit(Context context, String channel) {
        try {
            // Counters are zeroed first if the build id changed, so the comparison below sees the
            // reset value.
            syncCounters(context);
            long count = ManifestUtils.getLong(context, String.format(Locale.ENGLISH, COUNT_KEY_FORMAT, channel));
            long limit = readCountLimit(context, channel);
            AdLog.logDebug(StringDecoder.decodeText("", ""),
                    StringDecoder.decodeText("", "") + channel + StringDecoder.decodeText("", "") + count
                            + StringDecoder.decodeText("", "") + limit);
            // Strict comparison: with the default limit of 1000, a count of 999 passes; once that
            // send is recorded the count is 1000 and the channel is blocked until the next reset.
            return count < limit;
        } catch (Exception e) {
            AdLog.logDebug(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + e);
            // Any failure here blocks the channel rather than letting the event through.
            return false;
        }
    }

    private static boolean readFlag(Context context, String key, boolean defaultValue) {
        return parseBoolean(AdConfigManager.getInstance(context).getStorageValue(key), defaultValue);
    }

    private static boolean checkAllowed(Context context, String eventName, String channel, boolean defaultEnabled) {
        boolean allowed = false;
        try {
            // The enable flag key is a fixed prefix plus the channel name; defaultEnabled applies
            // only when nothing is stored under it.
            boolean enabled = readFlag(context, StringDecoder.decodeText("", "") + channel, defaultEnabled);
            boolean permitted;
            boolean underLimit;
            // When the channel is off, the lists, limit and counters are not read at all.
            if (enabled) {
                permitted = isEventPermitted(context, eventName, channel);
                underLimit = isUnderLimit(context, channel);
            } else {
                underLimit = false;
                permitted = false;
            }
            if (enabled && permitted && underLimit) {
                allowed = true;
            }
            AdLog.logDebug(StringDecoder.decodeText("", ""),
                    StringDecoder.decodeText("", "") + eventName
                            + StringDecoder.decodeText("", "") + channel
                            + StringDecoder.decodeText("", "") + allowed
                            + StringDecoder.decodeText("", "") + allowed
                            + StringDecoder.decodeText("", "") + permitted
                            + StringDecoder.decodeText("", "") + underLimit);
        } catch (Exception ignored) {
        }
        // An exception anywhere in the check leaves the result false, so the channel does not
        // send.
        return allowed;
    }

    private static void putAllToBundle(Map<String, Object> map, Bundle b) {
        if (map != null && b != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry != null) {
                    String k = entry.getKey();
                    Object v = entry.getValue();
                    if (!TextUtils.isEmpty(k) && v != null) {
                        // Each boxed primitive goes in under its own Bundle type; anything else is
                        // stored as its string form, e.g. a List as its toString text. Empty keys
                        // and null values are dropped.
                        if (v instanceof Integer) b.putInt(k, (Integer) v);
                        else if (v instanceof Float) b.putFloat(k, (Float) v);
                        else if (v instanceof Double) b.putDouble(k, (Double) v);
                        else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
                        else if (v instanceof Byte) b.putByte(k, (Byte) v);
                        else if (v instanceof Short) b.putShort(k, (Short) v);
                        else if (v instanceof Long) b.putLong(k, (Long) v);
                        else if (v instanceof String) b.putString(k, v.toString());
                        else b.putString(k, String.valueOf(v));
                    }
                }
            }
        }
    }

    private static boolean parseBoolean(String value, boolean defaultValue) {
        try {
            if (!TextUtils.isEmpty(value)) {
                // Only a case-insensitive true gives true; any other non-empty text, such as yes,
                // gives false rather than the default.
                return Boolean.parseBoolean(value);
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    private static void rememberChannel(Context context, String channel) {
        Set<String> stored = ManifestUtils.readSet(context, CHANNELS_KEY);
        Set<String> channels;
        if (stored != null && !stored.isEmpty()) {
            // The stored set is copied into a new set before adding, so the set returned by
            // readSet is not changed in place.
            channels = new HashSet<>(stored);
        } else {
            channels = new HashSet<>();
        }
        channels.add(channel);
        AdLog.logDebug(StringDecoder.decodeText("", ""),
                StringDecoder.decodeText("", "") + channels);
        ManifestUtils.writeSet(context, CHANNELS_KEY, channels);
    }

    private static void recordSuccess(Context context, String channel) {
        try {
            String counterKey = String.format(Locale.ENGLISH, COUNT_KEY_FORMAT, channel);
            // Read, add one, write back; a missing counter reads as 0, so the first success stores
            // 1.
            ManifestUtils.writeLong(context, counterKey, ManifestUtils.readLong(context, counterKey, 0L) + 1L);
            // The channel is remembered so that syncCounters can later zero its counter.
            rememberChannel(context, channel);
        } catch (Exception e) {
            // Failures are only logged, since the send itself has already returned.
            AdLog.logDebug(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + e);
        }
    }

    private static void syncCounters(Context context) {
        long current = ManifestUtils.currentBuildId();
        // The reset runs whenever the current build id differs from the stored one, including the
        // first check, when the stored id reads as 0, unless the current id is also 0.
        if (current != ManifestUtils.readLong(context, LAST_RESET_KEY, 0L)) {
            Set<String> set = ManifestUtils.readSet(context, CHANNELS_KEY);
            if (set != null && !set.isEmpty()) {
                // Only remembered channels are zeroed; a channel that has never succeeded has no
                // counter to reset.
                for (String k : set) {
                    ManifestUtils.writeLong(context, String.format(Locale.ENGLISH, COUNT_KEY_FORMAT, k), 0L);
                }
            }
            // The id is stored after zeroing, so later checks under the same build skip the reset.
            ManifestUtils.writeLong(context, LAST_RESET_KEY, current);
        }
    }

    private static void mergeExtras(Object target) {
        // A null type means Bundle and JSONObject targets still receive extras, while a Map target
        // receives none.
        mergeExtras(target, null);
    }

    private static void mergeExtras(Object target, Class<?> type) {
        Map<String, Object> extras = extraParams;
        // Empty extras leave the target untouched.
        if (extras == null || extras.isEmpty()) return;
        try {
            if (target instanceof Bundle) {
                putAllToBundle(extras, (Bundle) target);
            } else if (target instanceof Map) {
                // For a Map, the type chooses how values go in: unchanged for Object, as strings
                // for String; any other type leaves the map as it is.
                if (type == Object.class) {
                    Map<String, Object> m = (Map<String, Object>) target;
                    for (Map.Entry<String, Object> e : extras.entrySet()) {
                        m.put(e.getKey(), e.getValue());
                    }
                } else if (type == String.class) {
                    Map<String, String> m = (Map<String, String>) target;
                    for (Map.Entry<String, Object> e : extras.entrySet()) {
                        m.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            } else if (target instanceof JSONObject) {
                JSONObject json = (JSONObject) target;
                for (Map.Entry<String, Object> e : extras.entrySet()) {
                    // JSONObject.put replaces any same-named entry; a value it rejects throws, and
                    // the remaining extras are skipped.
                    json.put(e.getKey(), e.getValue());
                }
            }
        } catch (Exception e) {
            // Failures are logged at debug level and the caller goes on to send what it has built.
            AdLog.logDebug(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + e);
        }
    }

    // The callers' names for the channels: "Forced" sends with the channel on unless the remote flag
    // turns it off; the others pass that default. Callers hand over any kind of map.

    private static Map<String, Object> asObjectMap(Map<String, ?> params) {
        // Copies into a new HashMap so the wrappers accept any value type, and the builder channel
        // writes into the copy rather than the caller's map; null stays null.
        return params != null ? new HashMap<String, Object>(params) : null;
    }

    public static void sendBundleForced(Context context, String eventName, String actionName, Map<String, ?> params) {
        sendStaticBundle(context, eventName, actionName, asObjectMap(params), true);
    }

    public static void sendBundleWithHandlerForced(Context context, String eventName, String actionName, Map<String, ?> params) {
        // send never calls the cached-bundle channel; this wrapper and the sendCachedBundle
        // overloads are its callers here.
        sendCachedBundle(context, eventName, actionName, asObjectMap(params), true);
    }

    public static void dispatchWithContextForced(Context context, String eventName, String actionName, Map<String, ?> params) {
        sendContextBundle(context, eventName, actionName, asObjectMap(params), true);
    }

    public static void dispatchWithMapForced(Context context, String eventName, String actionName, Map<String, ?> params) {
        sendStringMap(context, eventName, actionName, asObjectMap(params), true);
    }

    public static void sendCustom(Context context, String eventName, String actionName, Map<String, ?> params, boolean bind) {
        // The caller's flag is passed through as the default for the builder channel's stored
        // enable flag.
        sendBuilder(context, eventName, actionName, asObjectMap(params), bind);
    }

    public static void sendCustomForced(Context context, String eventName, String actionName, Map<String, ?> params) {
        sendCustom(context, eventName, actionName, params, true);
    }

    public static void sendJsonEvent(Context context, String eventName, String actionName, Map<String, ?> params, boolean bind) {
        sendConfigure(context, eventName, actionName, asObjectMap(params), bind);
    }

    public static void sendJsonForced(Context context, String eventName, String actionName, Map<String, ?> params) {
        sendJsonEvent(context, eventName, actionName, params, true);
    }

    public static void sendViaInstanceForced(Context context, String eventName, String actionName, Map<String, ?> params) {
        sendInstanceMap(context, eventName, actionName, asObjectMap(params), true);
    }
}

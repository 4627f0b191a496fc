/*
 * Parses configuration text with one Gson instance. Empty or malformed input gives null, not an
 * exception, so callers must handle null.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Reads the ad configuration as JSON (field names as in {@link ConfigSource} and {@link AdUnitConfig}). */
public class DefaultConfigParser implements ConfigParser {
    private final Gson gson = new Gson();

    private <T> T read(String json, java.lang.reflect.Type type) {
        // Null or empty text returns null without calling Gson.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            AdLog.error("DefaultConfigParser", "bad config: " + e);
            return null;
        }
    }

    @Override
    public ConfigSource parse(String json) {
        return read(json, ConfigSource.class);
    }

    @Override
    public Map<String, Map<String, String>> parseSettings(String json) {
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds maps of
        // maps, not raw objects.
        return read(json, new TypeToken<Map<String, Map<String, String>>>() { }.getType());
    }

    @Override
    public AdUnitConfig parseUnitConfig(String json) {
        return read(json, AdUnitConfig.class);
    }
}

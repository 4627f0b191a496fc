/*
 * Plain holder filled by a parser, with package-private fields and public getters; units are
 * looked up by name.
 */
package unnamed;

import java.util.Map;

/** The parsed ad configuration: per-platform settings, the placement prefix, the master switch, the units. */
public class ConfigSource {
    Map<String, Map<String, String>> settings;
    Map<String, Map<String, String>> defaultSettings;
    String placementPrefix;
    /**
     * True unless the parsed text sets it, so a configuration without the switch counts as on.
     */
    boolean enabled = true;
    Map<String, AdUnitConfig> units;

    public Map<String, Map<String, String>> getConfigMap() { return settings; }
    public Map<String, Map<String, String>> getDefaultConfigMap() { return defaultSettings; }
    public String getPlacementPrefix() { return placementPrefix; }
    public boolean isEnabled() { return enabled; }

    /**
     * A missing units map or a null name gives null, the same as an unknown name.
     */
    public AdUnitConfig getSettings(String name) {
        return units != null && name != null ? units.get(name) : null;
    }
}

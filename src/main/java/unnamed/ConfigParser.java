/*
 * parse yields the whole configuration, parseSettings only the per-platform map, and
 * parseUnitConfig one unit's settings.
 */
package unnamed;

import java.util.Map;

/** Turns the stored ad configuration texts into objects. */
public interface ConfigParser {
    ConfigSource parse(String json);

    Map<String, Map<String, String>> parseSettings(String json);

    AdUnitConfig parseUnitConfig(String json);
}

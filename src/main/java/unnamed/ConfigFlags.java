/*
 * The key goes straight to PrefsUtil.getBoolean, with false as the fallback.
 */
package unnamed;

/** Named switches of the app's configuration ({@link PrefsUtil}); a switch never set is off. */
public class ConfigFlags {
    public static boolean isEnabled(String key) {
        return PrefsUtil.getBoolean(key, false);
    }
}

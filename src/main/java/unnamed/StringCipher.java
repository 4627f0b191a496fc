/*
 * decode forwards both arguments unchanged to StringDecoder.decode(String, String) and returns its
 * result.
 */
package unnamed;

/** Another name of the app's string-hiding helper: it hands back its first argument, as StringDecoder does. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String value, String key) {
        return StringDecoder.decode(value, key);
    }
}

/*
 * All six methods are identity functions: each returns the value argument as given and does not
 * read the key. The method chosen at a call site therefore makes no difference to the result, and
 * null in gives null out.
 */
package unnamed;

/**
 * The app's string-hiding helper. Its table is not part of these sources: every call hands back
 * its first argument as it is, and nothing is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value, String key) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeText(String value, String key) {
        return value;
    }

    public static String decodeString(String value, String key) {
        return value;
    }

    public static String decodeA(String value, String key) {
        return value;
    }

    public static String STRINGS(String value, String key) {
        return value;
    }
}

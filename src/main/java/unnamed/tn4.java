package unnamed;

/** {@link StringDecoder} under its shrunk name: hands back its first argument. */
public final class tn4 {
    public static String l1ili1l1il1il1il1i(String value, String key) {
        return StringDecoder.decode(value, key);
    }
}

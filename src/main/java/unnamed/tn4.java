package unnamed;

/** Another name of the app's string-hiding helper: it hands back its first argument, as StringDecoder does. */
public final class tn4 {
    private tn4() {
    }

    public static String l1ili1l1il1il1il1i(String value, String key) {
        return StringDecoder.decode(value, key);
    }
}

package unnamed;

/** The MAX adapter's name for {@link AdLog}. */
public final class Logger2 {
    private Logger2() {
    }

    public static void info(String tag, String message) {
        AdLog.info(tag, message);
    }

    public static void error(String tag, String message) {
        AdLog.error(tag, message);
    }
}

/*
 * A Factory lets a caller supply its own settings; defaultFactory just calls the constructor.
 */
package unnamed;

/** Settings of an {@link AdController}; the default factory gives the defaults. */
public class AppConfig {
    public interface Factory {
        AppConfig create();
    }

    public static final Factory defaultFactory = AppConfig::new;
}

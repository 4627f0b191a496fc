/*
 * Holds one AdsRegistry and its ad source for the whole process.
 */
package unnamed;

/** The process-wide ad source, once one has been registered. */
public class AdsRegistry {
    private static AdsRegistry instance;
    AdSource adSource;

    /**
     * Both accessors lock on the class; getInstance gives null whenever isInitialized is false.
     */
    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized AdsRegistry getInstance() {
        return instance;
    }
}

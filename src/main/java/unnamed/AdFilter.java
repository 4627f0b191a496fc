/*
 * Decides from unit id, source and type whether an ad unit may be requested.
 */
package unnamed;

/** Decides whether an ad unit may be requested. */
public interface AdFilter {
    boolean isAllowed(String unitId, String adSource, String adType);
}

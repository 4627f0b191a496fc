// Stand-in for an ad SDK internal that this package names (copied library code): callback base.
package unnamed;

/** Base of the ad SDK callback interfaces. */
public interface BaseAdCallback {
}

package unnamed;

/** Base of the ad SDK callback interfaces. */
public interface BaseAdCallback {
}

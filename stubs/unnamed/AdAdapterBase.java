// Stand-in for an ad SDK internal that this package names (copied library code): adapter base.
package unnamed;

/** Base of an ad SDK's network adapters. */
public abstract class AdAdapterBase {
}

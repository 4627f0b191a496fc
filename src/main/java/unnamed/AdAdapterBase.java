package unnamed;

/** Base of an ad SDK's network adapters. */
public abstract class AdAdapterBase {
}

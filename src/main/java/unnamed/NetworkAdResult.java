/*
 * Read-only view of one ad's revenue; getPrice returns a boxed Double, which can hold null.
 */
package unnamed;

import com.android.report.common.Network;

/** An ad's revenue as the report library sees it: network, the network's placement id, price. */
public interface NetworkAdResult {
    Network getNetwork();

    /** The placement (or SDK key) id on the network. */
    String getNetworkName();

    Double getPrice();
}

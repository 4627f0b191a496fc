// Stand-in for an APS SDK internal that this package names (copied library code): metrics event base.
package unnamed

import org.json.JSONObject

/** A performance metric event of the header-bidding SDK, stamped with its time. */
abstract class MetricsEvent(private val timestamp: Long) {
    open fun toJson(): JSONObject = JSONObject().put("timestamp", timestamp)
}

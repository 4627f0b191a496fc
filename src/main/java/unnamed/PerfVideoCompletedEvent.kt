/*
 * A MetricsEvent subclass that carries only a timestamp; two instances are equal, hash alike and
 * print alike exactly when their timestamps match.
 */
package unnamed

class PerfVideoCompletedEvent(private val timestamp: Long) : MetricsEvent(timestamp = timestamp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfVideoCompletedEvent) return false

        return timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        return timestamp.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsPerfVideoCompletedEvent(timestamp=$timestamp)"
    }
}

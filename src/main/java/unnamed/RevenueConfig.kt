package unnamed

/** Remote rule: within [intervalHours] of the first launch, report once revenue reaches [threshold], as [key]. */
data class RevenueConfig(val intervalHours: Int, val threshold: Double, val key: String)

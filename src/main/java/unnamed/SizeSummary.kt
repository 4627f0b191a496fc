package unnamed

/** Total size and file count of one type of the per-app scan. */
class SizeSummary(val size: Long, val count: Int)

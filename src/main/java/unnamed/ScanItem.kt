package unnamed

/** One junk category found by a scanner: its key ([ResourceKeys]) and the bytes it holds. */
data class ScanItem(val path: String, val size: Long)

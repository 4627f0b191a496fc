package unnamed

/** A scan progress event: the reported item and whether every scanner has reported. */
class ScanResult(val path: String, val finished: Boolean, val scanItem: ScanItem)

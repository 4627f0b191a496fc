package unnamed

/** Event carrying a finished large-file snapshot (posted by TCLargeVideoFileActivity). */
class LargeFileSnapshotEvent(val snapshot: LargeFileIndexer.ScanSnapshot)

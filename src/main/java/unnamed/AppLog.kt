package unnamed

/** The app's logger under another name: [AdLog]. */
typealias AppLog = AdLog

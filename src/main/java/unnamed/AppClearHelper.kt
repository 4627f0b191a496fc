package unnamed

/** The app-clean screen's name for the per-app junk scanner. */
typealias AppClearHelper = AppJunkCleaner

package unnamed

/** EventBus event: the app-clean screens close when the storage permission is gone. */
class ClearEvent

/** EventBus event: the app-clean detail pages close. */
class ExitEvent

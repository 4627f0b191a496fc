package unnamed

/** A supported app of the app-specific clean list; [packageName] holds the app key. */
data class ClearAppItem(
    val packageName: String,
    val appName: String,
    val icon: Int,
    val target: Array<Class<*>>
)

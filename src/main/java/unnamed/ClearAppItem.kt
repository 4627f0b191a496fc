package unnamed

/** A supported app of the app-specific clean list, under its app key. */
data class ClearAppItem(
    val appKey: String,
    val appName: String,
    val icon: Int,
    val target: Array<Class<*>>
)

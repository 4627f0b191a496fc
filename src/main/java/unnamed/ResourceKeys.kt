/*
 * Both maps have the same six keys and are built with linkedMapOf, so iteration keeps the order
 * TEMP, CACHE, APK, JUNK, THUMBNAIL, LOG.
 */
package unnamed

import com.sweep.ease.app.R

/** The junk categories of the optimize scan, one per scanner, with their icon and name. */
object ResourceKeys {
    const val TEMP = "temp"
    const val CACHE = "cache"
    const val APK = "apk"
    const val JUNK = "junk"
    const val THUMBNAIL = "thumbnail"
    const val LOG = "log"

    @JvmField
    val keyIconMap: Map<String, Int> = linkedMapOf(
        TEMP to R.drawable.junk_temp, CACHE to R.drawable.junk_cache, APK to R.drawable.junk_apk,
        JUNK to R.drawable.junk_empty, THUMBNAIL to R.drawable.junk_thumbnail, LOG to R.drawable.junk_log
    )

    /**
     * Must stay in step with keyIconMap: a new category needs an entry in both maps.
     */
    @JvmField
    val keyNameMap: Map<String, Int> = linkedMapOf(
        TEMP to R.string.junk_temp, CACHE to R.string.junk_cache, APK to R.string.junk_apk,
        JUNK to R.string.junk_empty, THUMBNAIL to R.string.junk_thumbnail, LOG to R.string.junk_log
    )
}

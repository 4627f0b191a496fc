/*
 * format renders the current moment in the given pattern with the US locale; DATE_FORMAT gives
 * zero-padded year-month-day.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Today's date in a pattern (SecurityDataManager's daily reset).
object DateUtils {
    const val DATE_FORMAT = "yyyy-MM-dd"

    @JvmStatic
    fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date())
}

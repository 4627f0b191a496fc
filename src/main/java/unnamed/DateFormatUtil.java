/*
 * Turns epoch milliseconds into the default locale's medium date, building a new formatter on
 * every call.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

/** Dates of the app list (the device's medium date format). */
public final class DateFormatUtil {
    private DateFormatUtil() {
    }

    public static String formatDate(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }
}

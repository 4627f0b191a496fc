/*
 * Two English-locale patterns: one with a T between date and time and a numeric zone offset, one
 * with day and month names and a zone name. They are shared static instances.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats of the ad analytics records. */
public class DateFormats {
    public static final DateFormat ZONE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
    public static final DateFormat RFC_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);

    /** Maps a named ad priority to its banner size code. */
    public interface ActionCodeMapper {
        int toActionCode(String name);
    }
}

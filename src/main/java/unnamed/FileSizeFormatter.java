/*
 * Turns byte counts into a number-and-unit pair and computes whole-number usage percentages,
 * including for ActivityManager memory. formatParts scales the value by 1024 at most five times.
 * formatSize joins the pair, and formatInfo shows used over total memory through formatSize.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/** Sizes for display and usage percentages. */
public class FileSizeFormatter {

    public static String[] formatParts(final long bytes) {
        float fsize = bytes;
        String type = StringDecoder.decode("","");

        // Each step divides once the value passes 900 rather than 1024, so 901 to 1023 already
        // show in the next unit as a value below 1. For 1,500,000 bytes, the first step gives
        // 1464.8, the second gives 1.43, and scaling then stops.
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }

        String fileSizeString;
        // The format string is chosen by the scaled value's magnitude: below 1, below 10, below
        // 100, or larger.
        if (fsize < 1) {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        } else if (fsize < 10) {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        } else if (fsize < 100) {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        } else {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        }

        return new String[]{fileSizeString, type};
    }

    public static String formatSize(final long bytes) {
        final String[] parts = formatParts(bytes);

        if(parts.length == 2) {
            return parts[0] + parts[1];
        }

        return "";
    }

    /** {@code used} as a whole percentage of {@code total} (0 when the total is unknown). */
    public static int usagePercent(long used, long total) {
        // Integer division truncates, so 3 of 8 gives 37. A zero or negative total gives 0 instead
        // of a division by zero.
        return total > 0 ? (int) (used * 100 / total) : 0;
    }

    public static int usagePercent(ActivityManager.MemoryInfo memInfo) {
        // Used memory is the total minus the available memory.
        return usagePercent(memInfo.totalMem - memInfo.availMem, memInfo.totalMem);
    }

    /** "used/total" of the memory, or nothing when unknown. */
    public static CharSequence formatInfo(Context context, ActivityManager.MemoryInfo memInfo) {
        if (memInfo == null) return "";
        return formatSize(memInfo.totalMem - memInfo.availMem) + "/" + formatSize(memInfo.totalMem);
    }
}

package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/** Sizes for display ({@link FileSizeFormatter2}) and usage percentages. */
public class FileSizeFormatter extends FileSizeFormatter2 {

    public static String format(long bytes) {
        return formatSize(bytes);
    }

    /** {@code used} as a whole percentage of {@code total} (0 when the total is unknown). */
    public static int usagePercent(long used, long total) {
        return total > 0 ? (int) (used * 100 / total) : 0;
    }

    public static int usagePercent(ActivityManager.MemoryInfo memInfo) {
        return usagePercent(memInfo.totalMem - memInfo.availMem, memInfo.totalMem);
    }

    /** "used/total" of the memory, or nothing when unknown. */
    public static CharSequence formatInfo(Context context, ActivityManager.MemoryInfo memInfo) {
        if (memInfo == null) return "";
        return formatSize(memInfo.totalMem - memInfo.availMem) + "/" + formatSize(memInfo.totalMem);
    }
}

/*
 * isRestricted asks the ActivityManager whether the device counts itself as low-RAM.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;

/**
 * Devices where the "all files access" settings screen is not offered (Android Go, low-RAM devices):
 * there the storage permission is not asked through that screen.
 */
public class DeviceRestrictions {

    public static boolean isRestricted(Activity activity) {
        ActivityManager manager = activity.getSystemService(ActivityManager.class);
        // Without an ActivityManager the device is treated as unrestricted.
        return manager != null && manager.isLowRamDevice();
    }
}

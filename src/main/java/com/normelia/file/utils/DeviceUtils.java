/*
 * Static device helpers: dp to pixel conversion, screen width, and an emulator check built from
 * build fields and an installed-activity lookup. isSupportedDevice is simply the check's negation.
 */
package com.normelia.file.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import unnamed.StringDecoder;

/** Device helpers: screen sizes, dp to px, and the emulator check. */
public class DeviceUtils {
    private static boolean canResolveIntent(final Context context, final Intent intent) {
        // True when at least one activity on the device matches the intent.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size() > 0;
    }

    public static boolean isEmulator(final Context context) {
        boolean bFeatures = false;

        // This manufacturer check and the activity check below end the method at once. The ID,
        // brand and first model checks only add to bFeatures, which is returned at the end.
        if (StringDecoder.decode("","").equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return true;
        }

        final Intent intent = new Intent(StringDecoder.decode("",""));
        intent.setClassName(StringDecoder.decode("",""), StringDecoder.decode("",""));
        if (canResolveIntent(context, intent)) {
            return true;
        }

        bFeatures |= StringDecoder.decode("","").equalsIgnoreCase(android.os.Build.ID);
        bFeatures |= StringDecoder.decode("","").equalsIgnoreCase(android.os.Build.BRAND);

        if (android.os.Build.MODEL != null) {
            // Lower-cased with the default locale before the substring tests.
            String model = android.os.Build.MODEL.toLowerCase();
            bFeatures |= model.contains(StringDecoder.decode("",""));
            if (model.contains(StringDecoder.decode("",""))) {
                return true;
            }
        }


        return bFeatures;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values. 10 dp at density 2.625
        // gives 26.25 plus 0.5, so 26.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width in pixels from the resources' display metrics.
        return displayMetrics.widthPixels;

    }

    /** A real device (not an emulator): it gets the full custom notification layout. */
    public static boolean isSupportedDevice(Context context) {
        return !isEmulator(context);
    }
}

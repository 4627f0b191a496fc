package com.normelia.file.utils;

import android.content.Context;

import unnamed.DeviceUtils2;

/** Device helpers: {@link DeviceUtils2} under the name most screens use. */
public class DeviceUtils extends DeviceUtils2 {

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A real device (not an emulator): it gets the full custom notification layout. */
    public static boolean isSupportedDevice(Context context) {
        return !isEmulator(context);
    }
}

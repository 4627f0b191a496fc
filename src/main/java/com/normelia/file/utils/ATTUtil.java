/*
 * Keeps a one-way stored flag in SettingsHolder. observeAndActivate sets it once the configuration
 * switch "att" is on, and every query reads only the stored flag. The code never clears it, so a
 * later off switch does not turn the mode off.
 */
package com.normelia.file.utils;

import android.app.Activity;
import android.content.Context;

import unnamed.ConfigFlags;
import unnamed.SettingsHolder;

/**
 * The ATT mode: the full set of features (optimize, reminders, the screens' second style). It turns on
 * when the app's configuration switches it on, and then stays on.
 */
public class ATTUtil {
    private static final String KEY_ATT_SWITCH = "att";
    private static final String KEY_ATT_OPENED = "att_opened";

    public static boolean isAttOpened() {
        return SettingsHolder.getInstance().getBoolean(KEY_ATT_OPENED, false);
    }

    public static boolean isAttEnabled() {
        return isAttOpened();
    }

    public static boolean isAlternateStyle() {
        return isAttOpened();
    }

    /** Called as each screen opens: takes the configuration's switch on into the stored mode. */
    public static void observeAndActivate(Activity activity, Context context) {
        // Reading the stored value first skips the configuration lookup once the mode is on. The
        // activity and context arguments are not used.
        if (!isAttOpened() && ConfigFlags.isEnabled(KEY_ATT_SWITCH)) {
            SettingsHolder.getInstance().putBoolean(KEY_ATT_OPENED, true);
        }
    }
}

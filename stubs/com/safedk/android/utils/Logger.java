// Stand-in for the SafeDK SDK's com.safedk.android.utils.Logger (its instrumentation log): the message
// goes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("SafeDK", String.valueOf(msg));
    }
}

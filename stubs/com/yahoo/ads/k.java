// Stand-in for the Yahoo Mobile SDK (YAS), obfuscated member names kept: only what the app calls.
// A per-class logger.
package com.yahoo.ads;

import android.util.Log;

public class k {
    private final String tag;

    private k(String tag) {
        this.tag = tag;
    }

    public static k e(Class<?> type) {
        return new k(type.getSimpleName());
    }

    /** Logs an error. */
    public void o(String message) {
        Log.e(tag, message);
    }
}

// Stand-in for the ByteDance analytics SDK's com.bytedance.applog.AppLog: no server here, so an event
// is only written to the Android log, no user id is ever assigned, and the session is this process.
package com.bytedance.applog;

import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class AppLog {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static void onEventV3(String event, Bundle params) {
        Log.d("AppLog", event + " " + params);
    }

    public static String getUserUniqueID() {
        return null;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}

// Stand-in for the Yahoo Mobile SDK (YAS), obfuscated member names kept: only what the app calls.
// The SDK's configuration values by domain and key; nothing is configured, so defaults come back.
package com.yahoo.ads;

public class d {
    public static int c(String domain, String key, int defaultValue) {
        return defaultValue;
    }

    public static boolean a(String domain, String key, boolean defaultValue) {
        return defaultValue;
    }
}

/*
 * Stand-in for the Trustlook cloud-scan SDK's com.trustlook.sdk.data.AppInfo (the SDK is not served by any
 * registry here): one scanned app as the local scan (unnamed.ScanConfig) reports it. A score above 5 is a risk.
 */
package com.trustlook.sdk.data;

public class AppInfo {
    private final String packageName;
    private final String appName;
    private final int score;
    private final String virusName;

    public AppInfo(String packageName, String appName, int score, String virusName) {
        this.packageName = packageName;
        this.appName = appName;
        this.score = score;
        this.virusName = virusName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public int getScore() {
        return score;
    }

    public String getVirusName() {
        return virusName;
    }
}

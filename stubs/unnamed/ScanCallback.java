/*
 * Stand-in for the Trustlook cloud-scan SDK's scan listener, which the app names unnamed.ScanCallback (the SDK
 * is not served by any registry here): told by unnamed.ScanConfig when the scan starts, after each app, at the
 * end with every app's result, on an error and when it is stopped.
 */
package unnamed;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

public abstract class ScanCallback {
    public abstract void onScanStart();

    public abstract void onProgress(int progress, int total, AppInfo appInfo);

    public abstract void onScanComplete(List<AppInfo> result);

    public abstract void onError(int errorType, String msg);

    public abstract void onScanStopped();
}

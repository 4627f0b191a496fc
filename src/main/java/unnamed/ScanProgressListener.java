/*
 * A single-method callback, so Java callers may pass a lambda.
 */
package unnamed;

// Told by SecurityDataManager.startVirusScan how far the scan is (percent) and which package it is at.
public interface ScanProgressListener {
    void onProgress(int progress, String packageName);
}

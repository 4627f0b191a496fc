// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here:
// only the members the app calls. No ad ever fills: every load ends in the failure callback (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Posts the no-fill outcome of a load to the main thread, as the SDK reports it. */
    public static void postNoFill(java.util.function.Consumer<LoadAdError> failure) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> failure.accept(noFill()));
    }
}

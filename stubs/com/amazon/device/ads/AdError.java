// Stand-in for the Amazon Publisher Services (APS/DTB) SDK: only what the app calls. No bid ever returns.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

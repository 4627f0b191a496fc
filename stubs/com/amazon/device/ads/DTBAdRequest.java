// Stand-in for the Amazon Publisher Services (APS/DTB) SDK: only what the app calls. No bid ever returns.
package com.amazon.device.ads;

public class DTBAdRequest {
    public DTBAdRequest() {
        this(null, null);
    }

    public DTBAdRequest(DTBAdRequest other, String slotGroup) {
    }

    /**
     * Sizes are ignored here, unlike the SDK, which keeps them.
     */
    public void setSizes(DTBAdSize... sizes) {
    }
}

// Stand-in for the Amazon Publisher Services (APS/DTB) SDK: only what the app calls. No bid ever returns.
package com.amazon.device.ads;

public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];
    protected final String slotGroup;

    public DTBAdRequest() {
        this(null, null);
    }

    public DTBAdRequest(DTBAdRequest other, String slotGroup) {
        this.slotGroup = slotGroup;
        if (other != null) sizes = other.sizes;
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public DTBAdSize[] getSizes() {
        return sizes;
    }
}

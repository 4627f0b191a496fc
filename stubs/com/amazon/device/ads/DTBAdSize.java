// Stand-in for the Amazon Publisher Services (APS/DTB) SDK: only what the app calls. No bid ever returns.
package com.amazon.device.ads;

public class DTBAdSize {
    /**
     * Width, height and slot id are dropped here, unlike the SDK.
     */
    public DTBAdSize(int width, int height, String slotUUID) {
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUUID) {
            super(0, 0, slotUUID);
        }
    }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int playerWidth, int playerHeight, String slotUUID) {
            super(playerWidth, playerHeight, slotUUID);
        }
    }
}

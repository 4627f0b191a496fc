// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, pre-13 API), not rebuilt here:
// only the members the app calls. No ad ever fills: every load ends in the SDK's failure callback.
package com.applovin.mediation;

/**
 * Only BANNER and MREC exist here; the SDK has more formats.
 */
public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");
    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}

// Stand-in for an APS SDK internal that this package names (copied library code).
// Width and height in dp of each banner-type format (0 for full-screen ones).
package unnamed;

import com.amazon.aps.ads.model.ApsAdFormat;

public class AdSizeCalculator {
    public static int getWidth(ApsAdFormat format) {
        switch (format) {
            case BANNER: return 320;
            case MREC: return 300;
            case LEADERBOARD: return 728;
            default: return 0;
        }
    }

    public static int getHeight(ApsAdFormat format) {
        switch (format) {
            case BANNER: return 50;
            case MREC: return 250;
            case LEADERBOARD: return 90;
            default: return 0;
        }
    }
}

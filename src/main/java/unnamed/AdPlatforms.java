/*
 * Any non-null platform name counts as enabled; only null is refused.
 */
package unnamed;

/** Whether a mediation platform named by the ad config may be used. */
public class AdPlatforms {
    public static boolean isEnabled(String platform) {
        return platform != null;
    }
}

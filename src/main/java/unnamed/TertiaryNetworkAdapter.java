package unnamed;

/** The third mediation platform the ad config may name; its SDK is not in the app. */
public class TertiaryNetworkAdapter extends UnbundledNetworkAdapter {
}

package unnamed;

/** The second mediation platform the ad config may name; its SDK is not in the app. */
public class SecondaryNetworkAdapter extends UnbundledNetworkAdapter {
}

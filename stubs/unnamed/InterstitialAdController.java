// Stand-in for an ad SDK internal that this package names (copied library code): smallest form.
// (Yahoo interstitial ad)
package unnamed;

public class InterstitialAdController {
}

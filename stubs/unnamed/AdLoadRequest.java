// Stand-in for an ad SDK internal that this package names (copied library code): load request.
package unnamed;

/** One load request handed to an ad SDK adapter. */
public class AdLoadRequest {
}

package unnamed;

/** One load request handed to an ad SDK adapter. */
public class AdLoadRequest {
}

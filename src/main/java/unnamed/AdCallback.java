/*
 * Splits the ad callback into finer hooks with empty bodies. onAdLoaded forwards to onLoaded, and
 * onAdClosed calls onClosed and then onAdFinished, so a subclass can override whichever it needs.
 */
package unnamed;

/**
 * Callback of one full-screen or splash ad request (network, placement id, creative id).
 * A load that fails, or a show with nothing loaded, calls {@link #onError}; a show that started and then
 * failed calls {@link #onError} and then {@link #onAdClosed}, so a caller that waits for the ad's end goes on.
 */
public class AdCallback extends AdListenerAdapter {
    public void onAdLoaded(String network, String pid) {
        onLoaded(network, pid);
    }

    public void onLoaded(String network, String pid) {
    }

    public void onAdShown(String network, String pid, String cid) {
    }

    /**
     * onClosed runs before onAdFinished. A subclass that overrides onAdClosed without calling
     * super loses both.
     */
    public void onAdClosed(String network, String pid) {
        onClosed(network, pid);
        onAdFinished(network, pid);
    }

    public void onClosed(String network, String pid) {
    }

    public void onAdFinished(String network, String pid) {
    }

    /** A paid impression, as RevenueTracker reports it to the callback set on it. */
    public void onAdRecord(java.util.Map<String, Object> record) {
    }
}

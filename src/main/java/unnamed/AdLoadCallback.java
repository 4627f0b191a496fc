/*
 * Lists the events an adapter reports on one ad, from load request and result through impression,
 * click and show, to display error and hiding.
 */
package unnamed;

/** Events an adapter reports while it loads and shows one ad. */
public interface AdLoadCallback {
    void onLoadRequested(AdAdapter adapter);

    void onLoadFailed(int code);

    void onAdEvent(Object record);

    void onAdLoaded(AdAdapter adapter);

    void onAdError(int code);

    void onAdImpression(String network);

    void onAdClick(String network);

    void onAdShow();

    void onAdDisplayError();

    void onAdHidden();
}

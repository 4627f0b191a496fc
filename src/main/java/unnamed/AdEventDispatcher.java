/*
 * Turns one adapter's event calls into calls on its AdSlot's load listener, tagged with the unit
 * id. The listener is fetched from the slot at every event, so a listener set later still hears
 * events, and events are dropped while none is set.
 */
package unnamed;

/** Passes one adapter's events on to the load listener of the slot that drives it. */
public class AdEventDispatcher implements AdEventListener {
    private final String name;
    private final String adType;
    private final String unitId;
    private final AdSlot controller;
    private String network;

    public AdEventDispatcher(String name, String adType, String unitId, AdSlot controller) {
        this.name = name;
        this.adType = adType;
        this.unitId = unitId;
        this.controller = controller;
    }

    /**
     * Null when no slot was given or the slot has no listener; every caller checks for null before
     * use.
     */
    private AdLoadListener target() {
        return controller != null ? controller.getListener() : null;
    }

    @Override
    public void onLoadRequested(AdAdapter adapter) {
        // Native and banner adapters ask for rendering once their ad has arrived.
        onAdLoaded(adapter);
    }

    @Override
    public void onLoadFailed(int code) {
        onAdError(code);
    }

    @Override
    public void onAdEvent(Object record) {
    }

    @Override
    public void onAdLoaded(AdAdapter adapter) {
        AdLoadListener l = target();
        if (l != null) l.onLoaded(unitId);
    }

    @Override
    public void onAdError(int code) {
        AdLoadListener l = target();
        if (l != null) l.onError(unitId, String.valueOf(code));
    }

    @Override
    public void onAdImpression(String network) {
        // Only stored here. onAdShow passes it on, so a show that follows an impression names that
        // network, and a show with no impression before it passes null.
        this.network = network;
    }

    @Override
    public void onAdClick(String network) {
        AdLoadListener l = target();
        if (l != null) l.onClicked(unitId, network);
    }

    @Override
    public void onAdShow() {
        AdLoadListener l = target();
        if (l != null) l.onShown(unitId, network);
    }

    /**
     * A failed display is reported as a close, so an owner that waits for the end of the ad goes
     * on.
     */
    @Override
    public void onAdDisplayError() {
        AdLoadListener l = target();
        if (l != null) l.onClosed(unitId);
    }

    @Override
    public void onAdHidden() {
        AdLoadListener l = target();
        if (l != null) l.onClosed(unitId);
    }
}

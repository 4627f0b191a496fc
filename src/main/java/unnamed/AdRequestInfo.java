/*
 * Holds one fixed template; when it is null, AdSlot falls back to a new native template with
 * layout type 4.
 */
package unnamed;

/** What a screen asks of one ad slot: here, the native template to render into its container. */
public class AdRequestInfo {
    private final NativeAdTemplate template;

    public AdRequestInfo(NativeAdTemplate template) {
        this.template = template;
    }

    public NativeAdTemplate getTemplate() {
        return template;
    }
}

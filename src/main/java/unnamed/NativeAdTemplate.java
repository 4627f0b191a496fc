/*
 * setLayoutType only forwards the type to the inherited setTemplateType.
 */
package unnamed;

/** The template AdSlot builds: one of the built-in native layouts, by type. */
public class NativeAdTemplate extends BaseNativeAdTemplate {
    public void setLayoutType(int type) {
        setTemplateType(type);
    }
}

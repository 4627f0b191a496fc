package unnamed;

/** The template AdController2 builds: one of the built-in native layouts, by type. */
public class NativeAdTemplate extends BaseNativeAdTemplate {
    public void setLayoutType(int type) {
        setTemplateType(type);
    }
}

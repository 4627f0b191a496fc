/*
 * A plain holder of ids that a renderer reads back, with every id 0 until its setter is called.
 * Only this package or a subclass can set the template type.
 */
package unnamed;

/** Layout and view ids of one native-ad rendering: a layout of its own or a built-in type 1..5. */
public class BaseNativeAdTemplate {
    private int layoutId;
    /**
     * Stays 0 unless a subclass or this package sets it.
     */
    private int templateType;
    private String placement;
    private int titleId, bodyId, advertiserId, iconId, mediaId, optionsId, callToActionId, extraViewId;

    public int getLayoutId() { return layoutId; }
    public int getTemplateType() { return templateType; }
    public String getPlacement() { return placement; }
    public int getTitleId() { return titleId; }
    public int getBodyId() { return bodyId; }
    public int getAdvertiserId() { return advertiserId; }
    public int getIconId() { return iconId; }
    public int getMediaId() { return mediaId; }
    public int getOptionsId() { return optionsId; }
    public int getCallToActionId() { return callToActionId; }

    /**
     * Protected, so code outside the package can set the type only from a subclass.
     */
    protected void setTemplateType(int type) { templateType = type; }
    public void setPlacement(String placement) { this.placement = placement; }
    public void setTitleId(int id) { titleId = id; }
    public void setBodyId(int id) { bodyId = id; }
    public void setAdvertiserId(int id) { advertiserId = id; }
    public void setIconId(int id) { iconId = id; }
    public void setMediaId(int id) { mediaId = id; }
    public void setOptionsId(int id) { optionsId = id; }
    public void setCallToActionId(int id) { callToActionId = id; }
    /**
     * extraViewId has a setter but no getter.
     */
    public void setExtraViewId(int id) { extraViewId = id; }
}

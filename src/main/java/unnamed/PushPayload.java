/*
 * Holds one push message as immutable fields set only in the constructor. Every getter returns its
 * field unchanged, with no defaults or checks, so a null text, URL or button reaches the caller as
 * null.
 */
package unnamed;

/**
 * A push message as NotificationHelper shows it: layout type (1-5), texts, two image URLs, two
 * buttons and the link that a tap opens ({@code getDeepLink()} and {@code getUrl()} are that one link).
 */
public class PushPayload {
    private final String url;
    private final int type;
    private final String title;
    private final String content;
    private final String iconUrl;
    private final String imageUrl;
    private final PushButton primaryButton;
    private final PushButton secondaryButton;
    private final String buttonName;
    private final int subtitle;

    /**
     * The arguments map onto the fields in the same order, so callers must pass the primary button
     * before the secondary one.
     */
    public PushPayload(String url, int type, String title, String content, String iconUrl, String imageUrl,
                       PushButton primaryButton, PushButton secondaryButton, String buttonName, int subtitle) {
        this.url = url;
        this.type = type;
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonName = buttonName;
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeepLink() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public PushButton getPrimaryButton() {
        return primaryButton;
    }

    public PushButton getSecondaryButton() {
        return secondaryButton;
    }
}

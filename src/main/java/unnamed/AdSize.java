/*
 * Holds a width and height pair; toString prints it as, for example, AdSize{width=320, height=50}.
 */
package unnamed;

import androidx.annotation.NonNull;

public class AdSize {
    private static final com.yahoo.ads.k LOGGER = com.yahoo.ads.k.e(AdSize.class);
    /**
     * Package-private, so code in this package can change the size after construction.
     */
    int width;
    int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdSize{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}

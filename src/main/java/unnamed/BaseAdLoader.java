/*
 * Subclasses override these; the base returns a price of 0 and a null placement and platform.
 */
package unnamed;

/** An ad slot as its owner sees it: price, placement and platform of what it holds (none by default). */
public abstract class BaseAdLoader {
    public double getPrice() {
        return 0d;
    }

    public String getPlacementName() {
        return null;
    }

    public String getPlatform() {
        return null;
    }
}

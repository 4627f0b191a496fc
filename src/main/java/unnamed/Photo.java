/*
 * Holds one photo's path and byte size, fixed at creation, plus two mutable fields that screens
 * and PhotoHasher set later.
 */
package unnamed;

/** One photo of the device (similar photos): its file, size, check state and fingerprint. */
public class Photo {
    private final String path;
    private final long size;
    private boolean selected;
    /**
     * Stays 0 until PhotoHasher.compare stores the photo's difference hash here.
     */
    private long fingerprint;

    public Photo(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(long fingerprint) {
        this.fingerprint = fingerprint;
    }
}

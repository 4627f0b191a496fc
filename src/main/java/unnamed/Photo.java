package unnamed;

/** One photo of the device (similar photos): its file, size, date, check state and fingerprint. */
public class Photo {
    private final String path;
    private final long size;
    private final long date;
    private boolean selected;
    private long fingerprint;

    public Photo(String path, long size, long date) {
        this.path = path;
        this.size = size;
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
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

/*
 * Pairs a ZFileBean with a selected flag; both are fixed at construction and only exposed through
 * getters.
 */
package unnamed;

import com.file.pitch.content.ZFileBean;

public class FileSelection {
    private ZFileBean file;
    private boolean selected;

    public FileSelection(ZFileBean file, boolean selected) {
        this.file = file;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public ZFileBean getFile() {
        return file;
    }
}

/*
 * Wraps a photo list without copying it, so getPhotos returns the very list the group was built
 * with, and changes to it show through.
 */
package unnamed;

import java.util.List;

/** Photos that look alike, the one kept by default first. */
public class SimilarGroup {
    private final List<Photo> photos;

    public SimilarGroup(List<Photo> photos) {
        this.photos = photos;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}

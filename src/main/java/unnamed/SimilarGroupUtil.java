/*
 * Builds, selects and cleans groups of similar photos. group sorts each cluster by size, and
 * withGroups marks every photo after the first as selected and fills a SimilarResult. clean
 * deletes the chosen photos and reports the ones it removed, and buildResult rebuilds the result
 * from the photos that remain. Both the per-photo selected flag and SimilarResult's index map
 * follow the same rule: index 0 is kept.
 */
package unnamed;

import android.content.Context;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Similar photos: groups from PhotoHasher's clusters, the default selection (every photo of a
 * group but the largest, which is kept), and the clean (files and their media-store rows).
 */
public final class SimilarGroupUtil {

    public interface CleanCallback {
        void onCleaned(List<Photo> deleted, long size);
    }

    private SimilarGroupUtil() {
    }

    /** One group per cluster, largest photo first. */
    public static List<SimilarGroup> group(List<List<Photo>> clusters) {
        List<SimilarGroup> groups = new ArrayList<>();
        for (List<Photo> cluster : clusters) {
            // The cluster is copied before sorting, so the caller's lists keep their own order.
            List<Photo> photos = new ArrayList<>(cluster);
            // Sorts by size, largest first; the sort is stable, so photos of equal size keep their
            // cluster order. For example, sizes 2, 5 and 3 become 5, 3 and 2.
            Collections.sort(photos, (a, b) -> Long.compare(b.getSize(), a.getSize()));
            groups.add(new SimilarGroup(photos));
        }
        return groups;
    }

    /** Fills the result with the groups and selects every photo but the first of each. */
    public static SimilarResult withGroups(SimilarResult result, List<SimilarGroup> groups) {
        // Example: a group of 5, 3 and 2 MB keeps the 5 MB photo and selects 3 + 2 = 5 MB.
        // withGroups does not sort; it relies on the order it is given.
        long size = 0;
        for (SimilarGroup group : groups) {
            List<Photo> photos = group.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                photos.get(j).setSelected(j > 0);
                if (j > 0) {
                    size += photos.get(j).getSize();
                }
            }
        }
        result.set(groups, defaultSelections(groups), size);
        return result;
    }

    private static HashMap<Integer, List<Integer>> defaultSelections(List<SimilarGroup> groups) {
        HashMap<Integer, List<Integer>> selections = new HashMap<>();
        for (int i = 0; i < groups.size(); i++) {
            List<Integer> indices = new ArrayList<>();
            // Starts at 1 because index 0 is the kept photo, so a one-photo group maps to an empty
            // list.
            for (int j = 1; j < groups.get(i).getPhotos().size(); j++) {
                indices.add(j);
            }
            selections.put(i, indices);
        }
        return selections;
    }

    public static List<Photo> getSelectedPhotos(List<SimilarGroup> groups) {
        List<Photo> selected = new ArrayList<>();
        for (SimilarGroup group : groups) {
            for (Photo photo : group.getPhotos()) {
                if (photo.isSelected()) {
                    selected.add(photo);
                }
            }
        }
        return selected;
    }

    /** Deletes the photos' files and media-store rows, then reports what went and its size. */
    @SuppressWarnings("deprecation")
    public static void clean(List<Photo> photos, Context context, CleanCallback callback) {
        List<Photo> deleted = new ArrayList<>();
        long size = 0;
        for (Photo photo : photos) {
            File file = new File(photo.getPath());
            // A photo whose file is already missing still counts as deleted. Only a failed delete
            // of an existing file skips the photo, leaving it out of both the list and the size.
            if (file.exists() && !file.delete()) {
                continue;
            }
            try {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{photo.getPath()});
            } catch (RuntimeException e) {
                // the file is gone; the media store catches up on its own
            }
            deleted.add(photo);
            size += photo.getSize();
        }
        // The callback runs on the calling thread once every photo is handled; when nothing was
        // deleted it gets an empty list and 0.
        if (callback != null) {
            callback.onCleaned(deleted, size);
        }
    }

    /** The groups without the deleted photos (groups left with one photo drop out), nothing selected. */
    public static SimilarResult buildResult(List<Photo> deleted, List<SimilarGroup> groups, SimilarResult result) {
        // Membership uses Photo's equals and hashCode.
        Set<Photo> gone = new HashSet<>(deleted);
        List<SimilarGroup> left = new ArrayList<>();
        for (SimilarGroup group : groups) {
            List<Photo> photos = new ArrayList<>();
            for (Photo photo : group.getPhotos()) {
                if (!gone.contains(photo)) {
                    photo.setSelected(false);
                    photos.add(photo);
                }
            }
            // A group with a single photo left has nothing to compare, so it is dropped; for
            // example, deleting two photos of a three-photo group removes the group.
            if (photos.size() > 1) {
                left.add(new SimilarGroup(photos));
            }
        }
        result.set(left, defaultSelections(left), 0);
        return result;
    }
}

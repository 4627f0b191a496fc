/*
 * Reads external images through the ContentResolver and builds a Photo for each row whose path
 * names an existing regular file. The modification-time column is used only for the sort order.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's photos, newest first, from the media store (rows whose file is gone are skipped). */
public final class PhotoLoader {
    private PhotoLoader() {
    }

    @SuppressWarnings("deprecation")
    public static List<Photo> loadPhotos(Context context) {
        List<Photo> photos = new ArrayList<>();
        if (context == null) {
            return photos;
        }
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED};
        // try-with-resources closes the cursor on every exit, including the early returns; a null
        // cursor is allowed there.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return photos;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.isFile()) {
                    continue;
                }
                // A row with no stored size falls back to the file's length on disk.
                long size = cursor.isNull(1) ? file.length() : cursor.getLong(1);
                photos.add(new Photo(path, size));
            }
        } catch (RuntimeException e) {
            // no media store or no permission: no photos
        }
        // After a failure part way through the query, the photos read before it are still
        // returned.
        return photos;
    }
}

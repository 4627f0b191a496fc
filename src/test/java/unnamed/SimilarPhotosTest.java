package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimilarPhotosTest {

    /** The device's media store as the test fills it: one row per photo file the test wrote. */
    public static class Media extends ContentProvider {
        static final List<File> photos = new ArrayList<>();
        static final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : photos) {
                cursor.addRow(new Object[]{f.getAbsolutePath(), f.length(), f.lastModified() / 1000});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deleted.add(args[0]);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    interface Shade {
        double at(int x, int y);
    }

    private static File photo(String name, Shade shade, int noise) throws Exception {
        Random random = new Random(name.hashCode());
        BufferedImage image = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 72; y++) {
            for (int x = 0; x < 96; x++) {
                int v = (int) Math.max(0, Math.min(255, shade.at(x, y) + random.nextInt(2 * noise + 1) - noise));
                image.setRGB(x, y, (v << 16) | (v << 8) | v);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        Media.photos.add(file);
        return file;
    }

    @Test
    public void groupsNearIdenticalPhotosKeepsTheLargestAndCleansTheRest() throws Exception {
        Media.photos.clear();
        Media.deleted.clear();
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        Shade waves = (x, y) -> 128 + 90 * Math.sin(x / 7.0) * Math.cos(y / 5.0);
        File original = photo("original.png", waves, 0);
        File copy = photo("copy.png", (x, y) -> waves.at(x, y) + 6, 4);
        File other = photo("other.png", (x, y) -> 128 + 90 * Math.sin(y / 4.0 + 1) * Math.cos(x / 11.0), 0);

        List<Photo> photos = PhotoLoader.loadPhotos(RuntimeEnvironment.getApplication());
        assertEquals(3, photos.size());
        // the scan task's steps: hash and compare, group, keep groups of two or more, default selection
        List<SimilarGroup> all = SimilarGroupUtil.group(PhotoHasher.compare(RuntimeEnvironment.getApplication(), photos));
        List<SimilarGroup> similar = new ArrayList<>();
        for (SimilarGroup group : all) {
            if (group.getPhotos().size() > 1) {
                similar.add(group);
            }
        }
        assertEquals(2, all.size());
        assertEquals(1, similar.size());
        SimilarResult result = SimilarGroupUtil.withGroups(new SimilarResult(), similar);
        List<Photo> group = result.getGroups().get(0).getPhotos();
        List<String> names = new ArrayList<>();
        for (Photo p : group) {
            names.add(new File(p.getPath()).getName());
        }
        assertTrue(names.toString(), names.contains("original.png") && names.contains("copy.png"));
        Photo kept = group.get(0);
        Photo extra = group.get(1);
        assertTrue(kept.getSize() >= extra.getSize());
        assertFalse(kept.isSelected());
        assertTrue(extra.isSelected());
        assertEquals(extra.getSize(), result.getSelectedSize());

        List<Photo> cleaned = new ArrayList<>();
        SimilarGroupUtil.clean(SimilarGroupUtil.getSelectedPhotos(result.getGroups()),
                RuntimeEnvironment.getApplication(), (deleted, size) -> cleaned.addAll(deleted));
        assertEquals(1, cleaned.size());
        assertFalse(new File(extra.getPath()).exists());
        assertTrue(new File(kept.getPath()).exists());
        assertTrue(other.exists());
        assertEquals(extra.getPath(), Media.deleted.get(0));
        assertTrue(SimilarGroupUtil.buildResult(cleaned, result.getGroups(), new SimilarResult()).getGroups().isEmpty());
    }
}

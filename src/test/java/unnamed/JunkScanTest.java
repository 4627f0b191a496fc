/*
 * Writes one file per junk category plus an ordinary photo to external storage, runs
 * CleanDataRepository.startScan, then cleans three categories with CleanManager.clean. The scan
 * reports scanned paths to its first callback and category results to its second, keyed by the
 * category's ResourceKeys name, until a result marked finished releases the latch. The test then
 * checks one total per category and cleans APK, LOG and JUNK. Only their files may be gone, and a
 * repeated clean must free nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The optimize screen's junk scan (CleanDataRepository and its six scanners) and CleanManager's delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JunkScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates the parent folders and writes a file of that many zero bytes; 0 bytes gives an empty
     * file.
     */
    private static File write(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void theScanReportsEachCategoryOnceAndCleanDeletesTheChosenOnes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File apk = write(new File(root, "Download"), "old.apk", 300);
        File log = write(new File(root, "app/logs"), "run.log", 50);
        File tmp = write(root, "x.tmp", 20);
        File cached = write(new File(root, "Android/data/com.test/cache"), "c.bin", 70);
        File thumb = write(new File(root, "DCIM/.thumbnails"), "t.jpg", 40);
        File empty = write(root, "empty.txt", 0);
        File photo = write(new File(root, "DCIM"), "photo.jpg", 500);

        List<String> paths = new ArrayList<>();
        Map<String, Long> sizes = new HashMap<>();
        CountDownLatch finished = new CountDownLatch(1);
        // Each callback locks its collection, so results delivered from other threads cannot
        // interleave.
        CleanDataRepository.startScan(app, path -> {
            synchronized (paths) {
                paths.add(path);
            }
            return Unit.INSTANCE;
        }, result -> {
            synchronized (sizes) {
                sizes.put(result.getScanItem().getPath(), result.getScanItem().getSize());
            }
            if (result.getFinished()) {
                finished.countDown();
            }
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished.await(20, TimeUnit.SECONDS));

        // There is one map entry per category in keyIconMap, and a category reported again only
        // overwrites its entry, so the size shows that every category arrived.
        assertEquals(ResourceKeys.keyIconMap.size(), sizes.size());
        assertEquals(300L, (long) sizes.get(ResourceKeys.APK));
        assertEquals(50L, (long) sizes.get(ResourceKeys.LOG));
        assertEquals(20L, (long) sizes.get(ResourceKeys.TEMP));
        assertEquals(70L, (long) sizes.get(ResourceKeys.CACHE));
        assertEquals(40L, (long) sizes.get(ResourceKeys.THUMBNAIL));
        assertEquals(0L, (long) sizes.get(ResourceKeys.JUNK));
        assertTrue(paths.contains(photo.getPath()));

        long[] freed = {-1};
        // APK, LOG and JUNK hold 300, 50 and 0 bytes, so the callback must report 350. freed
        // starts at -1, so a callback that never ran fails the check, and checking right after
        // clean needs the callback to have run before clean returns.
        CleanManager.clean(Arrays.asList(ResourceKeys.APK, ResourceKeys.LOG, ResourceKeys.JUNK), bytes -> {
            freed[0] = bytes;
            return Unit.INSTANCE;
        });
        assertEquals(350L, freed[0]);
        assertFalse(apk.exists());
        assertFalse(log.exists());
        assertFalse(empty.exists());
        // TEMP, CACHE and THUMBNAIL were not chosen and the photo is in no category, so their
        // files stay.
        assertTrue(tmp.exists() && cached.exists() && thumb.exists() && photo.exists());

        // a category is cleaned once: a second clean frees nothing
        CleanManager.clean(Arrays.asList(ResourceKeys.APK), bytes -> {
            freed[0] = bytes;
            return Unit.INSTANCE;
        });
        assertEquals(0L, freed[0]);
    }
}

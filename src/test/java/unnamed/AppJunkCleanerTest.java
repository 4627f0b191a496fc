package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The per-app junk scan walks the files a test made and deletes them. The app keys, folder names
 * and type lists are hidden strings: here they are all empty, so every candidate folder is the
 * storage root itself and every file is of the one (empty) type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppJunkCleanerTest {

    private static File write(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, List<FileItem>> scan(String appKey) throws InterruptedException {
        return (HashMap<String, List<FileItem>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppJunkCleaner.INSTANCE.loadAppClearData(appKey, cont));
    }

    @Test
    public void theScanWalksSixLevelsAndTheCleanerDeletesFilesOnly() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File near = write(new File(root, "app/cache"), "a.bin", 30);
        File deep = write(new File(root, "1/2/3/4/5/6"), "six.bin", 10);
        File tooDeep = write(new File(root, "1/2/3/4/5/6/7/8"), "eight.bin", 10);
        String appKey = AppJunkCleaner.firstAppKey;

        HashMap<String, List<FileItem>> found = scan(appKey);
        List<FileItem> files = found.get(AppJunkCleaner.INSTANCE.residualType());
        Set<String> paths = new HashSet<>();
        for (FileItem item : files) {
            paths.add(item.getPath());
        }
        assertTrue(paths.contains(near.getAbsolutePath()));
        assertTrue(paths.contains(deep.getAbsolutePath()));
        assertFalse(paths.contains(tooDeep.getAbsolutePath()));
        SizeSummary summary = AppJunkCleaner.INSTANCE.summarize(AppJunkCleaner.INSTANCE.residualType(), found);
        assertEquals(files.size(), summary.getCount());

        assertTrue(AppJunkCleaner.INSTANCE.deleteFile(near.getAbsolutePath()));
        assertFalse(near.exists());
        assertFalse(AppJunkCleaner.INSTANCE.deleteFile(near.getAbsolutePath()));
        assertFalse(AppJunkCleaner.INSTANCE.deleteFile(deep.getParentFile().getAbsolutePath()));
        assertTrue(deep.getParentFile().exists());
    }
}

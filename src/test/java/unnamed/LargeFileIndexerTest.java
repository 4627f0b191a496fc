package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.normelia.file.data.largefile.base.BaseLargeFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LargeFileIndexerTest {
    private static final long MIB = 1024 * 1024;

    private static File make(String path, long length) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    private static Map<String, BaseLargeFile> indexed(LargeFileIndexer.ScanSnapshot snapshot) {
        Map<String, BaseLargeFile> all = new HashMap<>();
        for (Map<String, BaseLargeFile> files : snapshot.getLargeFiles().values()) {
            all.putAll(files);
        }
        return all;
    }

    @Test
    public void indexesFilesOfTwoMebibytesAndMoreThenDeletesOne() throws Exception {
        File movie = make("Movies/trip.mp4", 3 * MIB);
        File deep = make("a/b/c/d/e/deep.bin", 2 * MIB);
        make("a/b/c/d/e/f/too-deep.bin", 4 * MIB);
        make("Download/small.pdf", 2 * MIB - 1);

        LargeFileIndexer.INSTANCE.getScanState().set(0); // the indexer outlives the tests before this one
        LargeFileIndexer.INSTANCE.startScan();
        for (int i = 0; i < 500 && LargeFileIndexer.INSTANCE.getScanState().get() != 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, LargeFileIndexer.INSTANCE.getScanState().get());

        LargeFileIndexer.ScanSnapshot snapshot = LargeFileIndexer.INSTANCE.snapshot();
        Map<String, BaseLargeFile> files = indexed(snapshot);
        assertEquals(files.keySet().toString(), 2, files.size());
        BaseLargeFile found = files.get(movie.getAbsolutePath());
        assertEquals("trip.mp4", found.getName());
        assertEquals(3 * MIB, found.getFileSize());
        assertTrue(files.containsKey(deep.getAbsolutePath()));
        long total = 0;
        for (LargeFileSumData sum : snapshot.getSumData().values()) {
            total += sum.getTotalSize().get();
        }
        assertEquals(5 * MIB, total);

        found.deleteFile();
        assertFalse(movie.exists());
        assertTrue(deep.exists());

        // the watcher keeps the index up to date: the deleted file leaves it, a file moved in joins it
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new.mkv");
        try (RandomAccessFile raf = new RandomAccessFile(outside, "rw")) {
            raf.setLength(6 * MIB);
        }
        File moved = new File(movie.getParentFile(), "new.mkv");
        assertTrue(outside.renameTo(moved));
        for (int i = 0; i < 500; i++) {
            Map<String, BaseLargeFile> now = indexed(LargeFileIndexer.INSTANCE.snapshot());
            if (!now.containsKey(movie.getAbsolutePath()) && now.containsKey(moved.getAbsolutePath())) {
                break;
            }
            Thread.sleep(10);
        }
        Map<String, BaseLargeFile> now = indexed(LargeFileIndexer.INSTANCE.snapshot());
        assertFalse(now.containsKey(movie.getAbsolutePath()));
        assertEquals(6 * MIB, now.get(moved.getAbsolutePath()).getFileSize());
    }
}

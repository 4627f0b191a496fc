/*
 * Measures and empties the app's cache directory, found through MyApplication's context. getSize
 * walks the tree and adds up plain file lengths. clear deletes every entry inside the directory
 * but keeps the directory itself.
 */
package unnamed;

import android.content.Context;

import com.normelia.file.MyApplication;

import java.io.File;

/** The app's own cache directory: its size, and clearing it. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * With no application context this is null, so getSize gives 0 and clear does nothing.
     */
    private static File dir() {
        Context context = MyApplication.getContext();
        return context == null ? null : context.getCacheDir();
    }

    public long getSize() {
        return sizeOf(dir());
    }

    public void clear() {
        File dir = dir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    private static long sizeOf(File f) {
        if (f == null) {
            return 0L;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0L;
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children go first because File.delete only removes an empty directory. For a plain file
     * listFiles returns null, so only the file itself is deleted. Failed deletes are ignored.
     */
    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        f.delete();
    }
}

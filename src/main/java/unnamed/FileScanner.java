/*
 * Collects files with chosen suffixes under external storage and returns them sorted. scan submits
 * the work to one shared background thread. There, list normalises the suffixes, collect walks the
 * tree depth-first into a list, and the result is sorted and trimmed. The list is then posted
 * through the main-thread Handler to the callback. scanFiles is scan by date, newest first.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.file.pitch.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the files of given types (name suffixes, with or without the dot, any case) on external
 * storage, hidden folders left out, sorted, on a background thread; the list goes to the callback
 * on the main thread. Sort keys are the media-store column names SORT_NAME, SORT_SIZE and
 * SORT_DATE; any other key sorts by date. order 1 is descending, 0 ascending; limit -1 keeps all.
 */
public final class FileScanner {
    public static final String SORT_NAME = MediaStore.MediaColumns.DISPLAY_NAME;
    public static final String SORT_SIZE = MediaStore.MediaColumns.SIZE;
    public static final String SORT_DATE = MediaStore.MediaColumns.DATE_MODIFIED;

    /**
     * A single thread runs scans one at a time in the order they were submitted, so their
     * callbacks arrive in that same order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FileScanner() {
    }

    public static void scan(Context context, String[] types, String sortKey, int order, int limit,
                            FileListCallback callback) {
        EXECUTOR.execute(() -> {
            List<ZFileBean> files = list(types, sortKey, order, limit);
            MAIN.post(() -> callback.onFilesLoaded(files));
        });
    }

    /** Newest first. */
    public static void scanFiles(Context context, String[] types, int limit, FileListCallback callback) {
        scan(context, types, SORT_DATE, 1, limit, callback);
    }

    /**
     * Runs on the calling thread; scan runs it on the executor.
     */
    static List<ZFileBean> list(String[] types, String sortKey, int order, int limit) {
        Set<String> suffixes = new HashSet<>();
        // Null types and null entries add nothing. An empty suffix set matches no file, so the
        // result is then empty.
        if (types != null) {
            for (String type : types) {
                if (type != null) {
                    // Strips one leading dot and lower-cases, so ".MP4" and "mp4" both become
                    // "mp4".
                    suffixes.add(normalise(type.startsWith(".") ? type.substring(1) : type));
                }
            }
        }
        List<ZFileBean> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), suffixes, files);
        Comparator<ZFileBean> comparator;
        if (SORT_NAME.equals(sortKey)) {
            // Names are compared lower-cased, so in ascending order "A.txt" comes before "b.txt".
            comparator = (a, b) -> normalise(a.getFileName()).compareTo(normalise(b.getFileName()));
        } else if (SORT_SIZE.equals(sortKey)) {
            comparator = (a, b) -> Long.compare(a.getSize(), b.getSize());
        } else {
            comparator = (a, b) -> Long.compare(a.getLastModified(), b.getLastModified());
        }
        // order 1 reverses the comparator; every other value sorts ascending.
        Collections.sort(files, order == 1 ? Collections.reverseOrder(comparator) : comparator);
        // Any negative limit keeps everything; otherwise the first limit files after sorting are
        // kept, so 120 files with limit 50 give the top 50. The sublist is copied so the result is
        // not a view of the full list.
        return limit >= 0 && files.size() > limit ? new ArrayList<>(files.subList(0, limit)) : files;
    }

    private static void collect(File dir, Set<String> suffixes, List<ZFileBean> out) {
        // listFiles returns null for an unreadable path or a non-directory, which ends this
        // branch.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Names starting with a dot are skipped, which drops whole hidden folders without
            // entering them.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, suffixes, out);
                continue;
            }
            ZFileBean bean = new ZFileBean(child.getName(), child.getAbsolutePath(), true, child.length(),
                    child.lastModified());
            // The bean's suffix is lower-cased the same way as the wanted types before it is
            // matched.
            if (suffixes.contains(normalise(bean.getFileSuffix()))) {
                out.add(bean);
            }
        }
    }

    /**
     * The root locale keeps lower-casing the same whatever the device language is.
     */
    private static String normalise(String s) {
        return s.toLowerCase(Locale.ROOT);
    }
}

/*
 * Keeps one FileObserver per directory under a watched path, keyed by absolute path in a map
 * guarded by the FileWatcher's lock. watch adds observers depth-first for a directory and for
 * every directory under it at the time of the call. Each DirObserver turns raw events into full
 * paths and calls the matching Listener method. A directory that reports its own deletion is
 * dropped from the map and stopped. The listener can be set or replaced at any time, before or
 * after watch.
 */
package unnamed;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches a directory tree: one FileObserver per watched directory, events handed to the listener
 * with the full path of the file they concern (LargeFileIndexer keeps its index up to date by it).
 */
public class FileWatcher {

    public interface Listener {
        void onCreate(String path);

        void onMovedTo(String path);

        void onDelete(String path);

        void onMovedFrom(String path);
    }

    /**
     * The event mask given to every observer this watcher creates.
     */
    private final int mask;
    private final Map<String, FileObserver> observers = new HashMap<>();
    /**
     * Volatile because onEvent reads it on the observer's event thread while setListener may run
     * on another thread.
     */
    private volatile Listener listener;

    /** rootPath: the tree's root, watched once {@link #watch} is called for it. */
    public FileWatcher(String rootPath, int mask) {
        this.mask = mask;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts watching a directory and every directory below it. */
    public synchronized void watch(String path) {
        File dir = new File(path);
        // Non-directories and paths already in the map return at once, so repeated or overlapping
        // watch calls never add a second observer.
        if (!dir.isDirectory() || observers.containsKey(dir.getAbsolutePath())) {
            return;
        }
        DirObserver observer = new DirObserver(dir.getAbsolutePath());
        // The observer is put into the map before the recursion, so a directory reached twice is
        // watched only once.
        observers.put(dir.getAbsolutePath(), observer);
        observer.startWatching();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // The recursive call re-enters the same monitor, which Java allows.
                    watch(child.getAbsolutePath());
                }
            }
        }
    }

    private class DirObserver extends FileObserver {
        private final String dirPath;

        @SuppressWarnings("deprecation")
        DirObserver(String dirPath) {
            super(dirPath, mask);
            this.dirPath = dirPath;
        }

        @Override
        public void onEvent(int event, String name) {
            // Read once into a local so the null check and the call use the same listener even if
            // setListener runs meanwhile.
            Listener l = listener;
            if (l == null || name == null) {
                return;
            }
            String path = dirPath + File.separator + name;
            // Masking with ALL_EVENTS drops flag bits outside it, such as the bit that marks a
            // directory, so the cases match the plain event codes.
            switch (event & FileObserver.ALL_EVENTS) {
                case FileObserver.CREATE:
                case FileObserver.CLOSE_WRITE: // a file is only complete once its writer closes it
                    l.onCreate(path);
                    break;
                case FileObserver.MOVED_TO:
                    l.onMovedTo(path);
                    break;
                case FileObserver.DELETE:
                    l.onDelete(path);
                    break;
                case FileObserver.MOVED_FROM:
                    l.onMovedFrom(path);
                    break;
                case FileObserver.DELETE_SELF:
                    // Takes the watcher's lock because watch changes the same map from another
                    // thread.
                    synchronized (FileWatcher.this) {
                        FileObserver self = observers.remove(dirPath);
                        if (self != null) {
                            self.stopWatching();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

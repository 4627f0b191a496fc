/*
 * Drives the large-file screens and the shared LargeFileIndexer through Robolectric against real
 * files on the emulated external storage. Each test first creates its files with make, then calls
 * freshStorage so the indexer rescans that storage and the Media provider answers media-store
 * deletes. The screens are then built, their list is awaited with runUntil, rows are selected and
 * deleted, and the outcome is checked on disk, in Media.asked and in the next started activity.
 * Other tests drive the indexer directly and read its snapshot through indexed and total, or post
 * their own snapshots through ScanLiveHolder to control what a page lists.
 */
package com.normelia.file.app.largefile;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.file.app.sp.ResultActivity;
import com.normelia.file.data.largefile.base.BaseLargeFile;
import com.sweep.ease.app.R;

import com.sweep.ease.app.dev.AllFilesAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LargeFileFragment;
import unnamed.LargeFileIndexer;
import unnamed.LargeFileSumData;
import unnamed.ScanLiveHolder;

/** The large-file screens: they list the files of 2 MiB and more that the scan finds, delete the selected ones and open the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LargeFileScreensTest {
    /**
     * One mebibyte, 1,048,576 bytes; all sizes below are multiples of it, so 2 * MIB is the
     * smallest size the screens are expected to list.
     */
    private static final long MIB = 1024 * 1024;

    /** The media store as the device's answers the screens' row deletes: it rejects their where-clause. */
    public static class Media extends ContentProvider {
        /**
         * Holds the first selection argument of every delete, in call order. It is static so that
         * the provider instance Robolectric creates and the assertions share one list, and
         * freshStorage clears it so each test starts empty. Being copy-on-write, it can be
         * iterated by a runUntil condition without failing on an append.
         */
        static final List<String> asked = new CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as started, which
            // buildContentProvider(...).create needs in order to register it.
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // assertDeletedAndResultOpened expects this first argument to be the deleted file's
            // absolute path; a call with no arguments would throw here instead of recording.
            asked.add(args[0]);
            // Every delete throws after recording, so the screens pass only if they still remove
            // the file and open the result when the row delete fails.
            throw new SQLiteException("near \"AND\": syntax error, while compiling: DELETE FROM files WHERE ( AND _id = ?)");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries answer null, so any lookup through this authority finds no cursor.
            return null;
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

    /**
     * Creates or resizes a file under the external storage directory, making any missing parent
     * folders first. setLength gives the wanted length without writing the bytes. Calling it again
     * on an existing path only changes the length, which
     * aSecondScanAndALaterWriteCountEachFileOnce relies on to grow a file from 1 byte to 4 MiB.
     */
    private static File make(String path, long length) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    /** The indexer outlives the tests before this one: it scans and watches this test's storage anew. The media store rejects row deletes. */
    private static void freshStorage() {
        // Puts the scan state back to 0, the same value aSecondScanAndALaterWriteCountEachFileOnce
        // sets before each startScan; after a scan is started, the tests wait for 2.
        LargeFileIndexer.INSTANCE.getScanState().set(0);
        // The private field is reached by its name, so renaming rootScanned in LargeFileIndexer
        // makes this line throw at run time.
        ReflectionHelpers.setField(LargeFileIndexer.INSTANCE, "rootScanned", false);
        Media.asked.clear();
        // Registers a new Media under MediaStore.AUTHORITY, so content-resolver calls to that
        // authority during this test reach it.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
    }

    /**
     * Presses the positive button of the most recent dialog. It must run after the click that
     * shows the confirmation, and it fails if there is no dialog or the latest one is not an
     * AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Checks that each file is gone from disk and that its absolute path reached Media.delete,
     * then that the next activity started from this activity is ResultActivity.
     * getNextStartedActivity removes that intent from the queue, so a second call would see the
     * intent after it.
     */
    private static void assertDeletedAndResultOpened(Activity activity, File... files) {
        for (File file : files) {
            assertFalse(file.getName(), file.exists());
            assertTrue("its media-store row was asked for: " + Media.asked, Media.asked.contains(file.getAbsolutePath()));
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the result screen opens", opened);
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void largeFileScreenDeletesTheSelectionAndOpensTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the screen starts with all-files access already
        // allowed for the emulated volume.
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ALLOWED);
        // Worked sizes: trip.mp4 at 3 MiB and deep.bin at exactly 2 MiB are expected to be listed.
        // small.pdf is 2 MiB - 1 = 2,097,151 bytes, one byte under. too-deep.bin sits six folders
        // below the storage root, where deep.bin sits five. The last assertion expects both of the
        // excluded files to survive the delete.
        File movie = make("Movies/trip.mp4", 3 * MIB);
        File deep = make("a/b/c/d/e/deep.bin", 2 * MIB);
        File tooDeep = make("a/b/c/d/e/f/too-deep.bin", 4 * MIB);
        File small = make("Download/small.pdf", 2 * MIB - 1);
        // Runs after the files exist, so the scan started by the screen finds them.
        freshStorage();

        TCLargeFileAct activity = Robolectric.buildActivity(TCLargeFileAct.class).setup().get();
        View list = activity.findViewById(R.id.large_list_panel);
        // The select and action buttons act on what the list panel shows, so the test waits for
        // the panel to become visible before clicking them.
        runUntil(() -> list.getVisibility() == View.VISIBLE);
        // The select button, then the action button, then confirm: the test expects this sequence
        // to delete every listed file.
        activity.findViewById(R.id.large_select_button).performClick();
        activity.findViewById(R.id.large_action_button).performClick();
        confirm();
        // The screen finishing marks the end of the delete, so the file and intent checks run only
        // after that.
        runUntil(activity::isFinishing);

        assertDeletedAndResultOpened(activity, movie, deep);
        assertTrue("files below 2 MiB or deeper than the scan are not listed", tooDeep.exists() && small.exists());
    }

    @Test
    public void videoScreenShowsItsRowsAndDeletesThem() throws Exception {
        File trip = make("Movies/trip.mp4", 3 * MIB);
        File clip = make("DCIM/clip.mp4", 2 * MIB);
        freshStorage();
        // the pages start from an empty snapshot, whatever a screen before left them
        ScanLiveHolder.getLiveData().setValue(new LargeFileIndexer.ScanSnapshot(new HashMap<>(), new HashMap<>()));

        // Of the screen's fragments, the LargeFileFragment with file type 0 is the page where both
        // mp4 rows are expected; snapshotOf files them under the same type.
        TCLargeVideoFileActivity activity = Robolectric.buildActivity(TCLargeVideoFileActivity.class).setup().get();
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If no fragment matches, page stays null and the following findViewById throws.
            if (f instanceof LargeFileFragment && ((LargeFileFragment) f).getFileType() == 0) page = f.requireView();
        }
        RecyclerView rows = page.findViewById(R.id.large_recycler);
        List<String> names = new ArrayList<>();
        runUntil(() -> {
            // Measuring and laying out at 1080 by 1920 on every pass makes the RecyclerView create
            // its child rows, which it does only during layout. names is rebuilt each time, so it
            // holds the latest rows.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            names.clear();
            for (int i = 0; i < rows.getChildCount(); i++) {
                // The text of R.id.a__ in each row is what the test compares with the file names.
                names.add(((TextView) rows.getChildAt(i).findViewById(R.id.a__)).getText().toString());
            }
            return names.containsAll(Arrays.asList("trip.mp4", "clip.mp4"));
        });
        assertTrue(names.toString(), names.containsAll(Arrays.asList("trip.mp4", "clip.mp4")));

        // Selects every row of the page, deletes and confirms; the checks that follow only begin
        // after the wait below.
        page.findViewById(R.id.large_select_all).performClick();
        page.findViewById(R.id.large_delete_button).performClick();
        confirm();
        // Waits for both files to disappear and for at least two recorded deletes, because
        // assertDeletedAndResultOpened checks all of them at once without waiting.
        runUntil(() -> !trip.exists() && !clip.exists() && Media.asked.size() >= 2);
        assertDeletedAndResultOpened(activity, trip, clip);
    }

    @Test
    public void theIndexFollowsTheStorage() throws Exception {
        File movie = make("Movies/trip.mp4", 3 * MIB);
        freshStorage();
        // Starts a scan directly, with no screen, and treats scan state 2 as the scan having
        // finished.
        LargeFileIndexer.INSTANCE.startScan();
        runUntil(() -> LargeFileIndexer.INSTANCE.getScanState().get() == 2);
        assertTrue(indexed().containsKey(movie.getAbsolutePath()));

        // the watcher keeps the index up to date: a deleted file leaves it, a file moved in joins it
        assertTrue(movie.delete());
        // The new file is written in the app's cache folder and only then renamed into Movies, so
        // it appears in the watched folder already at its full 6 MiB.
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new.mkv");
        try (RandomAccessFile raf = new RandomAccessFile(outside, "rw")) {
            raf.setLength(6 * MIB);
        }
        File moved = new File(movie.getParentFile(), "new.mkv");
        assertTrue(outside.renameTo(moved));
        // A single wait covers both changes, the deleted path leaving the index and the moved one
        // arriving; the last check expects the recorded size to be 6 * MIB = 6,291,456 bytes.
        runUntil(() -> !indexed().containsKey(movie.getAbsolutePath()) && indexed().containsKey(moved.getAbsolutePath()));
        assertFalse(indexed().containsKey(movie.getAbsolutePath()));
        assertEquals(6 * MIB, indexed().get(moved.getAbsolutePath()).getFileSize());
    }

    @Test
    public void aRowSelectionStaysOnItsFileWhenTheListChanges() throws Exception {
        File trip = make("Movies/trip.mp4", 3 * MIB);
        File bigger = make("Movies/bigger.mp4", 5 * MIB);
        freshStorage();
        TCLargeVideoFileActivity activity = Robolectric.buildActivity(TCLargeVideoFileActivity.class).setup().get();
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LargeFileFragment && ((LargeFileFragment) f).getFileType() == 0) page = f.requireView();
        }
        RecyclerView rows = page.findViewById(R.id.large_recycler);
        // Waits until bigger.mp4 shows, meaning the scan has listed the real files, before the
        // test replaces the list with its own snapshots.
        runUntil(() -> rowNames(rows).contains("bigger.mp4"));

        // the list shows trip.mp4 alone; it is selected; then bigger.mp4 joins the list in front of it
        ScanLiveHolder.getLiveData().setValue(snapshotOf(trip));
        // rowNames forces a layout, so child 0 exists and is trip.mp4's row when it is clicked.
        rowNames(rows);
        // Clicking R.id.iq in that row selects trip.mp4.
        rows.getChildAt(0).findViewById(R.id.iq).performClick();
        // The assertion below expects bigger.mp4 first, so the selected file moves from row 0 to
        // row 1; a selection kept by position would now point at bigger.mp4.
        ScanLiveHolder.getLiveData().setValue(snapshotOf(trip, bigger));
        assertEquals(Arrays.asList("bigger.mp4", "trip.mp4"), rowNames(rows));

        page.findViewById(R.id.large_delete_button).performClick();
        confirm();
        // Waits until either file is gone, then requires that the deleted one was trip.mp4 and
        // only trip.mp4.
        runUntil(() -> !trip.exists() || !bigger.exists());
        assertFalse("the selected file is deleted", trip.exists());
        assertTrue("the other one stays", bigger.exists());
    }

    @Test
    public void aSecondScanAndALaterWriteCountEachFileOnce() throws Exception {
        File movie = make("Movies/trip.mp4", 3 * MIB);
        freshStorage();
        // Runs two full scans over the same storage, resetting the state to 0 before each so the
        // second one runs as well.
        for (int scan = 0; scan < 2; scan++) {
            LargeFileIndexer.INSTANCE.getScanState().set(0);
            LargeFileIndexer.INSTANCE.startScan();
            runUntil(() -> LargeFileIndexer.INSTANCE.getScanState().get() == 2);
        }
        // After both scans, trip.mp4 is counted once: 3 * MIB, not 6 * MIB.
        assertEquals(3 * MIB, total());

        // a file created small and written to 4 MiB joins the index when its writer closes it, as often
        // as the device says so (Robolectric's observer reports no close-write: the test hands it on)
        File dir = movie.getParentFile();
        // grown.bin starts at 1 byte, below the listing size, so it is not indexed yet.
        File grown = make("Movies/grown.bin", 1);
        File marker = moveIn(dir, "marker.bin");
        // marker.bin arrives by a rename, which the watcher does report; waiting until it is
        // indexed is the test's point of sync before grown.bin is enlarged.
        runUntil(() -> indexed().containsKey(marker.getAbsolutePath()));
        // The same path with a new length: grown.bin is now 4 MiB on disk, and Robolectric reports
        // no event for it.
        make("Movies/grown.bin", 4 * MIB);
        // Reads the watcher's observers by reflection, keyed by absolute folder path; renaming
        // fileWatcher or observers makes this throw at run time.
        Map<String, FileObserver> observers = ReflectionHelpers.getField(
                ReflectionHelpers.getField(LargeFileIndexer.INSTANCE, "fileWatcher"), "observers");
        observers.get(dir.getAbsolutePath()).onEvent(FileObserver.CLOSE_WRITE, grown.getName());
        // The same close-write event arrives a second time for the same file, and the total below
        // still expects the file to be counted once.
        observers.get(dir.getAbsolutePath()).onEvent(FileObserver.CLOSE_WRITE, grown.getName());
        File marker2 = moveIn(dir, "marker2.bin");
        runUntil(() -> indexed().containsKey(marker2.getAbsolutePath()));
        assertTrue(indexed().containsKey(grown.getAbsolutePath()));
        // Worked total: trip.mp4 3, marker.bin 2, grown.bin 4 and marker2.bin 2 give 11 * MIB;
        // counting grown.bin twice would give 15 * MIB.
        assertEquals((3 + 2 + 4 + 2) * MIB, total());
    }

    /** A 2 MiB file written elsewhere and moved into dir: the watcher hears of it once it is whole. */
    private static File moveIn(File dir, String name) throws IOException {
        // The file is written in the app's cache folder, not in dir, so it already has its full 2
        // MiB when the rename brings it in.
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile raf = new RandomAccessFile(outside, "rw")) {
            raf.setLength(2 * MIB);
        }
        File moved = new File(dir, name);
        assertTrue(outside.renameTo(moved));
        return moved;
    }

    /**
     * Adds up getTotalSize of every entry in the indexer's current sum data; an empty map gives 0.
     */
    private static long total() {
        long total = 0;
        for (LargeFileSumData sum : LargeFileIndexer.INSTANCE.snapshot().getSumData().values()) {
            total += sum.getTotalSize().get();
        }
        return total;
    }

    /**
     * Builds a snapshot for the pages by hand. Each file becomes a BaseLargeFile of type 0, keyed
     * by its absolute path and sized by its current length on disk, and the sum map is left empty.
     * A file that does not exist gets length 0 from File.length.
     */
    private static LargeFileIndexer.ScanSnapshot snapshotOf(File... files) {
        ConcurrentHashMap<String, BaseLargeFile> videos = new ConcurrentHashMap<>();
        for (File f : files) {
            BaseLargeFile file = new BaseLargeFile();
            file.setFileType(0);
            file.setName(f.getName());
            file.setFilePath(f.getAbsolutePath());
            file.setFileSize(f.length());
            videos.put(f.getAbsolutePath(), file);
        }
        HashMap<Integer, ConcurrentHashMap<String, BaseLargeFile>> byType = new HashMap<>();
        byType.put(0, videos);
        return new LargeFileIndexer.ScanSnapshot(new HashMap<>(), byType);
    }

    /**
     * Lays the list out at 1080 by 1920 and returns the R.id.a__ text of each child in child
     * order; only rows created within that height are included.
     */
    private static List<String> rowNames(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.a__)).getText().toString());
        }
        return names;
    }

    /**
     * Merges the maps of all types into one keyed by path; if two types held the same path, the
     * one read later wins.
     */
    private static Map<String, BaseLargeFile> indexed() {
        Map<String, BaseLargeFile> all = new HashMap<>();
        for (Map<String, BaseLargeFile> files : LargeFileIndexer.INSTANCE.snapshot().getLargeFiles().values()) {
            all.putAll(files);
        }
        return all;
    }
}

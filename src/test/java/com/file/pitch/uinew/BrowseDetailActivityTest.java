/*
 * Robolectric tests of the browse-detail screen and of FileScanner, which it uses to find files by
 * extension. Each test first writes real files under external storage with chosen sizes and
 * modification times. It then either opens the screen with an array of extensions or calls
 * FileScanner.scan directly. Because results arrive from a background scan, waitFor polls while
 * draining the main looper until the list fills. Only after that are the rows measured, laid out
 * and read or clicked.
 */
package com.file.pitch.uinew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.file.pitch.R;
import com.file.pitch.content.ZFileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.FileScanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseDetailActivityTest {

    /**
     * Writes a file of `bytes` zero bytes at `path` under external storage, creating missing
     * folders, so sizes and dates in the tests are exact.
     */
    private static File make(String path, int bytes, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        // The time is stamped after the stream closes, because writing would move it to now and
        // the ordering tests would then follow write order instead.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds. The final assert makes a timeout fail
     * the test instead of letting it go on with a half-filled screen.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Robolectric's paused main looper runs nothing on its own; idling it delivers what
            // the scan thread posted to the UI.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheFilesOfItsTypesNewestFirst() throws Exception {
        // Of the four files only a and b qualify. c has the wrong extension, and d sits under a
        // dot folder even though it is newest at 4_000_000. Newest first gives b (3_000_000) then
        // a (1_000_000), and b.JPG shows the match ignores case.
        make("DCIM/a.jpg", 10, 1_000_000L);
        make("Pictures/deep/b.JPG", 20, 3_000_000L);
        make("Download/c.pdf", 30, 2_000_000L);
        make(".hidden/d.jpg", 40, 4_000_000L);
        // the screen's extras as the file-manager tab puts them (their keys are hidden)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseDetailActivity.class)
                .putExtra("", new String[]{"jpg"});
        BrowseDetailActivity activity = Robolectric.buildActivity(BrowseDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.d);
        // The list is counted before layout because the adapter count is known as soon as data
        // arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 3); // header + 2 photos
        // A RecyclerView creates no child views until measured and laid out; the fixed 1080x1920
        // area is large enough to hold every row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Starts at child 1 to skip the header row at child 0.
        for (int i = 1; i < list.getChildCount(); i++) {
            names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("b.JPG", "a.jpg"), names);

        // Child 2 is a.jpg. The started intent carries a content URI rather than a file path.
        list.getChildAt(2).performClick(); // a tap opens the photo through the app's file provider
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void sortsBySizeOrNameAndKeepsTheLimit() throws Exception {
        // Sizes 300, 100 and 200 decide the size order, and the txt file must never appear. The
        // first scan mixes ".mp3" with "ogg" to show that both forms of extension are accepted.
        make("m/big.mp3", 300, 1L);
        make("m/Small.MP3", 100, 2L);
        make("m/mid.ogg", 200, 3L);
        make("m/other.txt", 999, 4L);
        AtomicReference<List<ZFileBean>> got = new AtomicReference<>();
        // Ascending by size, the expected list is Small.MP3 (100), mid.ogg (200), big.mp3 (300);
        // -1 keeps all three.
        FileScanner.scan(RuntimeEnvironment.getApplication(), new String[]{".mp3", "ogg"},
                FileScanner.SORT_SIZE, 0, -1, got::set);
        waitFor(() -> got.get() != null);
        assertEquals("Small.MP3", got.get().get(0).getFileName());
        assertEquals("big.mp3", got.get().get(2).getFileName());

        // Cleared so that waitFor waits for the second callback instead of passing at once on the
        // first list.
        got.set(null);
        // The expected pair is what a case-insensitive name order, reversed and cut to two
        // entries, yields: Small.MP3, mid.ogg, big.mp3, keeping the first two.
        FileScanner.scan(RuntimeEnvironment.getApplication(), new String[]{"mp3", "ogg"},
                FileScanner.SORT_NAME, 1, 2, got::set);
        waitFor(() -> got.get() != null);
        assertEquals(2, got.get().size());
        assertEquals("Small.MP3", got.get().get(0).getFileName());
        assertEquals("mid.ogg", got.get().get(1).getFileName());
    }

    @Test
    public void aTapPlaysAVideoAndDeleteRemovesTheFile() throws Exception {
        // Gives the mp4 extension a video MIME type in Robolectric's MimeTypeMap for this test.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // clip (2_000) is newer than old (1_000), so clip is row 1 and old is row 2 under the
        // header.
        File clip = make("Movies/clip.mp4", 50, 2_000L);
        File old = make("Movies/old.mp4", 60, 1_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseDetailActivity.class)
                .putExtra("", new String[]{"mp4"});
        BrowseDetailActivity activity = Robolectric.buildActivity(BrowseDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.d);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Unlike a photo, a video tap goes to ExoPlayVideoActivity with the file's absolute path
        // rather than a provider URI.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), started.getStringExtra(""));

        // The long-press raises a PopupMenu. The test fires its item listener directly with
        // file_delete, which must remove only old and drop the count from 3 to 2.
        list.getChildAt(2).performLongClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.file_delete));
        assertTrue(clip.exists());
        assertTrue(!old.exists());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void filesDeletedElsewhereStayGoneAfterALayoutToggle() throws Exception {
        File clip = make("Movies/clip.mp4", 50, 2_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseDetailActivity.class)
                .putExtra("", new String[]{"mp4"});
        org.robolectric.android.controller.ActivityController<BrowseDetailActivity> screen =
                Robolectric.buildActivity(BrowseDetailActivity.class, intent).setup();
        RecyclerView list = screen.get().findViewById(R.id.d);
        // Two items: the header and the clip.
        waitFor(() -> list.getAdapter().getItemCount() == 2); // header + the clip

        // the clip is deleted while the user is away; back on the screen the list is empty
        screen.pause();
        // The file is removed outside the screen between pause and resume. The test relies on the
        // screen scanning again when it resumes.
        assertTrue(clip.delete());
        screen.resume();
        // Waits until view c is shown, which happens only once the rescan has found nothing.
        waitFor(() -> screen.get().findViewById(R.id.c).getVisibility() == android.view.View.VISIBLE);
        screen.get().findViewById(R.id.x).performClick(); // to the grid: no header
        // Zero items proves the new layout's adapter was built from the fresh scan, not from the
        // entry cached before the pause.
        assertEquals(0, ((RecyclerView) screen.get().findViewById(R.id.d)).getAdapter().getItemCount());
    }
}

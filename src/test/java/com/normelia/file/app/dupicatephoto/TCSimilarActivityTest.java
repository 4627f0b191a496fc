/*
 * Robolectric test of the similar-photo screen. Media acts as the device's media store: it lists
 * the PNG files the test writes and records each delete the screen asks for. photo draws a 96x72
 * grey image from a shade function plus seeded noise. Three photos are made: two near-identical
 * and one unrelated. The test expects one group, and expects the clean, after its confirmation
 * dialog, to delete only the smaller of the pair before opening the result screen.
 */
package com.normelia.file.app.dupicatephoto;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.file.app.sp.ResultActivity;
import com.sweep.ease.app.R;

import com.sweep.ease.app.dev.AllFilesAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/** The similar-photo screen: it scans the media store's photos, cleans the selected copies and opens the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TCSimilarActivityTest {

    /** The device's media store as the test fills it: one row per photo file the test wrote. */
    public static class Media extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself; the test fills and reads these
         * lists directly and clears them at the start.
         */
        static final List<File> photos = new ArrayList<>();
        static final List<String> deleted = Collections.synchronizedList(new ArrayList<>());

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row supplies three values. The caller's projection must therefore have exactly
            // three columns, in the order path, size, date; otherwise MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : photos) {
                // lastModified is in milliseconds; dividing by 1000 gives seconds, the unit of the
                // media store's date columns.
                cursor.addRow(new Object[]{f.getAbsolutePath(), f.length(), f.lastModified() / 1000});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Records the first selection argument; the last assert expects it to be the file's
            // path. One row is always reported deleted.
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
        /**
         * The grey level, 0 to 255 before noise, wanted at pixel (x, y).
         */
        double at(int x, int y);
    }

    private static File photo(String name, Shade shade, int noise) throws Exception {
        // Seeded from the name, so each photo gets the same noise on every run.
        Random random = new Random(name.hashCode());
        BufferedImage image = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 72; y++) {
            for (int x = 0; x < 96; x++) {
                // nextInt(2n+1) - n gives uniform noise in [-n, n], for example -4..4 at n = 4. At
                // n = 0 it is always 0. The sum is clamped to 0..255.
                int v = (int) Math.max(0, Math.min(255, shade.at(x, y) + random.nextInt(2 * noise + 1) - noise));
                // The same value goes into red, green and blue, making a grey pixel.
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
    public void scansCleansTheSmallerCopyAndOpensTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ALLOWED);
        Media.photos.clear();
        Media.deleted.clear();
        // Registered under MediaStore.AUTHORITY so the screen's media store queries and deletes
        // reach Media.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        // The waves pattern spans 128 ± 90, that is 38 to 218. The copy's +6 and ±4 noise reach at
        // most 228, so nothing is clipped.
        Shade waves = (x, y) -> 128 + 90 * Math.sin(x / 7.0) * Math.cos(y / 5.0);
        File original = photo("original.png", waves, 0);
        // Near-identical to the original yet with different bytes. Which file is smaller is
        // measured just below rather than assumed.
        File copy = photo("copy.png", (x, y) -> waves.at(x, y) + 6, 4);
        // Swapped axes and other frequencies, so this photo should fall in no group.
        File other = photo("other.png", (x, y) -> 128 + 90 * Math.sin(y / 4.0 + 1) * Math.cos(x / 11.0), 0);
        File smaller = original.length() < copy.length() ? original : copy;
        File larger = smaller == original ? copy : original;

        TCSimilarActivity activity = Robolectric.buildActivity(TCSimilarActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.a2t);
        runUntil(() -> groups.getAdapter() != null);
        assertEquals("one group: the two near-identical photos", 1, groups.getAdapter().getItemCount());

        // The clean needs confirming: the positive button of the dialog it raises is pressed.
        activity.findViewById(R.id.hj).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the result screen opens", opened);
        assertEquals(ResultActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertFalse(smaller.exists());
        assertTrue("the largest of the group is kept", larger.exists());
        assertTrue(other.exists());
        // Exactly one delete went through the provider, carrying the smaller file's path, so the
        // larger copy and the unrelated photo were never passed.
        assertEquals(Collections.singletonList(smaller.getAbsolutePath()), Media.deleted);
    }
}

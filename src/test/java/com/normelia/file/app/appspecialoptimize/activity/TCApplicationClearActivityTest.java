/*
 * Robolectric tests of the per-app clean screen. Storage access is set through AllFilesAccess and
 * test files are written under external storage. The screen is opened with
 * AppJunkCleaner.firstAppKey as its extra, and runUntil polls the main looper until a view or
 * started activity shows that the asynchronous scan or clean has finished. The first test checks
 * what the clean deletes and keeps. The second checks the trip through the system's access page
 * and back.
 */
package com.normelia.file.app.appspecialoptimize.activity;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.normelia.file.app.sp.ResultActivity;
import com.sweep.ease.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import com.sweep.ease.app.dev.AllFilesAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppJunkCleaner;
import unnamed.StringDecoder;

/**
 * The per-app clean of an app picked in the list: the scan shows the app's junk, the clean deletes it
 * and opens the result; without storage access it first asks for it, then comes back and scans. The app keys and folder names are hidden strings: here they are all empty, so
 * every candidate folder is the storage root itself, walked six levels deep.
 */
@RunWith(RobolectricTestRunner.class)
public class TCApplicationClearActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates the folder if needed and writes a 30-byte file, returning it so the test can check
     * later whether it still exists.
     */
    private static File write(File dir, String name) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[30]);
        }
        return f;
    }

    @Test
    public void scansTheAppsJunkAndCleansItToTheResult() throws Exception {
        // With access already allowed, the screen scans as soon as it opens, without a dialog.
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ALLOWED);
        File root = Environment.getExternalStorageDirectory();
        // Three files at growing depth. "1/2/3/4/5/6" is six folders below the root, so six.bin is
        // within reach, while "1/2/3/4/5/6/7/8" is eight folders down, so eight.bin lies past the
        // limit.
        File near = write(new File(root, "app/cache"), "a.bin");
        File deep = write(new File(root, "1/2/3/4/5/6"), "six.bin");
        File tooDeep = write(new File(root, "1/2/3/4/5/6/7/8"), "eight.bin");

        // as the app list (AppsCleanAdapter) opens it for an app
        Intent open = new Intent(app, TCApplicationClearActivity.class).putExtra(StringDecoder.decode("", ""), AppJunkCleaner.firstAppKey);
        TCApplicationClearActivity screen = Robolectric.buildActivity(TCApplicationClearActivity.class, open).setup().get();
        View result = screen.findViewById(R.id.layoutResult);
        runUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.getVisibility());

        screen.findViewById(R.id.btnClean).performClick();
        boolean[] resultOpened = {false};
        // Every started intent is drained each round, since others may come before the result
        // screen. The flag is or-ed so it stays true once the result screen is seen.
        runUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                resultOpened[0] |= ResultActivity.class.getName().equals(i.getComponent().getClassName());
            }
            return resultOpened[0];
        });
        assertTrue(resultOpened[0]);
        assertFalse(near.exists());
        assertFalse(deep.exists());
        assertTrue(tooDeep.exists());
        // Only files go; the folder that held six.bin remains.
        assertTrue(deep.getParentFile().exists());
    }

    @Test
    public void storageAccessGrantedOnItsPageBringsThisScreenBack() throws Exception {
        // MODE_ERRORED denies access, so opening the screen shows the access dialog instead of
        // scanning.
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ERRORED);
        write(new File(Environment.getExternalStorageDirectory(), "app/cache"), "a.bin");
        AllFilesAccess.addSettingsPage(app);

        Intent open = new Intent(app, TCApplicationClearActivity.class).putExtra(StringDecoder.decode("", ""), AppJunkCleaner.firstAppKey);
        ActivityController<TCApplicationClearActivity> controller = Robolectric.buildActivity(TCApplicationClearActivity.class, open).setup();
        // A click on hn in the dialog opens the settings page.
        ShadowDialog.getLatestDialog().findViewById(R.id.hn).performClick();
        // The page's data is the bare package name.
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getData().toString()); // the page opens for this app
        // Access is granted while the screen waits. Advancing the looper clock by a second, rather
        // than sleeping, lets the screen's check on the main looper run and start it again.
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ALLOWED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the screen that asked comes back to the front: no second one, without the app's package
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(TCApplicationClearActivity.class.getName(), back.getComponent().getClassName());
        // REORDER_TO_FRONT brings the existing screen forward instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // Pause then resume models returning from the settings page; the scan must then run and
        // show the result layout.
        controller.pause().resume();
        View result = controller.get().findViewById(R.id.layoutResult);
        runUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.getVisibility());
    }
}

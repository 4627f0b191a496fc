/*
 * Robolectric tests that drive JMOptimizeActivity through both storage-access paths. The first
 * grants all-files access, plants an APK in Download, waits for the result list, taps clean, and
 * then checks that the file is gone, the done text, the finishing state and the event logged under
 * AppEventTracker. The second starts with access denied and taps the prompt's button. It then
 * grants access and expects the screen to start itself back to the front and to scan after it
 * resumes.
 */
package com.android.optimise.go.activity;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.sweep.ease.app.dev.AllFilesAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.ScanFragment;

/** The optimize screen with storage access: it scans, shows the result, cleans the selected junk and closes; without, it asks first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JMOptimizeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A fragment counts only once its view exists, so this returns null while the scan fragment is
     * not shown yet.
     */
    private static ScanFragment resultOf(JMOptimizeActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment && f.getView() != null) return (ScanFragment) f;
        }
        return null;
    }

    /** A leftover APK in Download: junk that the scan finds. */
    private static File writeApk() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File apk = new File(dir, "old.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Any content works, because the test checks only that the file is removed.
            out.write(new byte[4096]);
        }
        return apk;
    }

    /** Runs until the scan result shows its categories. */
    private static void runUntilResult(JMOptimizeActivity activity) throws Exception {
        // The condition looks the fragment up again each time, since it may not exist yet. An item
        // count above 0 means at least one category row is bound.
        runUntil(() -> resultOf(activity) != null && ((RecyclerView) resultOf(activity).requireView()
                .findViewById(com.sweep.ease.app.R.id.scan_result_list)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void scansShowsTheResultAndCleans() throws Exception {
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ALLOWED);
        // Guards the precondition: without the grant, the screen would take the asking path tested
        // below.
        assertTrue(Environment.isExternalStorageManager());
        File apk = writeApk();

        // setup() takes the activity through create, start, resume and visible.
        ActivityController<JMOptimizeActivity> controller = Robolectric.buildActivity(JMOptimizeActivity.class).setup();
        JMOptimizeActivity activity = controller.get();
        runUntilResult(activity);
        ScanFragment result = resultOf(activity);
        assertTrue("the scan result shows", result != null);
        result.requireView().findViewById(com.sweep.ease.app.R.id.scan_result_clean).performClick();
        TextView done = activity.findViewById(com.sweep.ease.app.R.id.resultText);
        // The done text stays empty until the clean has finished, so the assertions below run only
        // after it.
        runUntil(() -> done.getText().length() > 0);
        assertFalse(apk.exists());
        // The text itself is the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(done.getText().toString(), done.getText().toString().startsWith("cleaned_size"));
        // the done state reports the clean and closes the screen
        assertTrue(activity.isFinishing());
        // ShadowLog records android.util.Log calls. This looks for any message under the tag that
        // starts with "optimize_cleaned" and a space.
        assertTrue(ShadowLog.getLogsForTag("AppEventTracker").stream().anyMatch(log -> log.msg.startsWith("optimize_cleaned ")));
    }

    @Test
    public void storageAccessGrantedOnItsPageBringsThisScreenBackToScan() throws Exception {
        // MODE_ERRORED denies the access, so the screen asks before it scans.
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ERRORED);
        writeApk();
        AllFilesAccess.addSettingsPage(app);

        ActivityController<JMOptimizeActivity> controller = Robolectric.buildActivity(JMOptimizeActivity.class).setup();
        // Clicking hn in the latest dialog is what starts the settings-page intent checked next.
        ShadowDialog.getLatestDialog().findViewById(com.sweep.ease.app.R.id.hn).performClick();
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getData().toString()); // the page opens for this app
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ALLOWED);
        // The grant changes while the screen is paused, and within one second of looper time, with
        // no resume, it must start itself again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the screen that asked comes back to the front, no second one
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(JMOptimizeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // Robolectric does not deliver the started intent, so the same instance is paused and
        // resumed, and the scan is then expected to run.
        controller.pause().resume();
        runUntilResult(controller.get());
        assertTrue("the scan result shows", resultOf(controller.get()) != null);
    }
}

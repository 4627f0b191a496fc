package com.android.optimise.go.activity;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.sweep.ease.app.dev.AllFilesAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.ScanFragment;

/** The optimize screen with storage access: it scans, shows the result, cleans the selected junk and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JMOptimizeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ScanFragment resultOf(JMOptimizeActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment && f.getView() != null) return (ScanFragment) f;
        }
        return null;
    }

    @Test
    public void scansShowsTheResultAndCleans() throws Exception {
        AllFilesAccess.set(app, "emulated", AppOpsManager.MODE_ALLOWED);
        assertTrue(Environment.isExternalStorageManager());
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File apk = new File(dir, "old.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[4096]);
        }

        ActivityController<JMOptimizeActivity> controller = Robolectric.buildActivity(JMOptimizeActivity.class).setup();
        JMOptimizeActivity activity = controller.get();
        runUntil(() -> resultOf(activity) != null);
        ScanFragment result = resultOf(activity);
        assertTrue("the scan result shows", result != null);
        result.requireView().findViewById(com.sweep.ease.app.R.id.scan_result_clean).performClick();
        TextView done = activity.findViewById(com.sweep.ease.app.R.id.resultText);
        runUntil(() -> done.getText().length() > 0);
        assertFalse(apk.exists());
        assertTrue(done.getText().toString(), done.getText().toString().startsWith("cleaned_size"));
        // the done state reports the clean and closes the screen
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("EventTracker2").stream().anyMatch(log -> log.msg.startsWith("optimize_cleaned ")));
    }
}

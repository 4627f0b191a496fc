/*
 * Checks StoragePermissionHelper.requestStoragePermission when all-files access is refused. The
 * request must show a rationale dialog instead of answering at once, and the click on hh must
 * close it and answer false once. answers records each call of the callback, so its size shows how
 * often the screen was answered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.List;

import com.sweep.ease.app.dev.AllFilesAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** All-files access on Android 11+: asked through the rationale dialog, answered to the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionHelperTest {

    private final List<Boolean> answers = new ArrayList<>();
    private final StoragePermissionHelper.ResultCallback callback = new StoragePermissionHelper.ResultCallback() {
        @Override
        public void onResult(boolean isGranted) {
            answers.add(isGranted);
        }
    };

    /**
     * Each call builds a fresh, resumed FragmentActivity for the request to attach to.
     */
    private FragmentActivity screen() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void refusedRationaleAnswersNotGranted() {
        // all-files access refused (what Environment.isExternalStorageManager reads)
        Application app = RuntimeEnvironment.getApplication();
        AllFilesAccess.set(app, "sdcard", AppOpsManager.MODE_ERRORED);
        StoragePermissionHelper.requestStoragePermission(screen(), callback);

        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertEquals("c4", ((TextView) rationale.findViewById(R.id.lc)).getText().toString());
        // No answer may arrive while the dialog is still open.
        assertTrue(answers.isEmpty());

        rationale.findViewById(R.id.hh).performClick();

        assertFalse(rationale.isShowing());
        // Only one entry may be present, so a second call to the callback would fail here.
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
    }
}

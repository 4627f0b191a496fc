/*
 * Checks that the file manager fragment, given all-files access and five photos, shows a photo
 * thumbnail and a storage percentage, and that clicking p_ opens BrowseActivity. The photos are
 * written to external storage before the fragment exists. The fragment is then committed into a
 * bare host activity, and the main looper is pumped until both views are filled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normelia.file.app.filemanager.activitys.BrowseActivity;
import com.sweep.ease.app.R;

import com.sweep.ease.app.dev.AllFilesAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileMgrFragmentTest {

    @Test
    public void showsStorageUsageAndRecentPhotosAndOpensTheBrowser() throws Exception {
        // all-files access granted (what Environment.isExternalStorageManager reads)
        Application app = RuntimeEnvironment.getApplication();
        AllFilesAccess.set(app, "sdcard", AppOpsManager.MODE_ALLOWED);
        assertTrue(Environment.isExternalStorageManager());
        for (int i = 0; i < 5; i++) {
            File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + i + ".jpg");
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[100]);
            }
            // Each photo gets its own modification time, from 1,000,000 ms for p0 up to 5,000,000
            // ms for p4, so p4 is the newest.
            photo.setLastModified(1_000_000L * (i + 1));
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FileMgrFragment.newInstance()).commitNow();
        View thumb = activity.findViewById(R.id.a7o);
        TextView percent = activity.findViewById(R.id.mgr_storage_percent);
        // Waits at most 500 rounds of 10 ms, about 5 s, and stops as soon as the thumbnail is
        // visible and the percent text is non-empty; if either never happens, the asserts below
        // fail.
        for (int i = 0; i < 500 && (thumb.getVisibility() != View.VISIBLE || percent.getText().length() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, thumb.getVisibility());
        assertTrue(percent.getText().toString().endsWith("%"));

        activity.findViewById(R.id.p_).performClick();
        // Idling lets the click's queued work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), started.getComponent().getClassName());
    }
}

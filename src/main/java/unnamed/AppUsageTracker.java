/*
 * A single call sends the uninstall intent, and the answer arrives later at the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the system to uninstall an app; the answer comes to the activity's onActivityResult with
 * UNINSTALL_REQUEST_CODE: RESULT_OK uninstalled, RESULT_CANCELED declined, 1 failed.
 */
public final class AppUsageTracker {
    public static final int UNINSTALL_REQUEST_CODE = 4097;

    private AppUsageTracker() {
    }

    @SuppressWarnings("deprecation")
    public static void uninstall(Activity activity, String packageName) {
        // The URI has the form package:com.example.app, and EXTRA_RETURN_RESULT asks the installer
        // to report back.
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.fromParts("package", packageName, null))
                .putExtra(Intent.EXTRA_RETURN_RESULT, true);
        try {
            // If no activity takes the intent, nothing else happens and no result ever arrives.
            activity.startActivityForResult(intent, UNINSTALL_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // no package installer on the device
        }
    }
}

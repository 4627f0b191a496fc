/*
 * handle only writes the payload's URL to the log at info level; the context is unused.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Push links that point outside the app: the notification then opens the app's own default link,
 * and the outside link travels to OSCleanActivity (EXTRA_URL), which opens it on the tap.
 */
public class ExternalLinkHandler {
    private static final String TAG = "ExternalLinkHandler";

    public static void handle(Context context, PushPayload payload) {
        Log.i(TAG, "outside link, opened from the push screen: " + payload.getUrl());
    }
}

/*
 * Activity that does its work in onCreate and then finishes. It cancels the notification whose id
 * came in the intent. If the intent carries a URL that does not contain this package's name, it
 * opens that URL in another app.
 */
package com.normelia.file.push.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.NotificationHelper;

/**
 * Where a tap on a push notification lands, on top of the app's launch screen: it clears the
 * notification, opens the message's outside link when it has one, and leaves the app's screen in front.
 */
public class OSCleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 means no id was passed, and the cancel is skipped.
        int id = intent.getIntExtra(NotificationHelper.EXTRA_NOTIFICATION_ID, -1);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (id != -1 && manager != null) {
            manager.cancel(id);
        }
        String url = intent.getStringExtra(NotificationHelper.EXTRA_URL);
        // An empty or missing URL is skipped, as is one naming this app's package. A failure to
        // start a viewer is ignored, so finish always runs.
        if (!TextUtils.isEmpty(url) && !url.contains(getPackageName())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ignored) {
            }
        }
        finish();
    }
}

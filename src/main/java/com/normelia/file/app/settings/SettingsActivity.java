/*
 * Settings screen drawn under a transparent status bar, with four text rows. They open a rating
 * dialog, a feedback mail chooser, a website, and the notification remind screen. The remind row
 * is visible only while ATTUtil.isAttOpened() returns true. The tip, feedback and website actions
 * swallow exceptions, so a failure leaves the screen unchanged.
 */
package com.normelia.file.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.normelia.file.app.base.BaseActivity;
import com.normelia.file.app.notification.NotificationRemindActivity;
import com.normelia.file.app.widgets.RatingDialogFragment;
import com.normelia.file.utils.ATTUtil;
import com.sweep.ease.app.R;

import unnamed.StatusBarUtil;
import unnamed.StringDecoder;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this, true);
        setContentView(R.layout.an);
        Toolbar toolbar = findViewById(R.id.a9h);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.settings);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Top padding equal to the status bar height keeps the R.id.a3n content below the
        // transparent status bar.
        findViewById(R.id.a3n).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        TextView tvTip = findViewById(R.id.a2f);
        TextView tvFeedback = findViewById(R.id.oq);
        TextView tvWebsite = findViewById(R.id.a50);
        TextView tvNotificationRemind = findViewById(R.id.a2y);

        // Method references send each row's click to its own private handler, which ignores the
        // clicked view.
        tvTip.setOnClickListener(this::onTipClicked);
        tvFeedback.setOnClickListener(this::onFeedbackClicked);
        tvWebsite.setOnClickListener(this::onWebsiteClicked);
        tvNotificationRemind.setOnClickListener(this::onNotificationRemindClicked);

        // Visibility is set in both branches, so the row never keeps a layout default.
        if (ATTUtil.isAttOpened()) {
            tvNotificationRemind.setVisibility(View.VISIBLE);
        } else {
            tvNotificationRemind.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showTipDialog() {
        try {
            new RatingDialogFragment();
            RatingDialogFragment dialogFragment = RatingDialogFragment.newInstance();
            // Showing a dialog after the state is saved throws IllegalStateException; the catch
            // drops that case silently.
            dialogFragment.show(getSupportFragmentManager(), StringDecoder.decode("", ""));
        } catch (Exception ex) {
        }
    }

    private void openWebsite() {
        try {
            // Both the action and the URI are decoded at click time. If no app handles the intent,
            // the ActivityNotFoundException is swallowed.
            startActivity(new Intent(StringDecoder.decode("", ""),
                    Uri.parse(StringDecoder.decode("", ""))));

        } catch (Exception e) {
        }
    }

    private void sendFeedbackEmail() {
        try {
            Intent i = new Intent(StringDecoder.decode("", ""));
            // Builds the URI from a decoded scheme and part with no fragment. The chooser, titled
            // by R.string.gm, lets the user pick the app.
            i.setData(Uri.fromParts(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), null));
            startActivity(Intent.createChooser(i, getString(R.string.gm)));
        } catch (Exception e) {
        }
    }

    private void onTipClicked(View v) {
        showTipDialog();
    }

    private void onFeedbackClicked(View v) {
        sendFeedbackEmail();
    }

    private void onWebsiteClicked(View v) {
        openWebsite();
    }

    private void onNotificationRemindClicked(View v) {
        // An explicit intent to NotificationRemindActivity, launched without a try/catch.
        startActivity(new Intent(this, NotificationRemindActivity.class));
    }

}

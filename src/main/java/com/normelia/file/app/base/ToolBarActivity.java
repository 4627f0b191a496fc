/*
 * Adds a toolbar to BaseActivity: setupToolBar installs a Toolbar as the action bar with the up
 * arrow and keeps it for showToolbar, and the up arrow is sent through onBackPressed so the exit
 * dialog logic applies.
 */
package com.normelia.file.app.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public class ToolBarActivity extends BaseActivity {

    private ActionBar actionBar;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home && !isFinishing() && !stopped) {
            // Unlike BaseActivity, which finishes at once, this goes through onBackPressed, so the
            // listed screens show the exit dialog.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupToolBar(Toolbar toolbar, String title) {

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setTitleText(TextView titleView, String title) {
        titleView.setText(title);
    }

    // A scan runs full screen, under its own panel; when it ends the toolbar shows
    protected void showToolbar() {
        // actionBar is null until setupToolBar has run, and in that case this does nothing.
        if (null != actionBar) {
            actionBar.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}

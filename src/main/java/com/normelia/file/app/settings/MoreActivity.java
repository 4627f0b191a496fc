/*
 * Hosts SettingsFragment under a toolbar whose up arrow closes the screen. onNewIntent stores the
 * latest intent, so later getIntent calls see the newest launch.
 */
package com.normelia.file.app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.normelia.file.app.base.BaseActivity;
import com.sweep.ease.app.R;

import unnamed.SettingsFragment;
import unnamed.StringDecoder;

public class MoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        Toolbar toolbar = findViewById(R.id.a9h);
        setSupportActionBar(toolbar);
        getIntent();
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.lb);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Using replace rather than add means that on recreation, the restored fragment in R.id.jl
        // is swapped for a new one instead of stacking a second copy.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.jl, new SettingsFragment(), StringDecoder.decode("", "")).
                commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The isFinishing check avoids a second finish call. Home is consumed only when it
        // actually closes the screen; otherwise it falls through to the superclass.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

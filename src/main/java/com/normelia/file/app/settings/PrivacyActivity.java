/*
 * Shows a toolbar titled from R.string.qs and a WebView loading a decoded fixed address, and the
 * up arrow finishes the activity.
 */
package com.normelia.file.app.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.normelia.file.app.base.BaseActivity;
import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);
        Toolbar toolbar = findViewById(R.id.a9h);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.qs);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.abz);
        // Runs on every onCreate, so a recreated activity, for example after rotation, loads the
        // page again.
        webView.loadUrl(StringDecoder.decode("", ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only when it actually finishes; other items and a finishing activity go to
        // the superclass.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

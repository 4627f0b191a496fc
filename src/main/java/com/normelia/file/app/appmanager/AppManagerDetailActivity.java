/*
 * Shows the details of one app: reads the package name and title from the launching intent and
 * titles the toolbar with the title or a default string. The floating button asks to uninstall
 * that package. On first creation the activity adds an AppDetailFragment built from intent extras.
 * The fragment is added only when savedInstanceState is null, because after recreation the
 * fragment manager restores the existing one. Up navigation acts as back.
 */
package com.normelia.file.app.appmanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normelia.file.app.base.ToolBarActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sweep.ease.app.R;

import unnamed.AppUsageTracker;
import unnamed.StringDecoder;

public class AppManagerDetailActivity extends ToolBarActivity {
    @BindView(R.id.l8)
    Toolbar mToolbar;

    @BindView(R.id.oj)
    FloatingActionButton fab;

    String packageName, title;

    private void readIntentExtras() {
        // Each field stays null when its extra is absent; a null title makes setupViews use the
        // default string.
        if (getIntent().hasExtra(StringDecoder.STRINGS("", ""))) {
            packageName = getIntent().getStringExtra(StringDecoder.STRINGS("", ""));
        }
        if (getIntent().hasExtra(StringDecoder.STRINGS("", ""))) {
            title = getIntent().getStringExtra(StringDecoder.STRINGS("", ""));
        }
    }

    private void setupViews() {
        ButterKnife.bind(this);

        if (title != null) {
            setupToolBar(mToolbar, title);
        } else {
            setupToolBar(mToolbar, getString(R.string.cf));
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever packageName was read, which is null if the intent lacked that
                // extra.
                AppUsageTracker.uninstall(AppManagerDetailActivity.this, packageName);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);

        readIntentExtras();

        setupViews();

        if (savedInstanceState == null) {
            // Title and package name come from the fields; two more extras are copied straight
            // from the intent. The last extra is added only when present, so the fragment can tell
            // when it is missing.
            Bundle arguments = new Bundle();
            arguments.putString(StringDecoder.STRINGS("", ""), title);
            arguments.putString(StringDecoder.STRINGS("", ""), packageName);
            arguments.putString(StringDecoder.STRINGS("", ""), getIntent().getStringExtra(StringDecoder.STRINGS("", "")));
            arguments.putString(StringDecoder.STRINGS("", ""), getIntent().getStringExtra(StringDecoder.STRINGS("", "")));

            if (getIntent().hasExtra(StringDecoder.STRINGS("", ""))) {
                arguments.putString(StringDecoder.STRINGS("", ""), getIntent().getStringExtra(StringDecoder.STRINGS("", "")));
            }

            Fragment fragment = new AppDetailFragment();
            fragment.setArguments(arguments);
            // Added only on first creation (see the null check above), into the container with id
            // u5.
            getSupportFragmentManager().beginTransaction().add(R.id.u5, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button behaves like back and is consumed by returning true.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

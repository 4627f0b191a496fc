/*
 * Hosts a FileListFragment in the container view, built from the title, paths and optional tab
 * names and suffixes in the launching intent. The EXTRA_ constants are the keys for these values.
 * The presence of the tab-names key chooses the tabbed fragment; otherwise a plain one is used.
 * onNewIntent only stores the new intent, so the shown fragment keeps the values it was created
 * with.
 */
package com.file.pitch.uinew;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.file.pitch.R;

import unnamed.FileListFragment;
import unnamed.StringDecoder;

public class BrowseDetailsActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = StringDecoder.decode("", "");
    public static final String EXTRA_PATHS = StringDecoder.decode("", "");
    public static final String EXTRA_TAB_NAMES = StringDecoder.decode("", "");
    public static final String EXTRA_TAB_SUFFIXES = StringDecoder.decode("", "");
    public static final String EXTRA_UNUSED = StringDecoder.decode("", "");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        // A fragment without arguments is what gets shown when there is no intent.
        FileListFragment fragment = new FileListFragment();
        if (getIntent() != null) {
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            String[] paths = getIntent().getStringArrayExtra(EXTRA_PATHS);
            if (getIntent().getExtras().containsKey(EXTRA_TAB_NAMES)) {
                String[] tabNamesArray = getIntent().getStringArrayExtra(EXTRA_TAB_NAMES);
                String[] tabSuffixesArray = getIntent().getStringArrayExtra(EXTRA_TAB_SUFFIXES);
                fragment = FileListFragment.newInstanceWithTabs(title, paths, tabNamesArray, tabSuffixesArray);
            } else {
                fragment = FileListFragment.newInstance(title, paths, true);
            }
        }
        // replace swaps out any fragment already in the container rather than stacking a second
        // one, and the tag lets it be found later.
        getSupportFragmentManager().beginTransaction().replace(R.id.b, fragment, FileListFragment.TAG).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

    }
}

/*
 * Shows a screen whose toolbar serves as the action bar, with an up arrow and a title from
 * resources. Tapping up finishes the activity; if it is already finishing, the event falls through
 * to the superclass.
 */
package com.normelia.file.app.notification;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelia.file.app.base.BaseActivity;
import com.sweep.ease.app.R;

public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.af);
        setSupportActionBar(findViewById(R.id.a9h));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.n8));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (!isFinishing()) {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}

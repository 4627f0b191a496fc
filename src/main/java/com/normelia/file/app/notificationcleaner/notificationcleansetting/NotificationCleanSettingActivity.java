/*
 * Settings screen for the notification cleaner: a switch turns the feature on or off, and a list
 * lets the user white-list apps. onCreate builds the toolbar, copies the stored enabled flag into
 * the switch and the list's visibility, and wires the switch. It then sets up the adapter and
 * starts LoadAppsTask. The task loads apps from NotificationAppRepository on a pool thread, drops
 * any that can no longer be resolved, and hands the rest to the adapter on the main thread.
 */
package com.normelia.file.app.notificationcleaner.notificationcleansetting;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.file.app.base.ToolBarActivity;
import com.normelia.file.data.db.notificationcleaner.NotificationAppInfo;
import com.sweep.ease.app.R;

import java.util.Iterator;
import java.util.List;

import unnamed.NavigationUtil;
import unnamed.NotificationAppRepository;
import unnamed.NotificationCleanManager;
import unnamed.SettingsHolder;
import unnamed.StringDecoder;

public class NotificationCleanSettingActivity extends ToolBarActivity {
    private PackageManager packageManager;
    private NotificationAppRepository cleanRepository;
    private RecyclerView recyclerView;
    private NotificationAppAdapter adapter;
    private TextView emptyView;
    private LoadAppsTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae);
        setSupportActionBar(findViewById(R.id.a9h));
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(R.string.rr);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        packageManager = getPackageManager();
        cleanRepository = new NotificationAppRepository(this);
        recyclerView = findViewById(R.id.a2v);
        emptyView = findViewById(R.id.a02);
        SwitchCompat notiSwitch = findViewById(R.id.a0g);
        // The switch is set before its listener is attached, so restoring the stored state does
        // not trigger the listener's side effects.
        if (SettingsHolder.getInstance().isNotificationCleanEnabled()) {
            notiSwitch.setChecked(true);
            updateEmptyState(true);
        } else {
            notiSwitch.setChecked(false);
            updateEmptyState(false);
        }
        notiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Enabling saves the flag, shows the list and asks NotificationCleanManager to
                // refresh. Disabling saves the flag, hides the list and cancels this app's
                // notification posted under id 4040.
                if (isChecked) {
                    SettingsHolder.getInstance().setNotificationCleanEnabled(true);
                    updateEmptyState(true);
                    NotificationCleanManager.getInstance(NotificationCleanSettingActivity.this).refresh();
                } else {
                    SettingsHolder.getInstance().setNotificationCleanEnabled(false);
                    updateEmptyState(false);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
                    if (notificationManager == null) notificationManager = getSystemService(NotificationManager.class); // hidden service name
                    notificationManager.cancel(4040);
                }
            }
        });

        // setupRecyclerView must run before loadAppList, because the task's onPostExecute calls
        // setApps on the adapter that setupRecyclerView creates.
        setupRecyclerView();
        loadAppList();
    }

    private void loadAppList() {
        loadTask = new LoadAppsTask();
        // The thread pool executor lets the task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reuses an existing adapter, so a repeated call keeps its list.
        if (adapter == null) {
            adapter = new NotificationAppAdapter(this);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * true means the feature is on: the list is visible and the text shows one message. false
     * hides the list and shows the other message.
     */
    private void updateEmptyState(boolean show) {
        if (show) {
            emptyView.setText(getResources().getString(R.string.en));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setText(getResources().getString(R.string.em));
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes back only when NavigationUtil does not block navigation; otherwise
        // the item passes to the superclass.
        if (item.getItemId() == android.R.id.home && !NavigationUtil.isNavigationBlocked(this)) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class LoadAppsTask extends AsyncTask<Void, String, List<NotificationAppInfo>> {
        @Override
        protected void onPostExecute(List<NotificationAppInfo> notificationAppInfos) {
            super.onPostExecute(notificationAppInfos);
            adapter.setApps(notificationAppInfos);
        }

        @Override
        protected List<NotificationAppInfo> doInBackground(Void... params) {
            List<NotificationAppInfo> notificationAppInfos = cleanRepository.loadNotificationApps();
            Iterator<NotificationAppInfo> iterator = notificationAppInfos.iterator();
            while (iterator.hasNext()) {
                NotificationAppInfo info = iterator.next();
                try {
                    // GET_UNINSTALLED_PACKAGES also finds packages that were uninstalled but kept
                    // their data.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(info.getPackageName(),
                            PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (appInfo == null || packageManager.getApplicationIcon(appInfo) == null) {
                        iterator.remove();
                        continue;
                    }
                    info.setAppInfo(appInfo);
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        info.setSysApp(true);
                    } else {
                        info.setSysApp(false);
                    }
                    info.isWhite();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    iterator.remove();
                }
            }
            return notificationAppInfos;
        }
    }
}

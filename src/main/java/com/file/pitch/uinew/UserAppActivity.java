/*
 * Lists the device's apps in a list or two-column grid with a sort dialog, keeping one apps list
 * that every adapter wraps. onCreate binds views, installs a list adapter, starts a background
 * load and registers a broadcast receiver. The load runs ListAppInfo.load off the UI thread, then
 * copies the result into apps on the UI thread and sorts. The receiver either reloads everything
 * or drops apps that have no launch intent, depending on the broadcast action. finish and
 * onDestroy both unregister it, and nulling the field makes the second call do nothing.
 */
package com.file.pitch.uinew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.file.pitch.R;
import com.file.pitch.uinew.bean.ListAppBean;
import com.file.pitch.uinew.bean.ListAppInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppListAdapter;
import unnamed.BackgroundExecutor;
import unnamed.SortDialogFragment;
import unnamed.StringDecoder;

public class UserAppActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Every AppListAdapter is given this same list. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged on the current adapter picks up changes.
     */
    private List<ListAppBean> apps = new ArrayList<>();
    private Toolbar toolbar;
    private ImageView layoutToggle;
    private ImageView sortButton;
    protected LayoutManagerType layoutType;
    protected RecyclerView.LayoutManager layoutManager;
    private AppListAdapter adapter;
    /**
     * Null whenever no receiver is registered; unregisterPackageReceiver relies on this.
     */
    private BroadcastReceiver packageReceiver;

    private int sortFieldId = R.id.c1; // 默认排序
    private int sortOrderId = R.id.Y0; // 默认降序
    /**
     * sortType and sortDirection drive ListAppInfo.sort; the id fields above only preset the
     * dialog.
     */
    private ListAppInfo.SortType sortType = ListAppInfo.SortType.DEFAULT;
    private ListAppInfo.SortDirection sortDirection = ListAppInfo.SortDirection.DESC;

    /**
     * The null check and reset let both finish and onDestroy call this; whichever runs second does
     * nothing.
     */
    private void unregisterPackageReceiver() {
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        unregisterPackageReceiver();
    }

    // 判断应用是否可启动
    private static boolean isLaunchable(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }

        // 检查是否有 Launcher Activity
        return pm.getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Starts in list mode. switchLayout also sets the toggle icon and the layout manager.
     */
    private void setupAdapter() {
        layoutManager = new LinearLayoutManager(this);
        layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        switchLayout(layoutType);
        adapter = new AppListAdapter(this, R.layout.h, apps);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.b0);
        progressBar = findViewById(R.id.M);
        toolbar = findViewById(R.id.a);
        layoutToggle = findViewById(R.id.x);
        sortButton = findViewById(R.id.y);
        sortButton.setOnClickListener(v -> {
            showSortDialog();
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        layoutToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any type other than grid switches to grid.
                LayoutManagerType newType;
                if (layoutType.equals(LayoutManagerType.GRID_LAYOUT_MANAGER)) {
                    newType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                } else {
                    newType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                }
                switchLayout(newType);
            }
        });

    }

    /**
     * Shows the spinner, loads on a background thread and posts the result back, so apps and the
     * views are changed on the UI thread.
     */
    private void loadApps() {
        progressBar.setVisibility(View.VISIBLE);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // isFinishing is checked before the load and again before touching views, so a
                // closing screen gets no update.
                if (isFinishing()) {
                    return;
                }
                List<ListAppBean> loadedApps = ListAppInfo.load(UserAppActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        apps.clear();
                        apps.addAll(loadedApps);
                        // sortApps also notifies the adapter, so the new items are drawn in the
                        // current order.
                        sortApps();
                    }
                });

            }
        });
    }

    private void sortApps() {
        ListAppInfo.sort(apps, sortType, sortDirection);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps only non-null entries whose package still has a launch intent, then refills apps in
     * place and sorts again. For example, if one of five apps loses its launcher entry, four
     * remain.
     */
    private void removeUnlaunchableApps() {
        if (apps == null) {
            return;
        }
        List<ListAppBean> launchableApps = new ArrayList<>();
        for (ListAppBean app : apps) {
            if (null != app && isLaunchable(this, app.getPackageName())) {
                launchableApps.add(app);
            }
        }
        apps.clear();
        apps.addAll(launchableApps);
        sortApps();
    }

    /**
     * Only one receiver exists at a time; any earlier receiver is unregistered before a new one is
     * made.
     */
    private void registerPackageReceiver() {
        if (packageReceiver != null) {
            unregisterPackageReceiver();
        }
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One action triggers a full reload; the other only removes apps that can no
                // longer be launched.
                if (intent != null && TextUtils.equals(intent.getAction(), StringDecoder.decode("", ""))) {
                    loadApps();
                }
                if (intent != null && TextUtils.equals(intent.getAction(), StringDecoder.decode("", ""))) {
                    removeUnlaunchableApps();
                }
            }
        };
        IntentFilter filter = new IntentFilter(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));
        // With a data scheme added, the filter matches only intents whose data URI uses that
        // scheme.
        filter.addDataScheme(StringDecoder.decode("", ""));
        registerReceiver(packageReceiver, filter);
    }

    /**
     * Remembers the first fully visible item, builds a new manager and a new adapter over the same
     * apps for the chosen type, then scrolls back to that item. The cast also holds in grid mode
     * because GridLayoutManager extends LinearLayoutManager. For example, at item 12 in the list,
     * switching to grid scrolls the grid to item 12.
     */
    private void switchLayout(LayoutManagerType type) {
        int pos = 0;
        if (recyclerView.getLayoutManager() != null) {
            pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        switch (type) {
            case LINEAR_LAYOUT_MANAGER:
                layoutToggle.setImageResource(R.drawable.u);
                layoutManager = new LinearLayoutManager(this);
                layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                adapter = new AppListAdapter(this, R.layout.h, apps);
                recyclerView.setAdapter(adapter);
                break;
            case GRID_LAYOUT_MANAGER:
                layoutManager = new GridLayoutManager(this, 2);
                layoutType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                layoutToggle.setImageResource(R.drawable.v);
                adapter = new AppListAdapter(this, R.layout.g, apps);
                recyclerView.setAdapter(adapter);
                break;
            // Any other type value falls back to list mode.
            default:
                layoutToggle.setImageResource(R.drawable.u);
                layoutManager = new LinearLayoutManager(this);
                layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                adapter = new AppListAdapter(this, R.layout.h, apps);
                recyclerView.setAdapter(adapter);
                break;
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.scrollToPosition(pos);

    }

    /**
     * A sort choice here re-sorts the loaded apps in memory and does not reload them.
     */
    private void showSortDialog() {
        String tag = SortDialogFragment.class.getSimpleName();
        SortDialogFragment dialogFragment = SortDialogFragment.newInstance(sortFieldId, sortOrderId);
        dialogFragment.show(getSupportFragmentManager(), tag);
        dialogFragment.setOnSortSelectedListener(new SortDialogFragment.OnSortSelectedListener() {
            @Override
            public void onSortSelected(int sortField, int sortOrder) {
                sortFieldId = sortField;
                sortOrderId = sortOrder;
                // An unknown field id keeps the previous sortType, while an unknown order id
                // resets to descending.
                if (sortField == R.id.c1) {
                    sortType = ListAppInfo.SortType.DEFAULT;
                } else if (sortField == R.id.d1) {
                    sortType = ListAppInfo.SortType.NAME;
                } else if (sortField == R.id.b1) {
                    sortType = ListAppInfo.SortType.DATE;
                } else if (sortField == R.id.e1) {
                    sortType = ListAppInfo.SortType.SIZE;
                }
                if (sortOrder == R.id.Y0) {
                    sortDirection = ListAppInfo.SortDirection.DESC;
                } else if (sortOrder == R.id.Z0) {
                    sortDirection = ListAppInfo.SortDirection.ASC;
                } else {
                    sortDirection = ListAppInfo.SortDirection.DESC;
                }
                sortApps();
            }
        });
    }

    /**
     * Order matters here. Views must be bound before setupAdapter uses recyclerView and
     * layoutToggle, and the adapter must exist before the UI-thread step of loadApps calls
     * sortApps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        initViews();
        setupAdapter();
        loadApps();
        registerPackageReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterPackageReceiver(); // also when destroyed without finish(), e.g. on rotation
        super.onDestroy();
    }


}

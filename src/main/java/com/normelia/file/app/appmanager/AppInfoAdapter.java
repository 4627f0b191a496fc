/*
 * Presents the app entries held by a cache from AppCacheManager as RecyclerView rows, and takes
 * the cache and package callbacks through the listener interfaces it implements. updateList asks
 * the cache for a list filtered by DEFAULT_FILTER and sorted by the comparator that sortMode
 * selects. When sortMode is 3, refreshUsageStats fills each entry's usageCount from the last year
 * of usage statistics and re-sorts. Each row's checkbox reads and writes the SelectedApps
 * singleton. startLoading resumes the cache and registers with SelectedApps, pauseLoading pauses
 * the cache, and release frees the cache and unregisters.
 */
package com.normelia.file.app.appmanager;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.file.app.appmanager.holder.AppInfoViewHolder;
import com.safedk.android.utils.Logger;
import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AdLog;
import unnamed.AppCacheManager;
import unnamed.AppClickListener;
import unnamed.AppEntry;
import unnamed.AppFilter;
import unnamed.AppSizeCache;
import unnamed.AppSortOrders;
import unnamed.ListChangeListener;
import unnamed.LoadStateListener;
import unnamed.PackageListener;
import unnamed.PermissionChecks;
import unnamed.SelectedApps;
import unnamed.SizeListener;
import unnamed.StringDecoder;

class AppInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SizeListener, PackageListener {
    private static final String TAG = StringDecoder.decode("", "");
    private final AppSizeCache loader;
    private final AppManagerActivity activity;
    private final AppCacheManager loaderManager;
    private ArrayList<AppEntry> appInfos;
    private int defaultSortMode = 4;
    /**
     * Picks the comparator in updateList and the usage path in refreshUsageStats; it starts at 1,
     * sort by name.
     */
    private int sortMode = 1;
    private AppClickListener clickListener;
    /**
     * True from startLoading until pauseLoading, so resumeCache and pauseCache are each called
     * once per cycle.
     */
    private boolean loading;
    /**
     * Set only in onPause; until then updateList returns at once while the current list is empty.
     */
    private boolean loadFinished;
    private boolean usageAccessAsked;
    private ListChangeListener changeListener;
    private LoadStateListener stateListener;

    public AppInfoAdapter(AppCacheManager loaderManager, AppManagerActivity activity, int sort, ListChangeListener changeListener) {
        this.loaderManager = loaderManager;
        // The adapter passes itself to createCache, and the entries are read right away so
        // getItemCount has a list before the first load.
        this.loader = loaderManager.createCache(this);
        this.defaultSortMode = sort;
        this.activity = activity;
        this.appInfos = loader.getEntries();
        this.changeListener = changeListener;
    }

    // Sort mode 3 orders the apps by their usage statistics
    private void refreshUsageStats() {
        if (sortMode == 3) {
            Calendar beginCal = Calendar.getInstance();
            // The window runs from one year ago to now, which matches the INTERVAL_YEARLY bucket
            // in the query below.
            beginCal.add(Calendar.YEAR, -1);

            UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(StringDecoder.decode("", ""));
            if (usm == null) { // the service's name is hidden: the list stays in the comparator's order
                return;
            }

            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, beginCal.getTimeInMillis(),
                    System.currentTimeMillis());
            if (stats.size() == 0 && !usageAccessAsked) { // asked once: a user who declines is not sent back
                usageAccessAsked = true;
                Intent intent = new Intent(StringDecoder.decode("", ""));
                // The package URI is attached only above API 28; older releases get the intent
                // with no data.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    intent.setData(Uri.parse(StringDecoder.decode("", "") + activity.getPackageName()));
                }
                if (!PermissionChecks.canResolve(activity, intent)) { // 无法跳转有关界面则进入普通设置界面
                    intent.setData(null);
                }
                safedkContextStartActivity(activity, intent);
            }
            PackageManager pm = activity.getPackageManager();
            for (UsageStats stat : stats) {
                ApplicationInfo ai = null;
                boolean skip = false;
                try {
                    ai = pm.getApplicationInfo(stat.getPackageName(), PackageManager.GET_META_DATA);
                    // Pre-installed system apps that were never updated are skipped: FLAG_SYSTEM
                    // set with FLAG_UPDATED_SYSTEM_APP clear gives skip true, while an updated
                    // system app or a user app is counted.
                    skip = ((ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                            && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    // A stat whose package is no longer installed is skipped, which also keeps ai
                    // non-null in the loop below.
                    skip = true;
                    AdLog.error(TAG, StringDecoder.decode("", "") + e.toString());
                }
                if (skip)
                    continue;

                try {
                    // the value is read from a hidden UsageStats field by reflection
                    for (AppEntry entry : appInfos) {
                        // Every entry with a matching package gets the count, and entries with no
                        // stat keep the usageCount they already had.
                        if (entry.info.packageName.equals(ai.packageName)) {
                            entry.usageCount = stat.getClass().getDeclaredField(StringDecoder.decode("", "")).getInt(stat);
                        }
                    }
                } catch (NoSuchFieldException e) {
                    AdLog.error(TAG, StringDecoder.decode("", "") + e.toString());
                } catch (IllegalAccessException e) {
                    AdLog.error(TAG, StringDecoder.decode("", "") + e.toString());
                }
            }

            // Runs even when stats is empty, so the list is still re-sorted by usage.
            sortAndNotify();
        }
    }

    private void sortAndNotify() {
        // Uses the usage comparator whatever sortMode holds; the only shown caller is the sortMode
        // 3 path.
        Collections.sort(appInfos, AppSortOrders.SORT_BY_USAGE);
        notifyDataSetChanged();
    }

    /**
     * Finds the row of packageName and sends notifyItemChanged with the package name as payload.
     * If no row matches, nothing is notified, but changeListener still runs.
     */
    private void notifyPackageChanged(String packageName) {
        if (appInfos == null)
            return;

        int i = 0;
        for (AppEntry entry : appInfos) {
            // A null packageName, or a null entry or info reached before the match, reports a
            // removal at the current index and returns without calling changeListener.
            if (packageName == null || entry == null || entry.info == null) {
                notifyItemRemoved(i);
                return;
            }
            if (entry.info.packageName.equals(packageName)) {
                notifyItemChanged(i, packageName);
                break;
            }
            i++;
        }
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    @Override
    public void onResume() {
        AdLog.debug(TAG, StringDecoder.decode("", ""));

        // Reloads without forcing, then recomputes usage counts when sortMode is 3, then redraws
        // every row even if neither step changed the list.
        updateList(false);
        refreshUsageStats();
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        AdLog.debug(TAG, StringDecoder.decode("", ""));
        // Set before updateList, so an empty list no longer stops the reload.
        loadFinished = true;
        updateList(false);
        if (stateListener != null) {
            stateListener.onLoaded();
            // onLoaded is called ahead of onPaused on each pause.
            stateListener.onPaused();
        }
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onAvailabilityChanged(boolean ready) {

    }

    @Override
    public void onPackageAdded(String packageName) {
        notifyPackageChanged(packageName);
    }

    @Override
    public void onPackageUpdated(String packageName) {
        notifyPackageChanged(packageName);
    }

    @Override
    public void onPackageRemoved(String packageName) {
        notifyPackageChanged(packageName);
    }

    @Override
    public void onPackageChanged(String packageName) {
        notifyPackageChanged(packageName);
    }

    @Override
    public void updateAppInfos(ArrayList<AppEntry> list) {
        // Takes the caller's list as it is, and later sorts in refreshUsageStats reorder this same
        // list.
        this.appInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public void onListCleared() {

    }

    @Override
    public AppInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ec, parent, false);
        return new AppInfoViewHolder(itemView);
    }

    public void pauseLoading() {
        // Does nothing unless startLoading resumed the cache, so pauseCache never runs twice in a
        // row.
        if (loading) {
            loading = false;
            loaderManager.pauseCache(loader);
        }
    }

    public void setSortMode(int sortMode) {
        AdLog.debug(TAG, StringDecoder.decode("", "") + sortMode);
        // An unchanged mode returns early, without reloading or redrawing.
        if (sortMode == this.sortMode)
            return;

        this.sortMode = sortMode;
        // Forced, so the rows are redrawn even when the loader returns no list.
        updateList(true);
    }

    public void updateList(boolean forceUpdate) {
        Log.d(TAG, StringDecoder.decode("", ""));
        // Only a non-null empty list is skipped here; a null list goes on to the loader.
        if (!loadFinished && appInfos != null && appInfos.isEmpty()) {
            AdLog.debug(TAG, StringDecoder.decode("", ""));
            return;
        }
        AdLog.debug(TAG, StringDecoder.decode("", ""));

        AppFilter filter = AppSortOrders.DEFAULT_FILTER;
        // Mode 0 gives SORT_BY_UPDATE_TIME, 1 SORT_BY_NAME, 2 SORT_BY_SIZE, 3 SORT_BY_USAGE, and
        // any other value falls back to SORT_BY_SIZE; for example, 5 sorts by size.
        Comparator<AppEntry> comparator = sortMode != 0
                ? sortMode != 1 ? sortMode != 2 ? sortMode != 3 ? AppSortOrders.SORT_BY_SIZE : AppSortOrders.SORT_BY_USAGE : AppSortOrders.SORT_BY_SIZE : AppSortOrders.SORT_BY_NAME : AppSortOrders.SORT_BY_UPDATE_TIME;
        ArrayList<AppEntry> list = loader.loadEntries(filter, comparator);
        // A null result without force leaves the rows untouched. With force, the old list is kept
        // and redrawn.
        if (list == null && !forceUpdate) {
            return;
        }

        if (list != null) {
            appInfos = list;
        }

        Log.d(TAG, StringDecoder.decode("", "") + (appInfos == null));

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return appInfos != null ? appInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AppInfoViewHolder) {
            final AppInfoViewHolder holder = (AppInfoViewHolder) viewHolder;
            final AppEntry entry = appInfos.get(position);
            AdLog.debug(TAG, StringDecoder.decode("", "") + entry);

            // The entry's fields are read while holding its monitor, so the row is built under the
            // same lock as any other code that synchronizes on that entry.
            synchronized (entry) {
                holder.appInfo = entry;
                if (entry.label != null) {
                    holder.mTitle.setText(entry.label);
                }
                // The icon is requested before it is checked; if it is still null, a recycled
                // holder keeps its previous drawable.
                loaderManager.loadIcon(entry);

                if (entry.icon != null) {
                    holder.mAppIcon.setImageDrawable(entry.icon);
                }

                // Once a size exists, the text comes from resource rc and the spinner is hidden.
                if (entry.sizeStr != null) {
                    holder.setSizeText(activity.getString(R.string.rc));
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.mSize.setVisibility(View.VISIBLE);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || PermissionChecks.hasUsageAccess(activity)) {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.mSize.setVisibility(View.GONE);
                } else {
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.mSize.setVisibility(View.GONE);
                }

                holder.mDate.setText(entry.dateText);
                // The old listener is removed first, so restoring a recycled holder's state cannot
                // select or unselect the previous row's package.
                holder.checkBox.setOnCheckedChangeListener(null);
                if(SelectedApps.getInstance(activity).isSelected(entry.info.packageName)){
                    if(!holder.checkBox.isChecked()){
                        holder.checkBox.setChecked(true);
                    }
                }else{
                    if(holder.checkBox.isChecked()){
                        holder.checkBox.setChecked(false);
                    }
                }

                // Each check change writes the package's state to SelectedApps, so the selection
                // outlives row recycling.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Context context = buttonView.getContext();
                        if(context!=null && entry!=null && entry.info!=null) {
                            if(isChecked){
                                SelectedApps.getInstance(context).select(entry.info.packageName);
                            }else{
                                SelectedApps.getInstance(context).unselect(entry.info.packageName);
                            }
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            AdLog.debug(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "") + entry);
                            CompoundButton checkBox = holder.checkBox;
                            // A tap on the row flips the checkbox, which fires the listener above;
                            // nothing happens while clickListener is null.
                            checkBox.setChecked(!checkBox.isChecked());
                        }
                    }
                });
            }
        }
    }

    public void startLoading(int sortMode) {
        long t = System.currentTimeMillis();
        AdLog.debug(TAG, StringDecoder.decode("", "") + loading);
        // The first call stores the mode and resumes the cache; later calls only change the mode
        // through setSortMode, which reloads when it differs.
        if (!loading) {
            loading = true;
            this.sortMode = sortMode;
            loaderManager.resumeCache(loader);
        } else {
            setSortMode(sortMode);
        }
        t = System.currentTimeMillis() - t;
        AdLog.debug(TAG, StringDecoder.decode("", "") + t);
        // Registers on every call; release is what removes the registration.
        SelectedApps.getInstance(activity).addListener(this);
    }

    public void release() {
        Log.d(TAG, StringDecoder.decode("", ""));
        // Frees the cache from the manager that created it in the constructor.
        loaderManager.releaseCache(loader);
        SelectedApps.getInstance(activity).removeListener(this);
    }

    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, so no activity is started.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void setClickListener(AppClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setStateListener(LoadStateListener stateListener) {
        this.stateListener = stateListener;
    }
}

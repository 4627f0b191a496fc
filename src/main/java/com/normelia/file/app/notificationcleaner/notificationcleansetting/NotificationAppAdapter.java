/*
 * Lists apps in the notification clean settings. Each row shows the app's label and icon from
 * PackageManager and a checkbox for its white-list state. setApps copies in a list built elsewhere
 * and redraws it. A checkbox click reads the box's new checked state and writes it both to the
 * NotificationAppInfo and, by package name, to NotificationAppRepository.
 */
package com.normelia.file.app.notificationcleaner.notificationcleansetting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.normelia.file.data.db.notificationcleaner.NotificationAppInfo;
import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NotificationAppRepository;

public class NotificationAppAdapter extends RecyclerView.Adapter<NotificationCleanSettingViewHolder> {
    private NotificationAppRepository whiteListManager;
    private List<NotificationAppInfo> apps = new ArrayList<>();
    private PackageManager packageManager;

    public NotificationAppAdapter(Context context) {
        this.packageManager = context.getPackageManager();
        this.whiteListManager = new NotificationAppRepository(context);
    }

    @Override
    public NotificationCleanSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el, parent, false);
        return new NotificationCleanSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationCleanSettingViewHolder holder, int position) {
        // Each item must already carry its ApplicationInfo, because the label and icon are read
        // from getAppInfo.
        final NotificationAppInfo info = apps.get(position);
        holder.mCheckBox.setOnClickListener(view -> onCheckBoxClicked(holder, info, view));
        holder.mAppName.setText(packageManager.getApplicationLabel(info.getAppInfo()));
        // setChecked does not fire the click listener, so binding a row never writes to the
        // repository.
        holder.mCheckBox.setChecked(info.isWhite());

        holder.mAppIcon.setImageDrawable(packageManager.getApplicationIcon(info.getAppInfo()));
    }

    private void onCheckBoxClicked(NotificationCleanSettingViewHolder holder, NotificationAppInfo info, View view) {
        setWhiteState(holder.mCheckBox, info);
    }

    /**
     * The box has already toggled when the click arrives, so its current state is the user's new
     * choice. The in-memory item is updated too, so a later rebind shows the same state.
     */
    public void setWhiteState(CheckBox checkBox, NotificationAppInfo info) {
        if (checkBox.isChecked()) {
            info.setIsWhite(true);
            whiteListManager.setWhiteListed(info.getPackageName(), true);
        } else {
            info.setIsWhite(false);
            whiteListManager.setWhiteListed(info.getPackageName(), false);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setApps(List<NotificationAppInfo> infoList) {
        apps.clear();
        apps.addAll(infoList);
        notifyDataSetChanged();
    }
}

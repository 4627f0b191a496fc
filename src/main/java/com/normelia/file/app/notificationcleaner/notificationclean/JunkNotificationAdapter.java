/*
 * Shows junk notifications in a RecyclerView list. setNotifications copies in a new list and
 * redraws it. onBindViewHolder fills each row with the source app's icon, the notification's title
 * or the app's label, its text and its posting time. A tap on a row fires the stored
 * PendingIntent, or the target package's launch intent when there is none or it was cancelled, and
 * then asks NotificationCleanManager to remove the entry. Rows can also be dropped by position or
 * by id; both paths lock on the adapter and notify only the removed row.
 */
package com.normelia.file.app.notificationcleaner.notificationclean;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normelia.file.data.db.notificationcleaner.NotificationInfo;
import com.safedk.android.utils.Logger;
import com.sweep.ease.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AdLog;
import unnamed.NotificationCleanManager;
import unnamed.StringDecoder;

public class JunkNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String logTag = "";

    private Context context;

    /**
     * Owned by the adapter: setNotifications copies items into it instead of keeping the caller's
     * list, so later changes to the caller's list do not reach the rows.
     */
    private List<NotificationInfo> notifications;

    public JunkNotificationAdapter(Context context) {
        this.context = context;
        this.notifications = new ArrayList<>();
    }

    //将传得的notification插入到这个arrayList中
    public void setNotifications(List<NotificationInfo> notifications) {
        this.notifications.clear();
        this.notifications.addAll(notifications);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //载入布局
        return new JunkNotificationViewHolder(inflater.inflate(R.layout.ei, parent, false));
    }

    /**
     * Sets the icon as the view's background, not its image drawable. It returns quietly on a null
     * view or null app info, and it ignores any failure to load the icon, which leaves the old
     * background in place.
     */
    public void setAppIcon(ImageView notificationIcon, ApplicationInfo applicationInfo) {
        if (notificationIcon == null || applicationInfo == null) {
            return;
        }
        PackageManager packageManager = notificationIcon.getContext().getPackageManager();
        try {
            notificationIcon.setBackground(packageManager.getApplicationIcon(applicationInfo));
        } catch (Exception e) {

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JunkNotificationViewHolder junkHolder = (JunkNotificationViewHolder) holder;
        final NotificationInfo info = notifications.get(position);
        // Null text hides the content line, so a recycled row never shows the previous
        // notification's text; an empty string is still shown.
        if (info.getContentText() != null) {
            junkHolder.mContentView.setText(info.getContentText());
            junkHolder.mContentView.setVisibility(View.VISIBLE);
        } else {
            junkHolder.mContentView.setVisibility(View.GONE);

        }

        // The package lookup fails when the target app is gone. The catch then clears the icon and
        // uses the title, or the package name when the title is null or empty.
        try {
            //获得应用信息
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(info.getTargetPackage(), 0);

            setAppIcon(junkHolder.mNotificationIcon, applicationInfo);

            // An empty title counts as missing, so the app's label is used instead.
            if (info.getNotificationTitle() != null && !info.getNotificationTitle().isEmpty()) {
                junkHolder.mTitleView.setText(info.getNotificationTitle());
            } else {
                junkHolder.mTitleView.setText(context.getPackageManager().getApplicationLabel(applicationInfo));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            junkHolder.mNotificationIcon.setBackground(null);
            junkHolder.mTitleView.setText(info.getNotificationTitle() != null && !info.getNotificationTitle().isEmpty() ? info.getNotificationTitle() : info.getTargetPackage());
        }

        // The listener captures this row's info, so rebinding a recycled holder replaces it with
        // the new item.
        junkHolder.mRootLayout.setOnClickListener(view -> onNotificationClicked(info, view));

        // One of two patterns is chosen: the first when getElapsedUnits puts the post time in the
        // same day slot as now (result 0), the second otherwise, for example for a post from
        // yesterday.
        SimpleDateFormat simpleDateFormat;
        //格式化日期的类
        if (getElapsedUnits(info.getPostTime(), Calendar.DAY_OF_YEAR) == 0) {
            simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("", ""));
        } else {
            simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("", ""));
        }
        junkHolder.mNotificationTime.setText(simpleDateFormat.format(new Date(info.getPostTime())));
    }

    /**
     * Runs on a row tap. Without a stored PendingIntent it launches the target app. With one it
     * sends it and, if that intent was cancelled, falls back to the launch intent. In every case
     * the notification is then removed through NotificationCleanManager, even when nothing could
     * be started.
     */
    private void onNotificationClicked(NotificationInfo info, View view) {
        if (info.pendingIntent == null) {
            AdLog.log(logTag, StringDecoder.decode("", ""));
            // getLaunchIntentForPackage may return null; startActivitySafely then does nothing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.getTargetPackage());
            try {
                startActivitySafely(context, intent);
            } catch (Exception e) {
                AdLog.log(logTag, StringDecoder.decode("", ""));
                e.printStackTrace();
            }
        } else {
            AdLog.log(logTag, StringDecoder.decode("", "") + info.pendingIntent.toString());
            try {
                info.pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                AdLog.log(logTag, StringDecoder.decode("", ""));
                e.printStackTrace();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.getTargetPackage());
                try {
                    startActivitySafely(context, intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        NotificationCleanManager.getInstance(context).removeNotification(info);
    }

    public NotificationInfo getNotification(int position) {
        return notifications.get(position);
    }

    /**
     * Returns the item at position after removing it and notifying only that row. An out-of-range
     * position throws from get before the lock is taken.
     */
    public NotificationInfo removeNotification(int position) {
        NotificationInfo notificationInfo = notifications.get(position);//更新显示
        synchronized (this) {
            if (notifications.contains(notificationInfo)) {
                notifications.remove(position);
                notifyItemRemoved(position);
            }
        }
        return notificationInfo;
    }

    /**
     * Matches by getId rather than equals and removes only the first match; when no item has that
     * id, nothing changes. The index counter is needed because the for-each loop gives no
     * position.
     */
    public void removeNotificationById(NotificationInfo notificationInfo) {
        synchronized (this) {
            boolean find = false;
            int index = 0;
            for (NotificationInfo info : notifications) {
                if (info.getId() == notificationInfo.getId()) {
                    find = true;
                    break;
                }
                index++;
            }
            //查找被删除的通知在列表中的位置

            if (find) {
                notifications.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Measures one unit starting from now, by adding 1 to a Calendar field and taking the
     * difference in milliseconds. For DAY_OF_YEAR this is usually 86,400,000, but it can differ
     * across a daylight-saving change.
     */
    private final long getUnitDuration(final int unit) {
        final Calendar calendar = Calendar.getInstance();
        final long timestamp = calendar.getTimeInMillis();
        calendar.add(unit, 1);
        return calendar.getTimeInMillis() - timestamp;
    }

    /**
     * Splits both times into unit-length slots counted from the epoch and subtracts the slot
     * numbers. With a one-day unit, a post time of 90,000,000 ms (slot 1) against a now of
     * 100,000,000 ms (slot 1) gives 0, while a post time of 50,000,000 (slot 0) gives -1. Past
     * times give zero or negative results.
     */
    public long getElapsedUnits(final long timestamp, final int unit) {
        final long duration = getUnitDuration(unit);
        final long now = Calendar.getInstance().getTimeInMillis();
        return timestamp / duration - now / duration;
    }

    /**
     * Returns without starting anything when intent is null. Exceptions from startActivity go to
     * the caller, which is why both call sites wrap the call in try.
     */
    public static void startActivitySafely(Context context, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

}

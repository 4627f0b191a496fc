/*
 * Listens for notifications from other apps. Each clearable one from a monitored package is
 * recorded in a shared clean manager and then removed from the status bar. The raw
 * StatusBarNotification objects are kept in pendingNotifications and mirrored as NotificationInfo
 * entries. The manager's refresh, update and remove callbacks are registered in onCreate and
 * dropped in onDestroy; all of them rebuild one ongoing summary notification, id 4040, showing the
 * count and up to four app icons and opening SplashActivity. Entries are matched by notification
 * id plus package name, and the tag is ignored.
 */
package com.normelia.file.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.normelia.file.app.splash.SplashActivity;
import com.normelia.file.data.db.notificationcleaner.NotificationInfo;
import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionChecks;
import unnamed.AdLog;
import unnamed.NotificationCleanManager;
import unnamed.SettingsHolder;
import unnamed.StringDecoder;
import unnamed.PackageFilter;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class NotificationListener extends NotificationListenerService {
	private static final String TAG = "NotificationListener";

	/**
	 * Raw notifications seen in this process. onNotificationPosted changes it while holding this
	 * list's lock.
	 */
	private ArrayList<StatusBarNotification> pendingNotifications = new ArrayList<>();
	private NotificationManager notificationManager;
	private NotificationChannel notificationChannel;
	private Notification notification;
	private PackageFilter packageFilter;

	@Override
	public IBinder onBind(Intent intent) {
		Log.e(TAG, StringDecoder.decode("", ""));
		return super.onBind(intent);
	}

	@Override
	public void onCreate() {
		Log.e(TAG, StringDecoder.decode("", ""));
		super.onCreate();
		packageFilter = new PackageFilter(this);
		notificationManager = getSystemService(NotificationManager.class); // the service name below is hidden
		// The listeners are registered before refresh(), so any callback that refresh triggers
		// already reaches this service.
		NotificationCleanManager.getInstance(this).addRefreshListener(refreshListener);
		NotificationCleanManager.getInstance(this).addUpdateListener(updateListener);
		NotificationCleanManager.getInstance(this).addRemoveListener(removeListener);
		NotificationCleanManager.getInstance(this).refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NotificationCleanManager.getInstance(this).removeRefreshListener(refreshListener);
		NotificationCleanManager.getInstance(this).removeUpdateListener(updateListener);
		NotificationCleanManager.getInstance(this).removeRemoveListener(removeListener);
	}

	/**
	 * Field initializers run when the instance is built, before onCreate, so these are non-null
	 * when registered there.
	 */
	private NotificationCleanManager.RefreshListener refreshListener = () -> this.onRefreshRequested();
	private NotificationCleanManager.UpdateListener updateListener = info -> this.onInfoUpdated(info);
	private NotificationCleanManager.RemoveListener removeListener = info -> this.onInfoRemoved(info);

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// Nothing is captured unless the cleaner setting is on and listener access is granted.
		// Null and ongoing or otherwise non-clearable notifications are skipped.
		if (!isListenerEnabled() || !PermissionChecks.isNotificationListenerEnabled(this) || sbn == null || !sbn.isClearable()) {
			return;
		}
		// Skips this app's own package, so the summary notification is never captured, and skips
		// packages the filter excludes.
		if (!this.isMonitoredPackage(sbn.getPackageName())) return;

		// The lookup and the add or update happen under one lock, so two posts of the same id and
		// package cannot both be added.
		synchronized (pendingNotifications) {
			if (containsNotification(sbn)) {
				updateNotification(sbn);
			} else {
				addNotification(sbn);
			}
		}
		try {
			// Cancelled only after being recorded. If cancelling fails, the error is logged and
			// the entry stays recorded.
			this.cancelNotification(sbn.getKey());
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getLocalizedMessage()));
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		// Only logs; removals do not change the stored entries.
		if (sbn.isClearable()) {
			AdLog.i(TAG, StringDecoder.decode("", "") + sbn.getPackageName());
		}
	}

	private boolean isListenerEnabled() {
		return SettingsHolder.getInstance().isCleanerEnabled();
	}

	@Override
	public void onListenerConnected() {
		AdLog.i(TAG, StringDecoder.decode("", ""));
	}

	@SuppressLint("WrongConstant")
	private void refreshSummaryNotification() {
		List<NotificationInfo> notificationInfos = NotificationCleanManager.getInstance(this).getAll();
		AdLog.d(TAG, StringDecoder.decode("", "") + notificationInfos.size());
		// An empty list cancels the summary and stops, so no notification shows a count of zero.
		if (notificationInfos.size() == 0) {
			if (notificationManager == null) {
				notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
			}
			notificationManager.cancel(4040);
			return;
		}
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
		}
		if (currentapiVersion >= Build.VERSION_CODES.O) {
			// The channel with id "4040" is created at most once per service instance; later calls
			// reuse the cached field.
			if (notificationManager != null && notificationChannel == null) {
				notificationChannel = new NotificationChannel(String.valueOf(4040),
						StringDecoder.decode("", ""),
						NotificationManager.IMPORTANCE_DEFAULT);
				//配置通知渠道的属性
				notificationChannel.enableLights(true);
				//设置通知出现时的闪光灯（如果android设备支持的话）
				notificationChannel.setLightColor(Color.RED);
				notificationChannel.setShowBadge(true);
				//最后在notificationmanager中创建该通知渠道
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.gl);

		// On API 31 and above, the alternate layout replaces the first one.
		if (currentapiVersion >= Build.VERSION_CODES.S) {
			remoteViews = new RemoteViews(getPackageName(), R.layout.gm);
		}
		// The text is the count followed by a string resource; for example, 5 entries give "5"
		// plus that text.
		remoteViews.setTextViewText(R.id.message, notificationInfos.size() + getString(R.string.rd));
		// Each entry up to four gets an icon slot and the rest are hidden. For example, 2 entries
		// show rx and ry and hide rz and s0, and 6 entries show the first four icons.
		if (notificationInfos.size() == 1){
			setAppIcon(remoteViews, R.id.rx, notificationInfos.get(0));
			remoteViews.setViewVisibility(R.id.rx, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.ry, View.GONE);
			remoteViews.setViewVisibility(R.id.rz, View.GONE);
			remoteViews.setViewVisibility(R.id.s0, View.GONE);
		}else if (notificationInfos.size() == 2){
			setAppIcon(remoteViews, R.id.rx, notificationInfos.get(0));
			setAppIcon(remoteViews, R.id.ry, notificationInfos.get(1));
			remoteViews.setViewVisibility(R.id.rx, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.ry, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.rz, View.GONE);
			remoteViews.setViewVisibility(R.id.s0, View.GONE);
		}else if (notificationInfos.size() == 3){
			setAppIcon(remoteViews, R.id.rx, notificationInfos.get(0));
			setAppIcon(remoteViews, R.id.ry, notificationInfos.get(1));
			setAppIcon(remoteViews, R.id.rz, notificationInfos.get(2));
			remoteViews.setViewVisibility(R.id.rx, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.ry, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.rz, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.s0, View.GONE);
		}else {
			setAppIcon(remoteViews, R.id.rx, notificationInfos.get(0));
			setAppIcon(remoteViews, R.id.ry, notificationInfos.get(1));
			setAppIcon(remoteViews, R.id.rz, notificationInfos.get(2));
			setAppIcon(remoteViews, R.id.s0, notificationInfos.get(3));
			remoteViews.setViewVisibility(R.id.rx, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.ry, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.rz, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.s0, View.VISIBLE);
		}

		// Ongoing and not auto-cancelled, so it stays until the empty branch above cancels id
		// 4040. setOnlyAlertOnce keeps rebuilds from alerting again.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, String.valueOf(4040))
				.setSmallIcon(R.mipmap.n)//设置通知小ICON
				.setContent(remoteViews)
				.setAutoCancel(false)
				.setVibrate(new long[]{0})
				.setSound(null)
				.setOnlyAlertOnce(true)
				.setOngoing(true)
				.setWhen(Long.MAX_VALUE);
		//锁屏设置
		builder.setVisibility(Notification.VISIBILITY_SECRET);
		Intent i = new Intent(this, SplashActivity.class);
		i.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		i.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

		int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		// Request code 4040 with FLAG_UPDATE_CURRENT makes every rebuild reuse and update one
		// PendingIntent. FLAG_IMMUTABLE is required for PendingIntents from API 31 onward.
		PendingIntent pi = PendingIntent.getActivity(this, 4040, i, pendingFlags);
		builder.setContentIntent(pi);

		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
		}

		this.notification = builder.build();
		try {
			// Posting with the same id 4040 replaces the previous summary instead of adding one.
			notificationManager.notify(4040, notification);
		} catch (Exception e) {
			//ignore
		}
	}

	private boolean isMonitoredPackage(String pkg) {
		if (getPackageName().equals(pkg)) {
			return false;
		}
		return !packageFilter.isExcluded(pkg);
	}

	/**
	 * Checks the manager's stored entries as well as the local list, so an entry the manager holds
	 * but this list lacks still counts as present and goes to update.
	 */
	private boolean containsNotification(StatusBarNotification sbn) {
		for (StatusBarNotification stored : pendingNotifications) {
			if (stored.getId() == sbn.getId() && stored.getPackageName().equals(sbn.getPackageName())) return true;
		}
		for (NotificationInfo info : NotificationCleanManager.getInstance(this).getAll()) {
			if (info.getNotificationId() == sbn.getId() && sbn.getPackageName().equals(info.getTargetPackage())) {
				return true;
			}
		}
		return false;
	}

	private void updateNotification(StatusBarNotification sbn) {
		StatusBarNotification stored = null;
		for (StatusBarNotification candidate : pendingNotifications) {
			if (candidate.getId() == sbn.getId() && candidate.getPackageName().equals(sbn.getPackageName())) {
				stored = candidate;
				break;
			}
		}
		// The list entry is replaced only if this process saw it; the fresh info is pushed to the
		// manager either way.
		if (stored != null) {
			pendingNotifications.remove(stored);
			pendingNotifications.add(sbn);
		}
		int id = sbn.getId();
		String targetPackage = sbn.getPackageName();
		BaseBundle extras = sbn.getNotification().extras;
		String firstExtra = extras.getString(StringDecoder.decode("", ""));
		// Unlike addNotification, the second extra gets no ticker or third-key fallback here.
		String secondExtra = extras.getString(StringDecoder.decode("", ""));
		long timeStamp = sbn.getPostTime();
		String tag = sbn.getTag();
		NotificationInfo info = new NotificationInfo(id, targetPackage, tag, timeStamp, firstExtra, secondExtra);
		info.pendingIntent = sbn.getNotification().contentIntent;
		NotificationCleanManager.getInstance(this).update(info);
	}

	private void addNotification(StatusBarNotification sbn) {
		// Called under the list lock from onNotificationPosted.
		pendingNotifications.add(sbn);
		int id = sbn.getId();
		String targetPackage = sbn.getPackageName();
		BaseBundle extras = sbn.getNotification().extras;
		String firstExtra = extras.getString(StringDecoder.decode("", ""));
		String secondExtra = extras.getString(StringDecoder.decode("", ""));
		// The second text falls back in order: its own extra, then the ticker text, then another
		// extra key.
		if ((secondExtra == null || secondExtra.isEmpty()) && sbn.getNotification().tickerText != null) {
			secondExtra = new StringBuilder(sbn.getNotification().tickerText).toString();
		}
		if (secondExtra == null || secondExtra.isEmpty()) {
			secondExtra = extras.getString(StringDecoder.decode("", ""));
		}
		long timeStamp = sbn.getPostTime();
		String tag = sbn.getTag();
		NotificationInfo info = new NotificationInfo(id, targetPackage, tag, timeStamp, firstExtra, secondExtra);
		// Keeps the source app's content intent, so the stored entry can reopen it later.
		info.pendingIntent = sbn.getNotification().contentIntent;
		NotificationCleanManager.getInstance(this).add(info);
	}

	private void onRefreshRequested() {
		AdLog.d(TAG, StringDecoder.decode("", ""));
		refreshSummaryNotification();
	}

	private void onInfoUpdated(NotificationInfo info) {
		AdLog.d(TAG, StringDecoder.decode("", ""));
		refreshSummaryNotification();
	}

	/**
	 * Drops the first matching raw entry by id and package, then rebuilds the summary to show the
	 * new count.
	 */
	private void onInfoRemoved(NotificationInfo info) {
		StatusBarNotification stored = null;
		for (StatusBarNotification candidate : pendingNotifications) {
			if (candidate.getId() == info.getNotificationId() && candidate.getPackageName().equals(info.getTargetPackage())) {
				stored = candidate;
				break;
			}
		}
		if (stored != null) {
			pendingNotifications.remove(stored);
		}
		refreshSummaryNotification();
	}

	private void setAppIcon(RemoteViews remoteViews, int id, NotificationInfo info) {
		PackageManager packageManager = getPackageManager();
		try {
			Drawable drawable = packageManager.getApplicationIcon(info.getTargetPackage());
			// The bitmap takes the drawable's intrinsic size, and the drawable is stretched to
			// those bounds before being drawn.
			Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(new Canvas(bitmap));
			remoteViews.setImageViewBitmap(id, bitmap);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A package that is no longer installed gets the app's own fallback icon in that slot.
			remoteViews.setImageViewResource(id, R.mipmap.h);
		}
	}
}

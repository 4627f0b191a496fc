/*
 * Runs a service that briefly promotes itself to the foreground with a silent notification, starts
 * the stay service, and drops the foreground state half a second later. On API 26 and above, a
 * channel keyed by the package name is created before the notification is posted. On older
 * versions nothing is shown. Both onCreate and every onStartCommand post the notification, and a
 * main-looper handler schedules its removal.
 */
package com.normelia.file.app.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.sweep.ease.app.R;
import com.tiger.cmp.DBaseService;

import unnamed.StringDecoder;

public class FMService extends DBaseService {
	private Handler handler;

	public FMService() {
		// Bound to the main looper so the delayed stopForeground runs on the main thread.
		handler = new Handler(Looper.getMainLooper());
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private String getChannelName() {
		return StringDecoder.decode("", "");
	}

	private void startForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannel();
			// The channel id is the package name, matching the channel made in
			// createNotificationChannel just before.
			Notification.Builder builder = new Notification.Builder(this, getPackageName());
			builder.setContentTitle(getResources().getString(R.string.cd));//设置通知的标题
			builder.setContentText(getResources().getString(R.string.cd));//设置通知的内容
			builder.setSmallIcon(R.drawable.s2);
			Notification notification = builder.build();
			try {
				// A failed startForeground is swallowed, so the service still goes on to start the
				// stay service and schedule the removal.
				startForeground(4130, notification);
			} catch (Exception e) {
				//ignore
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createNotificationChannel() {
		try {
			NotificationChannel mChannel =
					new NotificationChannel(getPackageName(), getChannelName(), NotificationManager.IMPORTANCE_DEFAULT);
			NotificationManager mManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
			// Falls back to the typed system-service lookup when the name-based lookup returns
			// null.
			if (mManager == null) mManager = getSystemService(NotificationManager.class); // hidden service name
			mChannel.setDescription(StringDecoder.decode("", ""));
			mChannel.enableLights(false);
			mChannel.enableVibration(false);
			// A null sound together with disabled lights and vibration makes the channel silent.
			mChannel.setSound(null,null); //静音
			mManager.createNotificationChannel(mChannel);
		} catch (Exception e) {
			//ignore
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startForegroundNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startForegroundNotification();
		startStayService(this);
		// 500ms after each start command, the foreground state ends; passing true also removes the
		// notification.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopForeground(true);
			}
		}, 500);
		// The restart behaviour is whatever the base service returns.
		return super.onStartCommand(intent, flags, startId);
	}

	public static void startStayService(Context context) {
		StayService.startWhenIdle(context);
	}
}

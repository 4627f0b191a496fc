/*
 * Keeps a started service in the foreground and reacts to settings and refresh events.
 * startWhenIdle starts the service (on Android O and later only once the caller's message queue
 * goes idle). onCreate registers with EventBus, puts up the foreground notification and starts a
 * refresh plus a notification-listener restart. Each onStartCommand re-applies the foreground
 * state and posts message 101 to stopHandler, which then reposts 101 every three seconds until
 * onDestroy clears it. The notification-bar setting in SettingsHolder chooses between a custom
 * RemoteViews notification and a bare one, unless FeatureFlags routes the work to
 * ForegroundNotificationHelper.
 */
package com.normelia.file.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sweep.ease.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.FeatureFlags;
import unnamed.ForegroundNotificationHelper;
import unnamed.AdLog;
import unnamed.NotificationRefreshEvent;
import unnamed.NotificationSwitchEvent;
import unnamed.PermissionChecks;
import unnamed.RefreshManager;
import unnamed.SettingsHolder;
import unnamed.StringDecoder;
import org.greenrobot.eventbus.Subscribe;

public class StayService extends Service {

    private static final String TAG = "StayService";

    /**
     * Built lazily once per service instance and reused on later createNotificationChannel calls.
     */
    private NotificationChannel  notificationChannel;
    private NotificationCompat.Builder   notificationBuilder;
    private Notification notification;
    private NotificationManager  notificationManager;
    /**
     * Zero means not yet set; initCount fills it in and never re-reads it once it is nonzero.
     */
    private int maxCount = 0;
    /**
     * Holds the startup refresh subscription from initTasks.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable currentTask = null;
    private Disposable retryTask = null;
    private Disposable refreshTask = null;
    private int flags = 0;

    /**
     * Must be called on a thread that has a Looper, such as the main thread, because
     * Looper.myQueue() reads the current thread's queue.
     */
    public static void startWhenIdle(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final long startTime = System.currentTimeMillis();
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    long endTime = System.currentTimeMillis();
                    // Logs the wait before the queue went idle in seconds, e.g. 1500 ms becomes
                    // 1.5.
                    Log.v(TAG, StringDecoder.decode("", "") + (endTime - startTime) / 1000.0f + StringDecoder.decode("", ""));
                    startForegroundSafely(context);
                    // Returning false removes the idle handler, so the service is started once
                    // rather than on every idle pass.
                    return false;
                }
            });
        } else {
            startForegroundSafely(context);
        }
    }

    /**
     * Any exception from starting the service is swallowed, so a refused start leaves the caller
     * running and the service simply not started.
     */
    private static void startForegroundSafely(Context context) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, StayService.class));
        } catch (Exception ignored) {
        }
    }

    /**
     * The channel must exist before any notification is posted on O and later, so it is created
     * first. With the bar disabled, startForeground still runs with a bare notification, and
     * stopForeground(true) then removes it while the service keeps running.
     */
    private void updateForeground() {

        createNotificationChannel();
        if (FeatureFlags.useHelperNotification()) {
            ForegroundNotificationHelper.startForegroundNotification(this);
        } else {
            showForegroundNotification();
            if (!SettingsHolder.getInstance().isNotificationBarEnabled()) stopForeground(true);
        }
    }

    // Message 101 clears the queue and posts itself again after the delay.
    private Handler stopHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                // Clearing the whole queue first keeps at most one 101 pending, so repeated
                // onStartCommand calls do not multiply the loop.
                stopHandler.removeCallbacksAndMessages(null);
                scheduleStop(false);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Tries a decoded service name first and falls back to the typed lookup if that yields null.
     * The channel is registered only when the manager reports no channel with that id, so repeated
     * calls leave an existing channel as it is.
     */
    private void createNotificationChannel() {
        notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
        if (notificationManager == null) notificationManager = getSystemService(NotificationManager.class); // hidden service name

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                // A null sound keeps the channel silent despite its default importance.
                notificationChannel.setSound(null, null);
            }
            if (notificationManager != null && notificationManager.getNotificationChannel(StringDecoder.decode("", "")) == null) {
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }
    }

    /**
     * Example: onStartCommand passes true, so any pending 101 is dropped and one runs on the next
     * loop pass. handleMessage then clears the queue and posts the next 101 at +3000 ms, and so
     * on.
     */
    private void scheduleStop(Boolean immediately) {
        if (immediately) {
            stopHandler.removeMessages(101);
            stopHandler.sendEmptyMessageDelayed(101, 0);
        } else {
            stopHandler.sendEmptyMessageDelayed(101, 3 * 1000);
        }
    }

    /**
     * RefreshManager is initialised before the refresh is requested. Observing on the main thread
     * posts the refresh to a later main-loop pass instead of running it inside onCreate. Errors go
     * to logError.
     */
    private void initTasks() {
        RefreshManager.getInstance().init(this);
        compositeDisposable.add(Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> requestRefresh(integer),
                        throwable -> logError(throwable)));
        restartListenerIfPermitted();
    }

    private void restartListenerIfPermitted() {
        if (PermissionChecks.isNotificationListenerEnabled(this)) {
            restartNotificationListener(this);
        }
    }

    /**
     * Disabling and then enabling the listener component with DONT_KILL_APP toggles its state
     * without killing the process. Enabling comes last, so the component ends up enabled.
     */
    public static void restartNotificationListener(Context context) {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * The emitted value is ignored; it only triggers the call.
     */
    private static void requestRefresh(Integer integer) throws Exception {
        RefreshManager.getInstance().refresh();
    }

    private static void logError(Throwable throwable) throws Exception {
        // String.valueOf turns a null message into the text null, so a throwable without a message
        // still logs.
        Log.e(TAG, String.valueOf(throwable.getLocalizedMessage()));
    }

    /**
     * Example: a flag value of 0 gives 50, and a flag value of 20 gives 20.
     */
    private void initCount() {
        if (maxCount == 0) {
            maxCount = FeatureFlags.getMaxCount();
        }
        if (maxCount == 0) {
            maxCount = 50;
        }
    }

    /**
     * With the bar disabled, on O and later a notification with only a small icon satisfies
     * startForeground; below O nothing is posted. With the bar enabled it builds the custom layout
     * at maximum priority with secret lock-screen visibility. Both branches use id 4130, so each
     * call replaces the same notification.
     */
    @SuppressLint("WrongConstant")
    private void showForegroundNotification() {
        if (!SettingsHolder.getInstance().isNotificationBarEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // This local shadows the notification field, which stays unchanged in this
                    // branch.
                    Notification notification = new NotificationCompat.Builder(this, StringDecoder.decode("", "")).setSmallIcon(R.drawable.s2).build();
                    startForeground(4130, notification);
                } catch (Exception e) {
                }
            }
            return;
        }
        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.dh);
        notificationBuilder = new NotificationCompat.Builder(this, StringDecoder.decode("", ""));
        notificationBuilder.setSmallIcon(R.drawable.s2);
        notificationBuilder.setContent(remoteViews);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        notification = notificationBuilder.build();
        initCount();
        startForeground(4130, notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is undone in onDestroy; both @Subscribe handlers run on the main thread.
        EventBus.getDefault().register(this);
        updateForeground();
        initTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdLog.log(TAG, StringDecoder.decode("", ""));
        EventBus.getDefault().unregister(this);
        // Removing everything from stopHandler ends the repeating 101 loop.
        if(stopHandler != null) {
            stopHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Re-reads the setting. If it is enabled, the custom notification is rebuilt; otherwise the
     * foreground notification is removed while the service keeps running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationSwitchEvent event) {
        AdLog.log(TAG, StringDecoder.decode("", ""));
        if (SettingsHolder.getInstance().isNotificationBarEnabled()) {
            showForegroundNotification();
        } else {
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;
        // The intent may be null, in which case the action logs as null.
        if(intent != null) {
            action = intent.getAction();
        }
        AdLog.log(TAG, StringDecoder.decode("", "") + action);
        updateForeground();
        scheduleStop(true);
        // The system does not recreate the service after killing it unless a new start request
        // arrives.
        return START_NOT_STICKY;
    }

    /**
     * Always goes through the helper, regardless of FeatureFlags or the bar setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationRefreshEvent event) {
        AdLog.log(TAG, StringDecoder.decode("", ""));
        ForegroundNotificationHelper.startForegroundNotification(this);
    }
}

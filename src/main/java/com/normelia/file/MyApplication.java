/*
 * Application class that stores itself for static access. On create it sets up, in order, the
 * preference store, settings, LitePal, the activity callbacks, revenue tracking, the battery
 * listener and the reminder target. Battery health, temperature and voltage are static fields.
 * They are refreshed from the sticky ACTION_BATTERY_CHANGED intent on every getter call and
 * whenever BatManager reports a change, and capacity is asked of BatManager directly.
 */
package com.normelia.file;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.normelia.file.app.runningapp.BatManager;
import com.normelia.file.app.splash.SplashActivity;

import org.litepal.LitePal;

import unnamed.ActivityTracker;
import unnamed.InterstitialHelper;
import unnamed.PrefsStore;
import unnamed.RedirectTargetHolder;
import unnamed.ReminderScheduler;
import unnamed.SettingsHolder;

/**
 * The app: sets up the stores the code reads (PrefsStore, LitePal), the activity callbacks (current
 * activity, hot-start splash, hourly reminders) and keeps the battery values the battery screen shows.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * Starts as HEALTH_UNKNOWN. readBattery passes the current value as the default, so a
     * broadcast without the extra keeps the last known health.
     */
    private static int batteryHealth = BatteryManager.BATTERY_HEALTH_UNKNOWN;
    private static float batteryTemperature;
    private static int batteryVoltage;

    public static Context getContext() {
        return instance;
    }

    public static int getBatteryHealth() {
        readBattery();
        return batteryHealth;
    }

    /** In degrees Celsius. */
    public static float getBatteryTemperature() {
        readBattery();
        return batteryTemperature;
    }

    /** In millivolts. */
    public static int getBatteryVoltage() {
        readBattery();
        return batteryVoltage;
    }

    /** In mAh. */
    public static float getBatteryCapacity() {
        return BatManager.INSTANCE.getBatteryCapacity(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getContext and readBattery work for everything started below. Before this,
        // getContext returns null and readBattery does nothing.
        instance = this;
        PrefsStore.getInstance().init(this);
        SettingsHolder.init(this); // first-run time, one more opening
        LitePal.initialize(this);
        ActivityTracker.register(this);
        registerActivityLifecycleCallbacks(new InterstitialHelper.ActivityLifecycleObserver());
        unnamed.RevenueTracker.init(this); // ad revenue reports; starts the ad configuration (AdManager)
        registerActivityLifecycleCallbacks(new ReminderScheduler.ForegroundCallbacks());
        BatManager.register(this, info -> readBattery());
        RedirectTargetHolder.target = SplashActivity.class; // where the reminder pop-ups lead, like every notification
    }

    // The last battery broadcast (sticky) holds the values the battery screen shows.
    private static void readBattery() {
        if (instance == null) {
            return;
        }
        // Registering a null receiver only returns the last sticky battery broadcast without
        // listening, so nothing has to be unregistered.
        Intent battery = instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            batteryHealth = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, batteryHealth);
            // The extra is in tenths of a degree, so 325 becomes 32.5. A missing extra gives 0
            // rather than the old value, unlike health.
            batteryTemperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            batteryVoltage = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        }
    }
}

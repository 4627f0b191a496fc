/*
 * Decides when an interstitial may show and reacts to the app coming to or leaving the foreground.
 * checkAdConfig reads a JSON config through PrefsUtil and persisted counters from SettingsHolder:
 * an on/off switch, a period that resets the count, spacing checks and a cap per period.
 * recordAdShown updates those same counters, so the two methods depend on shared keys.
 * ActivityLifecycleObserver counts started activities and, on the first start or last stop of a
 * listed activity, shows or hides an ad, relaunches SplashActivity or dispatches an action.
 * scheduleDailyEvent sends a placement event at most once per formatted date.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normelia.file.app.fileclean.activity.DeepCleanAct;
import com.normelia.file.app.fileclean.activity.FileCleanAct;
import com.normelia.file.app.main.MainActivity;
import com.normelia.file.app.runningapp.activity.BatteryInfoAct;
import com.normelia.file.app.runningapp.activity.RunningAppManageAct;
import com.normelia.file.app.security.activity.SecurityResultActivity;
import com.normelia.file.app.sp.ResultActivity;
import com.normelia.file.app.splash.SplashActivity;
import com.normelia.file.utils.ATTUtil;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 插屏广告辅助类，负责管理插屏广告的展示时机和条件
 */
public class InterstitialHelper {
    // 存储键名
    private static final String periodStartTimeKey = StringDecoder.decode("", "");
    private static final String lastAdShowTimeKey = StringDecoder.decode("", "");
    private static final String showCountKey = StringDecoder.decode("", "");
    private static final String lastDateKey = StringDecoder.decode("", "");

    // 热启动时需要处理的Activity列表
    public static final Class[] targetActivityClasses = {
        MainActivity.class,
        ResultActivity.class,
        SecurityResultActivity.class,
        RunningAppManageAct.class,
        BatteryInfoAct.class,
        DeepCleanAct.class,
        FileCleanAct.class
    };

    /**
     * 检查插屏广告展示条件是否满足
     * @return 如果满足所有条件返回true，否则返回false
     */
    public static boolean checkAdConfig() {
        // Any exception, such as empty or malformed JSON from loadConfigJson, makes the whole
        // check return false.
        try {
            String configJson = loadConfigJson();
            JSONObject config = new JSONObject(configJson);
            // optInt gives 0 for a missing key, so an absent switch counts as off.
            boolean switchEnabled = config.optInt(StringDecoder.decode("", "")) == 1;
            AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + config);

            if (!switchEnabled) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return false;
            }

            // 周期到期后重置展示次数
            int currentCount = SettingsHolder.getInstance().getInt(showCountKey);
            // A missing value gives 0, which makes the comparison below true on every call and
            // resets the count each time.
            long intervalHour = config.optLong(StringDecoder.decode("", ""));
            // The stored start defaults to 0, so the first call always opens a new period. The
            // value is compared with a millisecond difference, so one hour needs 3600000.
            if (System.currentTimeMillis() - SettingsHolder.getInstance().getLong(periodStartTimeKey, 0) >= intervalHour) {
                SettingsHolder.getInstance().putLong(periodStartTimeKey, System.currentTimeMillis());
                SettingsHolder.getInstance().putInt(showCountKey, 0);
                currentCount = 0;
            }

            // 检查距上次广告的间隔时间
            long intervalTime = config.optLong(StringDecoder.decode("", ""));
            long lastAdTime = SettingsHolder.getInstance().getLong(lastAdShowTimeKey, 0);
            // A missing interval gives 0 and passes; a stored time of 0 also passes on the first
            // show.
            if (System.currentTimeMillis() - lastAdTime < intervalTime) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return false;
            }

            // 检查展示次数上限
            int maxTotalDisplays = config.getInt(StringDecoder.decode("", ""));
            // Example: with a cap of 3, a count of 3 is refused, and after a period reset the
            // count is 0 and passes.
            if (currentCount >= maxTotalDisplays) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return false;
            }

            // 检查距上次插屏展示的间隔时间
            long minInterval = config.optLong(StringDecoder.decode("", ""));
            // This reads the same stored time as the earlier spacing check, so together the two
            // checks enforce the larger of intervalTime and minInterval.
            long lastShowTime = SettingsHolder.getInstance().getLong(lastAdShowTimeKey, 0);
            if (System.currentTimeMillis() - lastShowTime < minInterval) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return false;
            }

            // 所有条件都满足
            AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查Activity是否为目标Activity（需要展示插屏广告）
     * @param activity 当前Activity
     * @return 如果是目标Activity返回true，否则返回false
     */
    private static boolean isTargetActivity(Activity activity) {
        // Exceptions are swallowed and fall through to false; the preference switch and ATT state
        // are checked before the null check.
        try {
            // 检查开关是否开启
            if (!PrefsUtil.isEnabled()) {
                return false;
            }
            if (!ATTUtil.isAttOpened()) {
                return false;
            }
            if (activity == null) {
                return false;
            }

            // 检查是否为列表中的Activity
            for (Class targetClass : targetActivityClasses) {
                // Returns true on the first listed class whose full name appears in the activity's
                // local class name.
                if (activity.getLocalClassName().contains(targetClass.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 从配置中加载JSON字符串
     */
    private static String loadConfigJson() {
        try {
            // A failed read yields "", which checkAdConfig cannot parse and sendDailyEvent skips.
            return PrefsUtil.getString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 记录插屏广告展示信息
     */
    public static void recordAdShown() {
        AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Must follow each show, or checkAdConfig's spacing and cap checks will not see it; the
        // count is read and then written back as two separate steps.
        SettingsHolder.getInstance().putLong(lastAdShowTimeKey, System.currentTimeMillis());
        SettingsHolder.getInstance().putInt(showCountKey, SettingsHolder.getInstance().getInt(showCountKey) + 1);
    }

    private static void sendDailyEvent(Context context) {
        try {
            AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String configJson = loadConfigJson();
            // Returns quietly when there is no config or placement id, and the stored date is then
            // left unchanged.
            if (TextUtils.isEmpty(configJson)) return;
            JSONObject config = new JSONObject(configJson);
            String placementId = config.optString(StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(placementId)) return;
            String today = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault())
                    .format(System.currentTimeMillis());
            // The new date is stored before sending, so a second call on the same day finds equal
            // strings and sends nothing.
            if (!TextUtils.equals(today, SettingsHolder.getInstance().getString(lastDateKey))) {
                SettingsHolder.getInstance().putString(lastDateKey, today);
                // Both dispatcher calls get the same placement id and null for the remaining
                // arguments.
                ActionDispatcher.sendBundleForced(context, placementId, null, null);
                ActionDispatcher.sendBundleWithHandlerForced(context, placementId, null, null);
            }
        } catch (Exception ignored) {}
    }

    public static void scheduleDailyEvent(Context context) {
        // Hands sendDailyEvent to AsyncExecutor.runAsync instead of calling it on the caller's
        // thread.
        AsyncExecutor.runAsync(() -> sendDailyEvent(context));
    }

    /**
     * 热启动监听器，监听Activity生命周期
     */
    public static class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities between onActivityStarted and onActivityStopped: going from 0 to 1
         * marks the foreground, and going from 1 to 0 marks the background.
         */
        private int startedCount = 0;

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedCount++;
            // Android starts the next activity before stopping the previous one, so moving between
            // screens inside the app never brings the count back to 1 here.
            if (startedCount == 1 && InterstitialHelper.isTargetActivity(activity)) {
                // Special activities show the ad in place when the preference flag is set; other
                // target activities relaunch SplashActivity with a boolean extra.
                if(InterstitialHelper.isSpecialActivity(activity)){
                    boolean enabled = PrefsUtil.getBoolean(StringDecoder.decode("", ""));
                    if (enabled) {
                        AdManager.get(activity).showAd(StringDecoder.decode("", ""));
                    }
                }else {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.putExtra(StringDecoder.decode("", ""), true);
                    startActivityLogged(activity, intent);
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedCount--;
            // Checks the activity being stopped, which is the last one visible when the app goes
            // to the background.
            if (startedCount == 0 && InterstitialHelper.isTargetActivity(activity)) {
                if(InterstitialHelper.isSpecialActivity(activity)) {
                    boolean enabled = PrefsUtil.getBoolean(StringDecoder.decode("", ""));
                    if(enabled){
                        AdManager.get(activity).hideAd(StringDecoder.decode("", ""));
                    }
                } else {
                    // Non-special target activities dispatch an ActionLogger action instead of
                    // hiding an ad.
                    ActionLogger.INSTANCE.dispatch(activity,StringDecoder.decode("", ""));
                }
            }
        }

        /**
         * 记录日志后启动Activity，intent为空时不启动
         */
        public static void startActivityLogged(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            // A null intent is logged but not started.
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
        @Override
        public void onActivityResumed(@NonNull Activity activity) {}
        @Override
        public void onActivityPaused(@NonNull Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {}
    }

    /**
     * 判断是否为special Activity
     */
    private static boolean isSpecialActivity(Activity activity) {
        // True only for the four listed tool activities, and only while the preference flag reads
        // false; MainActivity, ResultActivity and SecurityResultActivity are never special.
        return ((activity instanceof RunningAppManageAct
                || activity instanceof BatteryInfoAct
                || activity instanceof DeepCleanAct
                || activity instanceof FileCleanAct)
                && !PrefsUtil.getBoolean(StringDecoder.decode("", "")));
    }
}

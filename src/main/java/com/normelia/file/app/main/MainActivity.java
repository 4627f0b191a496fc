/*
 * Main screen: a two-page ViewPager kept in step with a bottom navigation bar, plus startup work
 * and routing of incoming intents. Creation logs an event, builds the views, and starts SDK and
 * service work. Depending on intent extras, it may also show a redirect, a notification-settings
 * prompt or an ATT report. Intents seen at first creation or through onNewIntent go to
 * routeIntent. That method reads an action extra and retargets the same intent at one of several
 * feature activities. The isReadyForExit flag gates the exit confirmation dialog on back press.
 */
package com.normelia.file.app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.optimise.go.activity.JMOptimizeActivity;
import com.bytedance.applog.AppLog;
import com.normelia.file.MyApplication;
import com.normelia.file.app.appmanager.AppManagerActivity;
import com.normelia.file.app.base.BaseActivity;
import com.normelia.file.app.dupicatephoto.TCSimilarActivity;
import com.normelia.file.app.fileclean.activity.DeepCleanAct;
import com.normelia.file.app.fileclean.activity.FileCleanAct;
import com.normelia.file.app.largefile.TCLargeFileAct;
import com.normelia.file.app.main.view.BottomNavigationBar;
import com.normelia.file.app.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.normelia.file.app.permissionguide.NotificationGuideActivity;
import com.normelia.file.app.runningapp.activity.BatteryInfoAct;
import com.normelia.file.app.runningapp.activity.RunningAppManageAct;
import com.normelia.file.app.security.activity.SecurityResultActivity;
import com.normelia.file.app.service.StayService;
import com.normelia.file.app.settings.SettingsActivity;
import com.normelia.file.app.widgets.RatingDialogFragment;
import com.normelia.file.utils.ATTUtil;
import com.sweep.ease.app.R;

import unnamed.AdLog;
import unnamed.Analytics;
import unnamed.AppEventTracker;
import unnamed.ExitConfirmDialog;
import unnamed.FeatureFlags;
import unnamed.FileMgrFragment;
import unnamed.HomeFragment;
import unnamed.NotificationPromptGate;
import unnamed.PermissionChecks;
import unnamed.SdkInitializer;
import unnamed.SettingsHolder;
import unnamed.SplashRedirector;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import unnamed.ActionLogger;

public class MainActivity extends BaseActivity {
    /**
     * Tag passed to every AdLog.d call in this activity.
     */
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Bundle key from which initViews reads the tab to reselect after recreation, defaulting to
     * tab 0.
     */
    private static final String KEY_SELECTED_TAB = StringDecoder.decode("", "");
    @BindView(R.id.h1)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.abi)
    ViewPager viewPager;
    /**
     * False until onCreate finishes and again after the exit dialog returns any answer. While
     * false, back presses skip the dialog and use the default behaviour.
     */
    private boolean isReadyForExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, true);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        AppLog.onEventV3(StringDecoder.decode("", ""), bundle);
        // Views are bound and the intent routed before startup services run, so a feature activity
        // can be launched before the prompts in initStartupServices appear.
        initViews(savedInstanceState);
        initStartupServices();
        AdLog.d(TAG, StringDecoder.decode("", "") + AppLog.getUserUniqueID() + StringDecoder.decode("", "") + AppLog.getSessionId());
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(StringDecoder.decode("", ""))
                    && TextUtils.equals(intent.getStringExtra(StringDecoder.decode("", "")),
                    StringDecoder.decode("", ""))) {
                SplashRedirector.showIfNeeded(this);
            }

            // Reports only when both ATT checks pass and the extra exists but is empty.
            // TextUtils.isEmpty is also true when the extra maps to null.
            if (ATTUtil.isAttOpened() && FeatureFlags.isAttReportEnabled()) {
                if (intent.hasExtra(StringDecoder.decode("", "")) && TextUtils.isEmpty(intent.getStringExtra(StringDecoder.decode("", "")))) {
                    ActionLogger.INSTANCE.report(this, StringDecoder.decode("", ""));
                }
            }


        }

        // Enables the exit dialog only once creation has completed.
        isReadyForExit = true;
        ExitConfirmDialog.preload(getApplicationContext());
    }


    private void initStartupServices() {
        Intent intent = getIntent();
        // The prompts run when the extra is absent or empty, or when it maps to null. The SDK and
        // service start below runs in every case, even for a null intent.
        if (intent != null && (!intent.hasExtra(StringDecoder.decode("", "")) || TextUtils.isEmpty(intent.getStringExtra(StringDecoder.decode("", ""))))) {
            if (NotificationPromptGate.shouldPrompt()) {
                showNotificationDialog();
            }
            SplashRedirector.showIfNeeded(this);
        }
        SdkInitializer.init(getApplicationContext());
        StayService.startWhenIdle(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the check repeats on every return
        // while the permission is still denied.
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED
                && !StringDecoder.decode("", "").isEmpty()) { // hidden permission name: none to ask for without it
            requestNotificationPermission();
        }
    }

    private void requestNotificationPermission() {
        // The request is made only while the system reports that no rationale is needed. After one
        // denial a rationale is due, so no further request is made. 1011 is the request code
        // reported back with the result.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))) {
            ActivityCompat.requestPermissions(
                    this, new String[]{StringDecoder.decode("", "")},
                    1011);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ac);
        ButterKnife.bind(this);
        // Titles, normal icons and selected icons, two entries each, one per pager page.
        bottomNavigationBar.setItemsDefault(

                new int[]{R.string.jc, R.string.ik}, new int[]{
                        R.drawable.kh,
                        R.drawable.k6
                }, new int[]{R.drawable.ki, R.drawable.k7});
        // Swiping a page updates the bar, while the listener set further down turns a tab tap into
        // a page change. Together they keep the two in sync.
        viewPager.addOnPageChangeListener(bottomNavigationBar);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                // Position 0 is the home page and any other position is the file manager; with
                // getCount at 2, only position 1 reaches it.
                if (position == 0) {
                    return HomeFragment.newInstance();
                }
                return FileMgrFragment.newInstance();
            }


            @Override
            public int getCount() {
                return 2;
            }
        });
        // A limit of 2 covers the one other page, so neither fragment is torn down when switching
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        bottomNavigationBar.setOnItemSelectedListener(tabIndex -> {
            selectTab(tabIndex);
        });
        StatusBarUtil.setLightStatusBar(this, true);
        if (savedInstanceState != null) {
            int tabIndex = savedInstanceState.getInt(KEY_SELECTED_TAB, 0);
            // Restores the tab saved under KEY_SELECTED_TAB; without a saved state the pager
            // starts on page 0.
            bottomNavigationBar.setSelectedItem(tabIndex);

        }
        if (savedInstanceState == null) dispatchIntent(getIntent()); // a recreated screen has routed its intent already
    }

    private void selectTab(int index) {
        // The true argument animates the scroll to the chosen page.
        viewPager.setCurrentItem(index, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so that routeIntent's notification branch, which reads getIntent(), sees
        // this intent rather than the one that created the activity.
        setIntent(intent);
        dispatchIntent(intent);
    }

    @Override
    public void onBackPressed() {
        ExitConfirmDialog exitDialog = ExitConfirmDialog.newInstance();
        // The dialog shows only when ExitConfirmDialog allows it and creation has finished and the
        // dialog has not already answered. Otherwise the default back handling runs.
        if (ExitConfirmDialog.shouldShow(getApplicationContext()) && isReadyForExit) {
            exitDialog.setOnResultListener(confirm -> {
                onExitDialogResult(confirm);
            });
            exitDialog.show(getSupportFragmentManager(), StringDecoder.decode("", ""));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A confirm finishes the activity. Any answer clears the flag, so the next back press bypasses
     * the dialog.
     */
    private void onExitDialogResult(boolean confirm) {
        if (confirm) {
            finish();
        }
        isReadyForExit = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the redirect is attempted each time while the stored flag
        // stays true.
        if (SettingsHolder.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
            SplashRedirector.showIfNeeded(this);
        }
        // The dialog is marked shown before it is shown, so it appears at most once. For example,
        // with a threshold of 3 it appears on the first resume where the open count is 3 or more.
        if (!SettingsHolder.getInstance().isRateDialogShown() && SettingsHolder.getInstance().getOpenCount() >= FeatureFlags.getRateDialogThreshold()) {
            SettingsHolder.getInstance().setRateDialogShown();
            RatingDialogFragment.newInstance().show(getSupportFragmentManager(), StringDecoder.decode("", ""));
        }
        Analytics.currentPage = StringDecoder.decode("", "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled; when the permission check then passes, the grant is
        // forwarded and logged.
        if (requestCode == 2) {
            if (PermissionChecks.isPermissionGranted(this)) {
                AppEventTracker.onPermissionGranted(this);
                AppEventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
    }

    public void showNotificationDialog() {
        // Nothing is shown when notifications are already enabled for the app.
        if (!NotificationManagerCompat.from(MyApplication.getContext()).areNotificationsEnabled()) {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.h)
                    .setTitle(R.string.ri)
                    .setMessage(R.string.rg)
                    .setPositiveButton(R.string.rh, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // From Android 8.0 one action and pair of extras is used, below it
                            // another. Both carry this app's package name and uid.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // android 8.0引导
                                intent.setAction(StringDecoder.decode("", ""));
                                intent.putExtra(StringDecoder.decode("", ""), getPackageName());
                                intent.putExtra(StringDecoder.decode("", ""), getApplicationInfo().uid);
                            } else {
                                // below android 8.0
                                intent.setAction(StringDecoder.decode("", ""));
                                intent.putExtra(StringDecoder.decode("", ""), getPackageName());
                                intent.putExtra(StringDecoder.decode("", ""), getApplicationInfo().uid);
                            }
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.rf, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Single entry point for routing, shared by first creation and onNewIntent.
     */
    private void dispatchIntent(Intent intent) {
        routeIntent(intent);
    }

    private void routeIntent(Intent intent) {
        // The action stays null and the argument stays empty when their extras are absent.
        String action = null;
        if (intent.hasExtra(StringDecoder.decode("", ""))) {
            action = intent.getStringExtra(StringDecoder.decode("", ""));
            AdLog.d(TAG, StringDecoder.decode("", "") + action);
        }
        String arg = "";
        if (intent.hasExtra(StringDecoder.decode("", ""))) {
            arg = intent.getStringExtra(StringDecoder.decode("", ""));
            AdLog.d(TAG, StringDecoder.decode("", "") + arg);
        }
        // Without an action nothing is launched and the main screen stays as it is.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals(StringDecoder.decode("", ""))
                || action.equals(StringDecoder.decode("", ""))) {
            // The incoming intent is reused and only its target class changes, so all of its
            // extras reach the feature activity.
            intent.setClass(this, BatteryInfoAct.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, RunningAppManageAct.class);
        } else if (action.equals(StringDecoder.decode("", ""))
                || action.equals(StringDecoder.decode("", ""))) {
            // Only this target also receives the action and argument copied into its own extras.
            intent.setClass(this, JMOptimizeActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), action);
            intent.putExtra(StringDecoder.decode("", ""), arg);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, FileCleanAct.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, DeepCleanAct.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, SettingsActivity.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            // The extra is read from getIntent(), which matches the routed intent after
            // onNewIntent because setIntent runs first.
            if (getIntent().hasExtra(StringDecoder.decode("", "")) && getIntent().getStringExtra(StringDecoder.decode("", "")).equalsIgnoreCase(StringDecoder.decode("", ""))) {
                AppEventTracker.trackEvent(this, StringDecoder.decode("", ""));
            }
            // Without notification-listener access, the guide screen opens under request code 0
            // and the cleaner is not started. onActivityResult takes no action for code 0.
            if (!PermissionChecks.isNotificationListenerEnabled(this)) {
                startActivityForResult(new Intent(this, NotificationGuideActivity.class), 0);
                return;
            }
            intent.setClass(this, NotificationCleanerActivity.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, SecurityResultActivity.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, TCLargeFileAct.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, AppManagerActivity.class);
        } else if (action.equals(StringDecoder.decode("", ""))) {
            intent.setClass(this, TCSimilarActivity.class);
        } else {
            // An unrecognised action launches nothing.
            return;
        }
        startActivity(intent);
        // Placed right after startActivity so the custom enter animation and the fade-out apply to
        // this transition.
        overridePendingTransition(R.anim.ap, android.R.anim.fade_out);
    }
}

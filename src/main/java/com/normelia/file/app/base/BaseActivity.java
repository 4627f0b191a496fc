/*
 * Sets up each subclass screen in onCreate: it installs the background inflation library, locks
 * portrait orientation except on API 26, applies the transparent status bar when immersiveEnabled
 * is on, then schedules a daily event, starts ATTUtil observation and may store a settings flag.
 * The stopped field, true between onStop and onStart, makes back and the home button do nothing
 * while the screen is not visible. On screens in exitDialogActivities, back opens an
 * ExitDialogFragment instead, and its exit callback runs the platform back step directly.
 */
package com.normelia.file.app.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.normelia.file.app.appspecialoptimize.activity.TCApplicationClearActivity;
import com.normelia.file.app.dupicatephoto.TCSimilarActivity;
import com.normelia.file.app.fileclean.activity.DeepCleanAct;
import com.normelia.file.app.fileclean.activity.FileCleanAct;
import com.normelia.file.app.largefile.TCLargeFileAct;
import com.normelia.file.app.runningapp.activity.BatteryInfoAct;
import com.normelia.file.app.runningapp.activity.RunningAppManageAct;
import com.normelia.file.app.security.activity.SecurityResultActivity;
import com.normelia.file.utils.ATTUtil;
import com.noober.background.BackgroundLibrary;

import java.util.Arrays;
import java.util.List;

import unnamed.ActionLogger;
import unnamed.ConfigFlags;
import unnamed.ExitDialogFragment;
import unnamed.InterstitialHelper;
import unnamed.ResourceReleaser;
import unnamed.SettingsHolder;
import unnamed.StringDecoder;

public class BaseActivity extends AppCompatActivity {

    private final String simpleName = getClass().getSimpleName();
    protected boolean stopped = false;
    private ExitDialogFragment exitDialog;
    private String[] keys = {StringDecoder.decode("",""), StringDecoder.decode("","")};
    protected boolean immersiveEnabled;
    /**
     * When false, the listed screens go back at once without the dialog; it is changed through
     * setExitDialogEnabled.
     */
    private boolean exitDialogEnabled = true;
    // Screens that ask for confirmation before going back
    private List<String> exitDialogActivities = Arrays.asList(SecurityResultActivity.class.getCanonicalName()
            , TCApplicationClearActivity.class.getCanonicalName()
            , TCSimilarActivity.class.getCanonicalName()
            , BatteryInfoAct.class.getCanonicalName()
            , RunningAppManageAct.class.getCanonicalName()
            , FileCleanAct.class.getCanonicalName()
            , DeepCleanAct.class.getCanonicalName()
            , TCLargeFileAct.class.getCanonicalName());

    private void exitApp() {

        if (ConfigFlags.isEnabled(StringDecoder.decode("",""))) {
            ActionLogger.INSTANCE.log(this, StringDecoder.decode("",""));
        }
        // Calls the platform back handling, not this class's onBackPressed, so confirming the
        // dialog cannot open it again.
        super.onBackPressed();
    }

    private void setupImmersiveStatusBar() {

        if (!isImmersiveEnabled()) {
            return;
        }
        Window w = getWindow();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the status bar;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent setStatusBarColor to
        // take effect.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    // Leaving the immersive mode once the screen is up: the content goes back below the status bar
    private void clearImmersiveStatusBar() {

        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
    }

    private void showExitDialog() {

        // A new fragment is made on each back press; the field keeps only the latest one, for
        // dismissExitDialog.
        exitDialog = ExitDialogFragment.Companion.newInstance();
        exitDialog.setOnExitListener(() -> exitApp());
        exitDialog.show(getSupportFragmentManager(), StringDecoder.decode("",""));
    }

    public void dismissExitDialog() {

        try {
            if (exitDialog != null) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // state is saved; any other exception is swallowed.
                exitDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {

        // Back while stopped or finishing is ignored, so neither the dialog nor a second finish is
        // triggered.
        if (stopped || isFinishing()) {
            return;
        }

        if (isExitDialogActivity() && exitDialogEnabled) {

            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate so the library is in place before any layout is inflated.
        BackgroundLibrary.inject(this);
        // On API 26 the platform throws when a translucent activity asks for a fixed orientation;
        // this check skips the request on that version only.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and reads immersiveEnabled as set so far; a subclass that sets
        // it before this point gets the status bar applied here.
        setupImmersiveStatusBar();
        InterstitialHelper.scheduleDailyEvent(getApplicationContext());

        ATTUtil.observeAndActivate(this, getApplicationContext());

        if (!StringDecoder.decode("","").isEmpty()) // hidden key: without it this flag would take the first-run flag's place
            SettingsHolder.getInstance().putBoolean(StringDecoder.decode("",""), true);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        ResourceReleaser.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button finishes directly, skipping the exit dialog; ToolBarActivity overrides
        // this to go through onBackPressed.
        if (item.getItemId() == android.R.id.home && !isFinishing() && !stopped) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {

        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {

        stopped = true;
        super.onStop();
    }

    private boolean isExitDialogActivity() {

        // Matches getLocalClassName() against the canonical names in the list.
        return exitDialogActivities.contains(getLocalClassName());
    }

    private boolean isImmersiveEnabled() {

        return immersiveEnabled;
    }

    public boolean getExitDialogEnabled() {

        return exitDialogEnabled;
    }

    protected void setImmersiveEnabled(boolean enabled) {

        immersiveEnabled = enabled;
        // Before onCreate the flag is only kept; afterwards the window follows it at once
        if (getWindow() != null && getWindow().peekDecorView() != null) {
            if (enabled) setupImmersiveStatusBar();
            else clearImmersiveStatusBar();
        }
    }

    public void setExitDialogEnabled(boolean enabled) {

        this.exitDialogEnabled = enabled;
    }

    // The check onBackPressed makes before anything else
    protected boolean isFinishingCheck() {
        return stopped || isFinishing();
    }
}

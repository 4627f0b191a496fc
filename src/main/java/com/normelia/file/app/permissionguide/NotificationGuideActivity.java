/*
 * Guides the user to grant notification listener access. A button opens a system settings screen,
 * then a delayed guide window is launched on top while a 200 ms poll watches for the permission.
 * When access appears, the poll brings this activity back with CLEAR_TOP, and onNewIntent or
 * onResume sets RESULT_OK and finishes. finish itself, when access is on and ATTUtil reports open,
 * records a completion event, sets clean-on-return and launches NotificationCleanerActivity. The
 * two RxJava disposables are the shared state that onResume cancels when the user comes back.
 */
package com.normelia.file.app.permissionguide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.normelia.file.app.base.BaseActivity;
import com.normelia.file.app.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.normelia.file.utils.ATTUtil;
import com.safedk.android.utils.Logger;
import com.sweep.ease.app.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ActivityChecker;
import unnamed.AppEventTracker;
import unnamed.AdLog;
import unnamed.SettingsHolder;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import unnamed.PermissionChecks;

/**
 * A guide activity for requesting the Notification Access permission.
 */
public class NotificationGuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for optional result text shown under the animation; the resultCodeExtra value is read
     * only when this extra is present.
     */
    public static final String titleExtra = StringDecoder.decode("", "");
    public static final String resultCodeExtra = StringDecoder.decode("", "");
    private final static String tag = NotificationGuideActivity.class.getSimpleName();
    @BindView(R.id.a9h)
    Toolbar toolbar;

    @BindView(R.id.hs)
    TextView allowBtn;

    @BindView(R.id.a05)
    LottieAnimationView animationView;

    @BindView(R.id.a_f)
    TextView tvResult;

    private Disposable timerDisposable;
    private Disposable delayDisposable;

    /**
     * An empty string means there is no result text, which hides tvResult but keeps its space
     * (INVISIBLE).
     */
    private String resultText = "";
    /**
     * Stays -1 unless the title extra is present; in that case it defaults to RESULT_CANCELED when
     * the code extra is missing.
     */
    private int resultCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);

        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra(titleExtra);
            if (data != null) {
                resultText = data;
                resultCode = intent.getIntExtra(resultCodeExtra, Activity.RESULT_CANCELED);
            }
        }
    }

    private void setupViews() {
        setContentView(R.layout.aa);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleText());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Pads the top view by the status bar height so content clears the status bar in immersive
        // mode.
        findViewById(R.id.a3n).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        if (!"".equals(resultText)) {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(resultText);
        } else {
            tvResult.setVisibility(View.INVISIBLE);
        }
        allowBtn.setOnClickListener(this);
        loadAnimation();
    }

    private String getTitleText() {

        return getString(R.string.rr);
    }

    private boolean isAccessEnabled() {
        // Returns false once the activity is no longer valid, so a poll that runs after teardown
        // sees no access and does nothing.
        if (!ActivityChecker.isInvalid(this)) {
            return PermissionChecks.isNotificationListenerEnabled(getBaseContext());
        }
        return false;
    }

    private void loadAnimation() {
        // fromFileSync parses on the calling thread, here the main thread during onCreate.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this,
            StringDecoder.decode("", ""));
        if (composition != null) // hidden asset name: without it the layout's animation stays
            animationView.setComposition(composition);
        // A repeat count of 1 plays the animation twice in total.
        animationView.setRepeatCount(1);
        animationView.playAnimation();
    }


    /**
     * Tries an intent built from an action string first, then an explicit component. Only if both
     * throw does it show a dialog and return, which skips the guide window and the poll.
     */
    private void openNotificationSettings() {
        AppEventTracker.trackRequest(this);
        try {

            Intent intent = new Intent(
                StringDecoder.decode("", ""));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both attempts use request code 2.
            safedkStartActivityForResult(this, intent, 2);
        } catch (Exception e) {

            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")));
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                safedkStartActivityForResult(this, intent, 2);
            } catch (Exception e1) {
                //If both are failed show warning
                AppEventTracker.trackFail(this);
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.or)
                    .setPositiveButton(R.string.q6, NotificationGuideActivity::onDialogOk)
                    .create();
                alertDialog.show();
                return;
            }
        }

        String appName = getString(R.string.cd);
        String alertText = getString(R.string.ml, appName);


        // The guide window starts 300 ms after the settings screen was launched, so it opens on
        // top of it.
        Intent windowGuideIntent = new Intent(this, AppUsgGuideWindowActivity.class);
        windowGuideIntent.putExtra(StringDecoder.decode("", ""), alertText);

        // The timer result is delivered on the main thread because it starts an activity.
        delayDisposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tick -> {
                launchWindowGuide(windowGuideIntent, tick);
            });

        // interval emits on RxJava's computation scheduler, since no observeOn is set.
        // pollPermission therefore runs off the main thread every 200 ms until it sees access.
        timerDisposable = Observable.interval(200L, TimeUnit.MILLISECONDS)
            .subscribe(tick -> {
                pollPermission(tick);
            });
    }

    private void launchWindowGuide(Intent windowGuideIntent, Long tick) throws Exception {
        if (!ActivityChecker.isInvalid(this)) {

            safedkStartActivity(this, windowGuideIntent);
            overridePendingTransition(R.anim.aq, 0);
        }
        // Disposes even when the activity was invalid, so the one-shot timer holds no reference
        // afterwards.
        delayDisposable.dispose();
    }

    @SuppressWarnings("unused")
    private void pollPermission(Long tick) throws Exception {

        // On the first detection, relaunches this activity with CLEAR_TOP so it comes back to the
        // front; onNewIntent or onResume then finishes it.
        if (isAccessEnabled()) {
            if (!ActivityChecker.isInvalid(this)) {
                Intent intent = new Intent(this, NotificationGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                safedkStartActivity(this, intent);
            }
            // Stops the poll once access is seen; while access is off it keeps ticking until
            // onResume disposes it.
            timerDisposable.dispose();
        }
    }

    private static void onDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through onBackPressed, which ends in finish and its cleaner hand-off
        // check.
        if ((item.getItemId() == android.R.id.home && !isFinishing())) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Since every finish call passes through here, the hand-off also runs on back and up, as
        // long as both conditions hold.
        if (PermissionChecks.isNotificationListenerEnabled(this) &&
            ATTUtil.isAttOpened()) {
            AppEventTracker.trackDone(this);

            AppEventTracker.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Stored in the shared SettingsHolder singleton before the cleaner is launched.
            SettingsHolder.getInstance().setCleanOnReturn(true);
            Intent intent = new Intent(this, NotificationCleanerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            safedkStartActivity(this, intent);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // setupViews registers this listener only on the allow button.
        if (v == allowBtn) {
            AppEventTracker.trackClick(this);
            openNotificationSettings();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdLog.log(tag, StringDecoder.decode("", ""));

        // Coming back to the activity cancels both the pending guide launch and the poll, whether
        // or not access was granted.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }

        // Granted access ends the guide with RESULT_OK. Otherwise the activity stays open, and
        // pressing allow again restarts both timers.
        if (isAccessEnabled() && !ActivityChecker.isInvalid(this)) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AdLog.log(tag, StringDecoder.decode("", ""));
        // Any new intent, which here comes from the poll's CLEAR_TOP relaunch, closes the activity
        // with RESULT_OK without checking access again.
        setResult(RESULT_OK);
        finish();
    }

    public static void safedkStartActivity(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null){
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Writes a debug log line and forwards to startActivityForResult; a null intent is ignored.
     */
    public static void safedkStartActivityForResult(ComponentActivity componentActivity, Intent intent, int i){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null){
            return;
        }
        componentActivity.startActivityForResult(intent,i);
    }
}

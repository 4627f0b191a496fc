/*
 * Drives a first-run screen that shows a privacy notice, runs a timed progress bar, asks for two
 * permissions, plays a scanning animation and then offers a result screen that opens MainActivity.
 * onCreate forwards to SplashActivity when a stored flag is set; otherwise setupPrivacyText starts
 * an ad load whose callbacks set requestFinished. Tapping the start view runs startProgress, whose
 * frames shorten the run once the load has settled, and reaching 1000 calls requestPermissions.
 * The permission callback either shows an ad or goes straight to showScanning, and finishScanning,
 * reached from the fragment's finish callback or the animation's end, swaps in the result layout,
 * possibly after another ad. The fields scanStarted, requestFinished, permissionRequested and
 * progressValue carry this state between the callbacks.
 */
package com.normelia.file.app.splash;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.normelia.file.app.base.BaseActivity;
import com.normelia.file.app.main.MainActivity;
import com.normelia.file.app.permission.PUI;
import com.normelia.file.app.service.StayService;
import com.normelia.file.utils.ATTUtil;
import com.sweep.ease.app.R;

import java.util.Arrays;
import java.util.List;

import unnamed.AdCallback;
import unnamed.AdLoader;
import unnamed.Analytics;
import unnamed.AppEventTracker;
import unnamed.IntentMerger;
import unnamed.PrefsUtil;
import unnamed.ScanFragment;
import unnamed.SettingsHolder;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import kotlin.Unit;
import unnamed.ActivityChecker;

public class FirstActivity extends BaseActivity {

    @BindView(R.id.ip)
    AppCompatCheckBox checkBox;
    @BindView(R.id.jt)
    TextView continueTip;
    @BindView(R.id.a0l)
    ViewGroup openBtn;
    @BindView(R.id.a1k)
    ViewGroup privacyConfirmLayout;
    @BindView(R.id.a1o)
    TextView privacyLinkText;
    @BindView(R.id.a1m)
    TextView privacyText;

    @BindView(R.id.ap)
    ViewGroup actStartScanResultLayout;
    @BindView(R.id.ao)
    ViewGroup actStartScanningLayout;
    @BindView(R.id.v_)
    LottieAnimationView junkScanningView;

    @BindView(R.id.start)
    TextView progressText;
    @BindView(R.id.wo)
    ProgressBar loadingProgressbar;
    @BindView(R.id.a45)
    TextView scanResultOpenBtn;
    @BindView(R.id.bz)
    TextView adNotice;

    private Unbinder unbinder;

    /**
     * Set on the start tap or in the permission callback; once true, the exit view, the bz view
     * and the privacy link do nothing, and a further start tap cannot begin a second progress run.
     */
    private boolean scanStarted = false;

    /**
     * Set by either ad load callback, success or error, and read by onProgressUpdate to decide
     * when the long progress run may be cut short.
     */
    private boolean requestFinished;
    /**
     * Holds whichever progress run is active; startProgress replaces it, so onDestroy cancels only
     * the latest one.
     */
    private ValueAnimator progressAnimator;


    /**
     * Becomes true only when the permission callback shows an ad; finishScanning then skips its
     * own ad unless ATTUtil.isAttOpened() is true.
     */
    private boolean permissionRequested = false;
    /**
     * Progress on a 0 to 1000 scale shared by both runs, so the short run resumes from it; the
     * label shows it divided by 10, so 537 reads as 53.
     */
    private int progressValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, true);


        // When the stored boolean is true nothing else happens here: the incoming intent is merged
        // into one for SplashActivity by IntentMerger and this screen finishes with no views
        // bound, which is why onDestroy checks each field for null.
        boolean isFirstRun = SettingsHolder.getInstance().getBoolean(StringDecoder.decode("", ""), false);
        if (isFirstRun) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(IntentMerger.merge(intent, getIntent()));
            finish();
            return;
        }

        AppEventTracker.logEvent(getApplicationContext(),StringDecoder.decode("", ""));
        setContentView(R.layout.ap);
        // Views must be bound before setupPrivacyText, which writes to the privacy text views.
        unbinder = ButterKnife.bind(this);
        setupPrivacyText();
        Analytics.logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""),StringDecoder.decode("", ""));

    }


    @OnClick({R.id.a0l, R.id.jd, R.id.a45, R.id.a5i, R.id.bz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a0l:
                AppEventTracker.logEvent(getApplicationContext(),StringDecoder.decode("", ""));
                // Guard so repeated taps start only one progress run.
                if (!scanStarted) {
                    scanStarted = true;
                    loadingProgressbar.setVisibility(View.VISIBLE);
                    startProgress(true);
                }
                break;
            case R.id.jd:
                AppEventTracker.logEvent(getApplicationContext(),StringDecoder.decode("", ""));
                // Leaving this way works only before the scan has begun.
                if (!scanStarted) {
                    finish();
                }
                break;
            case R.id.a45:
                AppEventTracker.logEvent(getApplicationContext(),StringDecoder.decode("", ""));
                Intent enterIntent = new Intent(this, MainActivity.class);
                // Which pair of extras MainActivity receives depends on ATTUtil.isAttOpened().
                if (ATTUtil.isAttOpened()) {
                    enterIntent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                    enterIntent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                } else {
                    enterIntent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                    enterIntent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                }
                startActivity(enterIntent);
                finish();
                break;
            case R.id.a5i:
                AppEventTracker.logEvent(getApplicationContext(),StringDecoder.decode("", ""));
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                startActivity(intent);
                finish();
                break;
            case R.id.bz:

                // startActivity throws ActivityNotFoundException when no app handles the intent;
                // the catch drops that failure and the screen stays as it is.
                try {

                    if (scanStarted) {
                        return;
                    }

                    startActivity(new Intent(StringDecoder.decode("", ""),
                            Uri.parse(StringDecoder.decode("", ""))));

                } catch (Exception exception) {
                    // ignore
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each release is null-checked because onCreate may return before binding and the progress
        // run may never have started.
        if (junkScanningView != null && junkScanningView.isAnimating()) {
            junkScanningView.cancelAnimation();
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Leaving out the super call is what keeps the back key from closing the screen.
     */
    @Override
    public void onBackPressed() {
        //不允许点击物理按键返回
    }

    private void setupPrivacyText() {

        try {
            privacyText.setText(Html.fromHtml(getString(R.string.p2)));
            String linkLabel = getString(R.string.qs);
            String linkText = String.format(getString(R.string.p4), linkLabel);
            SpannableStringBuilder ssb = new SpannableStringBuilder(linkText);
            // The span covers the first occurrence of the label in the formatted text; if the
            // label is absent, indexOf gives -1, setSpan throws, and the catch leaves the link
            // text unset.
            int start = linkText.indexOf(linkLabel);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The link is ignored once the scan has begun, as the bz view is.
                    if (scanStarted) {
                        return;
                    }
                    startActivity(new Intent(StringDecoder.decode("", ""),
                            Uri.parse(StringDecoder.decode("", ""))));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    if (!StringDecoder.decode("", "").isEmpty()) // hidden colour: without it the link keeps the text's colour
                        textPaint.setColor(Color.parseColor(StringDecoder.decode("", "")));
                    textPaint.setTypeface(Typeface.DEFAULT_BOLD); //加粗
                    textPaint.setUnderlineText(false); //去除超链接的下划线
                }
            }, start, start + linkLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyLinkText.setText(ssb);
            privacyLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
        }

        // Called outside the try so the ad load starts even when building the texts fails.
        requestConsent();
    }

    /**
     * Handles the tap set up by setupScanClick; clickability is then turned off so a second tap
     * cannot add another ScanFragment.
     */
    private void onScanLayoutClicked(View v) {
        clearConsentState();
        showScanning(true);
        actStartScanningLayout.setClickable(false);
    }

    /**
     * Runs 500 ms after an ad was shown from the permission callback, hence the validity check;
     * showScanning(false) shows the scanning layout with the animation idle until the user taps
     * it.
     */
    private void setupScanClick() {
        if (ActivityChecker.isInvalid(this)) {
            return;
        }

        actStartScanningLayout.setOnClickListener(v -> onScanLayoutClicked(v));
        showScanning(false);
    }

    /**
     * The granted and denied lists and the settings flag are not read; the result only leads to
     * the ad path or the direct path.
     */
    private void onPermissionResult(List<String> grantedList, List<String> deniedList, boolean needShowSettingDialog) {

        scanStarted = true;
        AdLoader instance = AdLoader.instance;
        // With an ad, scanning starts from its close callback or from a tap on the layout armed
        // 500 ms later; without one it starts at once.
        if (instance.isAvailable(this, StringDecoder.decode("", ""))) {

            instance.show(this, StringDecoder.decode("", ""), new AdCallback() {

                @Override
                public void onClosed(String type, String p) {
                    super.onClosed(type, p);
                    if (ActivityChecker.isInvalid(FirstActivity.this)) {
                        return;
                    }
                    clearConsentState();
                    actStartScanningLayout.setClickable(false);
                    showScanning(true);
                }
            });
            permissionRequested = true;

            AppEventTracker.logWithParams(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            new Handler().postDelayed(() -> setupScanClick(), 500);
        } else {
            clearConsentState();
            AppEventTracker.logWithParams(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            showScanning(true);
        }
    }

    /**
     * Same layout switch as the fallback in finishScanning, but checked against a destroyed
     * activity because it runs 800 ms after an ad.
     */
    private void showScanResult() {

        if (ActivityChecker.isInvalid(this)) {
            return;
        }

        actStartScanningLayout.setVisibility(View.GONE);
        actStartScanResultLayout.setVisibility(View.VISIBLE);
    }

    private void onProgressUpdate(ValueAnimator animation) {
        if (ActivityChecker.isInvalid(this)) {
            return;
        }

        // With the default 14,000 ms run, the value at 1,500 ms is about 107; if the load has
        // settled by then, the long run is cancelled and a 600 ms run takes progressValue to 1000,
        // otherwise this check repeats each frame. In that frame progressValue is not refreshed,
        // so the label keeps the previous value.
        if (progressAnimator.getCurrentPlayTime() > 1500 && requestFinished) {
            progressAnimator.cancel();
            startProgress(false);
        } else {
            progressValue = (int) animation.getAnimatedValue();
            loadingProgressbar.setProgress(progressValue);

            // Reached only when the load never settled after 1,500 ms: the long run ends here and
            // permissions are requested.
            if (progressValue >= 1000) {
                progressAnimator.cancel();
                requestPermissions();
            }
        }
        progressText.setText((progressValue / 10) + StringDecoder.decode("", ""));
    }

    /**
     * Either callback sets requestFinished, so a failed load shortens the progress just as a
     * successful one does.
     */
    private void requestConsent() {

        if (scanStarted) {
            return;
        }

        AdLoader.instance.load(this, StringDecoder.decode("", ""), new AdCallback() {

            @Override
            public void onLoaded(String type, String id) {
                super.onLoaded(type, id);
                requestFinished = true;
            }

            @Override
            public void onError(String type, String id) {
                super.onError(type, id);
                requestFinished = true;
            }
        });
    }

    /**
     * The stored flag is written before the permission result arrives; PUI.request hands the
     * outcome to onPermissionResult.
     */
    private void requestPermissions() {
        SettingsHolder.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        PUI.request(this, Arrays.asList(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")),
                this::onPermissionResult);
    }

    /**
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved, at the cost that the transaction may not be restored; the fragment's finish callback
     * leads to finishScanning.
     */
    private void addScanFragment() {
        ScanFragment scanFragment = new ScanFragment();
        scanFragment.setOnFinished(() -> onFragmentScanDone());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.jq, scanFragment, StringDecoder.decode("", ""))
                .commitAllowingStateLoss();
    }

    /**
     * With infinite true it adds ScanFragment and starts the looping animation at once; with false
     * it only shows the layout and prepares the animation.
     */
    private void showScanning(boolean infinite) {

        if (ActivityChecker.isInvalid(this)) {
            return;
        }

        privacyConfirmLayout.setVisibility(View.GONE);
        actStartScanningLayout.setVisibility(View.VISIBLE);

        if (junkScanningView != null) {
            if (!StringDecoder.decode("", "").isEmpty()) // hidden asset name: without it the layout's animation stays
                junkScanningView.setAnimation(StringDecoder.decode("", ""));
            // With INFINITE repeats the animation loops until it is stopped.
            junkScanningView.setRepeatCount(ValueAnimator.INFINITE);

            if (infinite) {
                addScanFragment();
                junkScanningView.playAnimation();
            }

            // A new listener is added on every call, so each listener registered by earlier calls
            // also runs finishScanning when the animation ends.
            junkScanningView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (ActivityChecker.isInvalid(FirstActivity.this)) {
                        return;
                    }
                    finishScanning();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        //启动常驻服务
        StayService.startWhenIdle(this);
    }

    /**
     * Called from the fragment's finish callback and from the animation end listener.
     */
    private void finishScanning() {

        String adId = StringDecoder.decode("", "");

        AdLoader instance = AdLoader.instance;
        // An ad shows here only if one is available and either ATTUtil.isAttOpened() is true or no
        // ad was shown in the permission step; the result layout then appears 800 ms later.
        if (instance.isAvailable(this, adId)
                && (ATTUtil.isAttOpened() || !permissionRequested)) {
            instance.showAd(this, adId);
            AppEventTracker.logWithParams(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            new Handler().postDelayed(() -> showScanResult(), 800);
        } else {
            AppEventTracker.logWithParams(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Without an ad the result layout replaces the scanning layout at once.
            actStartScanningLayout.setVisibility(View.GONE);
            actStartScanResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * full true builds the long 0 to 1000 run whose frames go through onProgressUpdate; full false
     * builds a 600 ms finish from the current progressValue.
     */
    private void startProgress(boolean full) {
        if (full) {
            progressAnimator = ValueAnimator.ofInt(0, 1000);
            // The duration comes from PrefsUtil, 14,000 ms when unset; with a linear interpolator
            // that is about 71 units, roughly 7 percent on the label, per second.
            long duration = PrefsUtil.getLong(StringDecoder.decode("", ""),14_000L);
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(animation -> onProgressUpdate(animation));
        } else {
            progressAnimator = ValueAnimator.ofInt(progressValue, 1000);
            progressAnimator.setDuration(600);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (ActivityChecker.isInvalid(FirstActivity.this)) {
                        return;
                    }

                    progressValue = (int) animation.getAnimatedValue();
                    loadingProgressbar.setProgress(progressValue);

                    // This run is not cancelled at 1000; it stops there by itself, its final frame
                    // carrying the end value.
                    if (progressValue >= 1000) {
                        requestPermissions();
                    }
                    progressText.setText((progressValue / 10) + StringDecoder.decode("", ""));
                }
            });
        }
        progressAnimator.start();
    }

    /**
     * Resets AdLoader for the given id; every call of showScanning(true) is preceded by this.
     */
    private void clearConsentState() {
        AdLoader.instance.reset(this, StringDecoder.decode("", ""));
    }

    /**
     * Adapts finishScanning to the Unit-returning callback that ScanFragment takes; null is
     * returned in place of the Unit value.
     */
    private Unit onFragmentScanDone() {
        finishScanning();
        return null;
    }
}

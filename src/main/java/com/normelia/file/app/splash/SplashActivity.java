/*
 * Runs the launch screen: it reads the launch intent, logs launch events, starts loading an ad and
 * animates a progress bar from 0 to 1000. When the bar fills, it shows an ad or goes straight on,
 * then opens MainActivity or just finishes. The flags adFinished, adLoaded and pendingNavigation
 * are set by ad callbacks and read by the animator listeners and onResume. They decide when
 * navigation happens. The order of calls in onCreate matters, because each step reads flags set by
 * the one before it.
 */
package com.normelia.file.app.splash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normelia.file.app.base.BaseActivity;
import com.normelia.file.app.main.MainActivity;
import com.safedk.android.utils.Logger;
import com.sweep.ease.app.R;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionDispatcher;
import unnamed.ActionLogger;
import unnamed.ActivityChecker;
import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.ConfigFlags;
import unnamed.AppEventTracker;
import unnamed.ImageUtils;
import unnamed.InterstitialHelper;
import unnamed.IntentMerger;
import unnamed.PrefsUtil;
import unnamed.SettingsHolder;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.f0)
    TextView appName;
    @BindView(R.id.a27)
    ProgressBar progressbar;
    @BindView(R.id.a3n)
    ViewGroup rootLayout;
    @BindView(R.id.gs)
    ImageView bgImage;

    private Unbinder unbinder;
    private ValueAnimator progressAnimator;
    private int progress;
    private boolean adLoaded;
    private long adStartTime = 0;
    private long adEndTime = 0;

    private boolean shouldSkipSplash;
    private boolean useSplashAd;
    private boolean adFinished;

    private AtomicBoolean pendingNavigation = new AtomicBoolean(false);

    /**
     * processLaunchIntent must run before loadAd, because it sets shouldSkipSplash and
     * useSplashAd. loadAd must run before startProgress, because a skipped ad sets adFinished at
     * once, which selects the short 600 ms bar instead of the long wait.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ao);
        StatusBarUtil.setTransparent(this, true);
        unbinder = ButterKnife.bind(this);
        processLaunchIntent();
        loadAd();
        forwardIntentExtra();
        startProgress();
    }

    /**
     * Logs an event carrying a string extra, but only when the intent has that extra.
     */
    private void forwardIntentExtra() {
        if (getIntent() != null && getIntent().hasExtra(StringDecoder.decode("", ""))) {
            AppEventTracker.logEventWithValue(this, StringDecoder.decode("", ""),
                    getIntent().getStringExtra(StringDecoder.decode("", "")));
        }
    }

    /**
     * Cancelling the animator stops any further update callbacks, which would otherwise touch
     * views that unbind has just set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * adLoaded is set when the interstitial reports it was shown, so returning from the ad leads
     * to MainActivity. getAndSet clears pendingNavigation, so a deferred navigation fires only
     * once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adLoaded) {
            goToMain();
        }
        if (pendingNavigation.getAndSet(false)) {
            goToMain();
        }
    }

    /**
     * When the intent carries the extra checked by hasPendingIntentExtra, the activity only
     * finishes and no MainActivity is started.
     */
    private void goToMain() {
        if (hasPendingIntentExtra()) {
            finish();
            return;
        }

        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        if (getIntent() != null) {
            // Absent extras are passed on as empty strings rather than left out, so MainActivity
            // receives both keys whenever the launch intent is not null.
            String tab = getIntent().hasExtra(StringDecoder.decode("", "")) ? getIntent().getStringExtra(StringDecoder.decode("", "")) : "";
            String type = getIntent().hasExtra(StringDecoder.decode("", "")) ? getIntent().getStringExtra(StringDecoder.decode("", "")) : "";
            mainIntent.putExtra(StringDecoder.decode("", ""), tab);
            mainIntent.putExtra(StringDecoder.decode("", ""), type);
        }
        safedkStartActivity(this, mainIntent);
        finish();
    }

    private boolean hasPendingIntentExtra() {
        return getIntent() != null && getIntent().hasExtra(StringDecoder.decode("", ""));
    }

    private void processLaunchIntent() {
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            if (launchIntent.hasExtra(StringDecoder.decode("", ""))
                    && !TextUtils.isEmpty(launchIntent.getStringExtra(StringDecoder.decode("", "")))) {
                AppEventTracker.logEvent(getApplicationContext(), launchIntent.getStringExtra(StringDecoder.decode("", "")));
            }
        }

        // The skip decision is made once here. loadAd and showSplashAd then both read the stored
        // flag rather than checking again.
        shouldSkipSplash = shouldSkipAd();
        useSplashAd = ConfigFlags.isEnabled(StringDecoder.decode("", ""));
        // In each branch, a stored boolean guards a one-time event. The event is logged and the
        // flag is set true, so later launches skip it.
        if (useSplashAd) {
            if (!SettingsHolder.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
                AppEventTracker.logEvent(this, StringDecoder.decode("", ""));
                SettingsHolder.getInstance().putBoolean(StringDecoder.decode("", ""), true);
            }
        } else {
            if (!SettingsHolder.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
                AppEventTracker.logEvent(this, StringDecoder.decode("", ""));
                SettingsHolder.getInstance().putBoolean(StringDecoder.decode("", ""), true);
            }
        }

        Intent intent = mergeIntent(getIntent());
        if (intent != null) {
            String type = intent.hasExtra(StringDecoder.decode("", "")) ? intent.getStringExtra(StringDecoder.decode("", "")) : "";
            String tab = intent.hasExtra(StringDecoder.decode("", "")) ? intent.getStringExtra(StringDecoder.decode("", "")) : "";
            Analytics.logEvent(type, tab, StringDecoder.decode("", ""));
        }
    }

    /**
     * The result may be null, and the caller checks for that before reading extras.
     */
    private Intent mergeIntent(Intent intent) {
        return IntentMerger.merge(intent, getIntent());
    }

    private void startProgress() {
        startProgressAnimation(!adFinished);
    }

    /**
     * When PrefsUtil reports back as blocked, the press is swallowed. If the check throws, normal
     * back handling runs instead.
     */
    @Override
    public void onBackPressed() {
        try {
            if (PrefsUtil.isBackBlocked()) {
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Only one of the three dispatch calls runs, chosen by which launch extra is present. Ad
     * completion or error sets adFinished, and that lets the progress bar jump to its end.
     */
    private void loadAd() {
        if (shouldSkipSplash) {
            adFinished = true;
            return;
        }
        if (hasLaunchIntent()) {
            ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
        } else if (hasPendingIntentExtra()) {
            ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
        } else {
            ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
        }
        if (useSplashAd) {
            ActionLogger.instance.loadInterstitial(this, StringDecoder.decode("", ""), new AdCallback() {
                @Override
                public void onAdFinished(String network, String pid) {
                    super.onAdFinished(network, pid);
                    adFinished = true;
                }

                @Override
                public void onError(String network, String pid) {
                    super.onError(network, pid);
                    adFinished = true;
                }

                @Override
                public void onAdShown(String network, String pid, String cid) {
                    // adStartTime is read in showFallbackAd's close callback to measure how long
                    // the ad stayed on screen.
                    adStartTime = System.currentTimeMillis();
                }
            });
        } else {
            AdManager.getInstance(this).loadAd(StringDecoder.decode("", ""), new AdCallback() {
                @Override
                public void onAdFinished(String network, String pid) {
                    super.onAdFinished(network, pid);
                    adFinished = true;
                }

                @Override
                public void onError(String network, String pid) {
                    super.onError(network, pid);
                    adFinished = true;
                }
            });
        }
    }

    /**
     * Reached when the progress bar reaches 1000. In the splash-ad mode, a loaded ad is shown
     * through showFallbackAd, and otherwise navigation is immediate. In the other mode, an
     * interstitial request is issued and an AdManager ad is placed into rootLayout if ready, and
     * otherwise navigation is immediate.
     */
    private void showSplashAd() {
        if (shouldSkipSplash) {
            goToMain();
            return;
        }
        if (useSplashAd) {
            if (ActionLogger.instance.isLoaded(this, StringDecoder.decode("", ""))) {
                showFallbackAd();
            } else {
                goToMain();
            }
        } else {
            ActionLogger.instance.showInterstitial(this, StringDecoder.decode("", ""), new AdCallback() {

                @Override
                public void onAdShown(String network, String pid, String cid) {
                    super.onAdShown(network, pid, cid);
                    adLoaded = true;
                }

                @Override
                public void onAdClosed(String network, String pid) {
                    super.onAdClosed(network, pid);
                    if (!adLoaded) {
                        goToMain();
                    }
                }

                // Captures the current layout as a bitmap and shows it as the background image. It
                // stops quietly if the activity is invalid or either conversion returns null.
                private void showBackground() {
                    if (ActivityChecker.isInvalid(SplashActivity.this)) {
                        return;
                    }
                    Bitmap screenshot = ImageUtils.capture(rootLayout);
                    if (screenshot == null) {
                        return;
                    }
                    Drawable drawable = ImageUtils.toDrawable(SplashActivity.this, screenshot);
                    if (drawable == null) {
                        return;
                    }
                    bgImage.setVisibility(View.VISIBLE);
                    bgImage.setBackground(drawable);
                }

                @Override
                public void onAdLoaded(String network, String pid) {
                    super.onAdLoaded(network, pid);
                    try {
                        if (SplashActivity.this.hasLaunchIntent()) {
                            InterstitialHelper.recordAdShown();
                            ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
                        } else {
                            ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
                        }
                        // The one-second delay lets the layout settle before it is captured.
                        rootLayout.postDelayed(() -> showBackground(), 1000);
                    } catch (Exception e) {
                    }
                }
            });
            // The AdManager ad fills rootLayout, and tapping anywhere on it navigates on.
            if (AdManager.getInstance(this).isReady(StringDecoder.decode("", ""))) {
                AdManager.getInstance(this).showInto(StringDecoder.decode("", ""), rootLayout);
                rootLayout.setOnClickListener(v -> onSplashClick(v));
            } else {
                goToMain();
            }
        }
    }

    private void showFallbackAd() {
        try {
            ActionLogger.instance.loadSplash(this, StringDecoder.decode("", ""), new AdCallback() {

                @Override
                public void onAdLoaded(String network, String pid) {
                    super.onAdLoaded(network, pid);
                    if (!ActivityChecker.isInvalid(SplashActivity.this)) {
                        if (SplashActivity.this.hasLaunchIntent()) {
                            InterstitialHelper.recordAdShown();
                            ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
                            return;
                        }
                        if (SplashActivity.this.hasPendingIntentExtra()) {
                            ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
                            return;
                        }
                        ActionDispatcher.sendBundleForced(getApplicationContext(), StringDecoder.decode("", ""), null, null);
                    }
                }

                // The time on screen is measured from adStartTime. For example, a start at 10 000
                // ms and a close at 10 300 ms gives a difference of 300. That is under 500, so
                // navigation waits for onResume. If onAdShown never ran, adStartTime stays 0, the
                // difference is large, and navigation happens at once.
                @Override
                public void onAdClosed(String network, String pid) {
                    adEndTime = System.currentTimeMillis();
                    long diff = adEndTime - adStartTime;
                    Log.v(TAG, StringDecoder.decode("", "") + diff);
                    if (diff < 500) {
                        pendingNavigation.set(true);
                    } else {
                        goToMain();
                    }
                }
            });


            rootLayout.setOnClickListener(v -> onFallbackClick(v));
        } catch (Exception e) {
        }
    }

    /**
     * With hasTime true, the bar runs 0 to 1000 over a stored duration that defaults to 16000 ms.
     * With hasTime false, it runs from the current progress to 1000 in 600 ms. For example, from
     * 250 it covers 750 units in 600 ms.
     */
    public void startProgressAnimation(boolean hasTime) {
        if (hasTime) {
            progressAnimator = ValueAnimator.ofInt(0, 1000);
            progressAnimator.setDuration(PrefsUtil.getLong(StringDecoder.decode("", ""), 16000));
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(animation -> onWaitProgressUpdate(animation));
        } else {
            progressAnimator = ValueAnimator.ofInt(progress, 1000);
            progressAnimator.setDuration(600);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(animation -> onFastProgressUpdate(animation));
        }
        progressAnimator.start();
    }

    private void onWaitProgressUpdate(ValueAnimator animation) {
        if (ActivityChecker.isInvalid(this)) {
            return;
        }
        // After 3 s, once the ad has finished or failed, the long wait is replaced by the fast
        // finish. For example, at 4 s with the default 16 s duration, progress is 250, and the bar
        // restarts from 250.
        if (progressAnimator.getCurrentPlayTime() > 3000 && adFinished) {
            progressAnimator.cancel();
            startProgressAnimation(false);
            return;
        }
        progress = (int) animation.getAnimatedValue();
        progressbar.setProgress(progress);
        if (progress >= 1000) {
            // Cancelling first keeps this listener from firing again while showSplashAd runs.
            progressAnimator.cancel();
            showSplashAd();
        }
    }

    /**
     * The activity is checked after the value is read, so a destroyed activity gets no progress
     * update or navigation.
     */
    private void onFastProgressUpdate(ValueAnimator animation) {
        int cur = (int) animation.getAnimatedValue();
        if (ActivityChecker.isInvalid(this)) {
            return;
        }
        progressbar.setProgress(cur);
        if (cur >= 1000) {
            showSplashAd();
        }
    }

    private void onSplashClick(View view) {
        goToMain();
    }

    private void onFallbackClick(View view) {
        goToMain();
    }

    /**
     * Checks a different extra key call from hasPendingIntentExtra. It drives the skip decision
     * and the choice of dispatch events.
     */
    private boolean hasLaunchIntent() {
        return getIntent() != null && getIntent().hasExtra(StringDecoder.decode("", ""));
    }

    /**
     * Returns true only when the launch extra is present and InterstitialHelper's config check
     * fails. Every other case shows ads.
     */
    private boolean shouldSkipAd() {
        if (hasLaunchIntent()) {
            if (!InterstitialHelper.checkAdConfig()) {
                return true;
            }
        }
        return false;
    }

    // Logs the call through SafeDK, then starts the activity; a null intent is ignored.
    public static void safedkStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

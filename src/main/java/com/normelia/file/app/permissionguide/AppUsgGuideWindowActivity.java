/*
 * Shows a full-screen guide whose title comes from the launching intent, with an image that
 * animates once and then turns a switch on. The animation is built in a pre-draw listener because
 * the image's height is only known after measurement, and onDestroy cancels it. The close control
 * and the dismiss control both just finish, and a touch listener on one container view consumes
 * all touches.
 */
package com.normelia.file.app.permissionguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.normelia.file.app.base.BaseActivity;
import com.sweep.ease.app.R;

import unnamed.ActivityChecker;
import unnamed.AdLog;
import unnamed.StringDecoder;

public class AppUsgGuideWindowActivity extends BaseActivity {

    /**
     * Key for the title string read in onCreate.
     */
    public static final String textExtra = StringDecoder.decode("", "");
    private static final String guideKey = StringDecoder.decode("", "");

    private int measuredHeight = 0;
    private ObjectAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eq);

        final Intent intent = getIntent();
        String text = intent.getStringExtra(textExtra);

        TextView tvTitle = findViewById(R.id.qn);
        tvTitle.setText(text);

        findViewById(R.id.jj).setOnClickListener(this::onCloseClick);

        ImageView guideImage = findViewById(R.id.qq);
        Switch guideSwitch = findViewById(R.id.qo);
        // Once the image is measured, animate it once and then turn the switch on
        guideImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // The listener removes itself first, so the animation is built and started only on
                // the first pre-draw pass.
                guideImage.getViewTreeObserver().removeOnPreDrawListener(this);
                measuredHeight = guideImage.getMeasuredHeight();
                // Animates a float property from minus half to plus a quarter of the measured
                // height; for a 400px image that is -200 to 100. Integer division runs before
                // conversion to float, so an odd height such as 401 still gives -200 and 100.
                PropertyValuesHolder offsetValues = PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""),
                        -measuredHeight / 2, measuredHeight / 4);
                PropertyValuesHolder progressValues = PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""),
                        0.0F, 1.0F);
                // Both holders run together on the image for one second.
                animator = ObjectAnimator.ofPropertyValuesHolder(guideImage, offsetValues, progressValues);
                animator.setDuration(1000L);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The switch is turned on only from the end callback, so it changes after
                        // the motion rather than with it.
                        guideSwitch.setChecked(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {}

                    @Override
                    public void onAnimationStart(Animator animation) {}
                });
                animator.start();
                // Returning true lets the current frame draw.
                return true;
            }
        });

        findViewById(R.id.qk).setOnClickListener(this::onDismissClick);

        // Consumes every touch on this view so nothing beneath it reacts.
        findViewById(R.id.h3).setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
    }

    @Override
    protected void onPause() {
        // Clears the transition animation when the activity leaves the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator exists only once the first pre-draw has run, hence the null check.
        if (animator != null) {
            animator.cancel();
        }
    }

    private void onCloseClick(final View v) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes only when ActivityChecker reports the activity as valid; otherwise the
        // event falls through to the superclass.
        if ((item.getItemId() == android.R.id.home
                && !ActivityChecker.isInvalid(this))) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onDismissClick(final View v) {

        finish();
    }

}

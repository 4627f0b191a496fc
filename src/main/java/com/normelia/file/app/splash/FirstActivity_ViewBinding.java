/*
 * Binds views from a FirstActivity's layout into that activity's fields and sends clicks on five
 * of them to the activity's single onClick. The constructor looks up each view by id under a root
 * view, casts it to the expected type and, for clickable views, keeps it in a private field so
 * that unbind can later detach the listener. unbind clears the activity's view fields and those
 * listeners, and can run only once per binding.
 */
package com.normelia.file.app.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class FirstActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mean the binding is already
     * released.
     */
    private FirstActivity target;

    /**
     * This field and the four below hold the views that got click listeners, kept only so unbind
     * can remove those listeners.
     */
    private View view7f0a04b1;

    private View view7f0a0063;

    private View view7f0a0534;

    private View view7f0a0175;

    private View view7f0a0567;

    @UiThread
    public FirstActivity_ViewBinding(FirstActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstActivity_ViewBinding(final FirstActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view has this id, so a layout missing any id aborts
        // binding at that point, leaving earlier fields assigned.
        view = Utils.findRequiredView(source, R.id.a0l, StringDecoder.decode("", ""));
        // castView throws if the found view is not a ViewGroup, naming the field in the message.
        target.openBtn = Utils.castView(view, R.id.a0l, StringDecoder.decode("", ""), ViewGroup.class);
        this.view7f0a04b1 = view;
        // The debouncing listener ignores clicks that follow an accepted one until the main thread
        // re-enables clicking, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every click target shares this one handler, so the activity must tell the views
                // apart from the passed view, such as by its id.
                target.onClick(view);
            }
        });
        target.loadingProgressbar = Utils.findRequiredViewAsType(source, R.id.wo, StringDecoder.decode("", ""), ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.start, StringDecoder.decode("", ""), TextView.class);
        view = Utils.findRequiredView(source, R.id.bz, StringDecoder.decode("", ""));
        target.adNotice = Utils.castView(view, R.id.bz, StringDecoder.decode("", ""), TextView.class);
        this.view7f0a0063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.a45, StringDecoder.decode("", ""));
        target.scanResultOpenBtn = Utils.castView(view, R.id.a45, StringDecoder.decode("", ""), TextView.class);
        this.view7f0a0534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.ip, StringDecoder.decode("", ""), AppCompatCheckBox.class);
        target.continueTip = Utils.findRequiredViewAsType(source, R.id.jt, StringDecoder.decode("", ""), TextView.class);
        target.junkScanningView = Utils.findRequiredViewAsType(source, R.id.v_, StringDecoder.decode("", ""), LottieAnimationView.class);
        target.privacyConfirmLayout = Utils.findRequiredViewAsType(source, R.id.a1k, StringDecoder.decode("", ""), ViewGroup.class);
        target.actStartScanningLayout = Utils.findRequiredViewAsType(source, R.id.ao, StringDecoder.decode("", ""), ViewGroup.class);
        target.actStartScanResultLayout = Utils.findRequiredViewAsType(source, R.id.ap, StringDecoder.decode("", ""), ViewGroup.class);
        target.privacyText = Utils.findRequiredViewAsType(source, R.id.a1m, StringDecoder.decode("", ""), TextView.class);
        target.privacyLinkText = Utils.findRequiredViewAsType(source, R.id.a1o, StringDecoder.decode("", ""), TextView.class);
        // This view and the one below are not stored on the activity; they are kept here only so
        // their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.a5i, StringDecoder.decode("", ""));
        this.view7f0a0567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.jd, StringDecoder.decode("", ""));
        this.view7f0a0175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstActivity target = this.target;
        // A second unbind reaches this throw because the line below cleared target on the first
        // call.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.openBtn = null;
        target.loadingProgressbar = null;
        target.progressText = null;
        target.adNotice = null;
        target.scanResultOpenBtn = null;
        target.checkBox = null;
        target.continueTip = null;
        target.junkScanningView = null;
        target.privacyConfirmLayout = null;
        target.actStartScanningLayout = null;
        target.actStartScanResultLayout = null;
        target.privacyText = null;
        target.privacyLinkText = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        this.view7f0a04b1.setOnClickListener(null);
        this.view7f0a04b1 = null;
        this.view7f0a0063.setOnClickListener(null);
        this.view7f0a0063 = null;
        this.view7f0a0534.setOnClickListener(null);
        this.view7f0a0534 = null;
        this.view7f0a0567.setOnClickListener(null);
        this.view7f0a0567 = null;
        this.view7f0a0175.setOnClickListener(null);
        this.view7f0a0175 = null;
    }
}

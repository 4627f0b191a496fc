/*
 * Assigns the four @BindView fields of NotificationGuideActivity by looking up each id in a source
 * view, and clears them on unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set.
 */
package com.normelia.file.app.permissionguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class NotificationGuideActivity_ViewBinding implements Unbinder {
    private NotificationGuideActivity target;

    @UiThread
    public NotificationGuideActivity_ViewBinding(NotificationGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationGuideActivity_ViewBinding(NotificationGuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or has the wrong type, so a
        // mismatched layout fails here at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.a9h, StringDecoder.decode("", ""), Toolbar.class);
        target.allowBtn = Utils.findRequiredViewAsType(source, R.id.hs, StringDecoder.decode("", ""), TextView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.a05, StringDecoder.decode("", ""), LottieAnimationView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.a_f, StringDecoder.decode("", ""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationGuideActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.toolbar = null;
        target.allowBtn = null;
        target.animationView = null;
        target.tvResult = null;
    }
}

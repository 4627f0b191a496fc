/*
 * Binds AppManagerActivity's toolbar, progress bar, uninstall button and count text from a source
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * the source, so the content view must be set before it runs.
 */
package com.normelia.file.app.appmanager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class AppManagerActivity_ViewBinding implements Unbinder {
    private AppManagerActivity target;

    @UiThread
    public AppManagerActivity_ViewBinding(AppManagerActivity target) {
        // The decor view contains the whole window content, so ids set by setContentView are found
        // there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a9h, StringDecoder.STRINGS("", ""), Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.a1w, StringDecoder.STRINGS("", ""), ProgressBar.class);
        // uninstallButton is declared as a plain View, so findRequiredView needs no cast.
        target.uninstallButton = Utils.findRequiredView(source, R.id.aao, StringDecoder.STRINGS("", ""));
        target.uninstallCountText = Utils.findRequiredViewAsType(source, R.id.aap, StringDecoder.STRINGS("", ""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppManagerActivity target = this.target;
        // After the first unbind the target is null, so a repeated call fails here.
        if (target == null) throw new IllegalStateException(StringDecoder.STRINGS("", ""));
        this.target = null;

        target.mToolbar = null;
        target.progressBar = null;
        target.uninstallButton = null;
        target.uninstallCountText = null;
    }
}

/*
 * Connects SplashActivity's four annotated view fields to views looked up by id under a source
 * view. Each lookup requires that view to exist with the stated type. The one-argument constructor
 * uses the window's decor view as the source. unbind sets the fields back to null and clears the
 * target.
 */
package com.normelia.file.app.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.f0, StringDecoder.decode("", ""), TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.a27, StringDecoder.decode("", ""), ProgressBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.a3n, StringDecoder.decode("", ""), ViewGroup.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.gs, StringDecoder.decode("", ""), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Because target is cleared just below, a second call to unbind throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.appName = null;
    target.progressbar = null;
    target.rootLayout = null;
    target.bgImage = null;
  }
}

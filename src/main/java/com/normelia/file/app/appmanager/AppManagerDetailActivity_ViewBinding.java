/*
 * Connects the toolbar and floating action button of AppManagerDetailActivity to its fields,
 * looking each view up by id under a source view. The one-argument constructor uses the window's
 * decor view as source. unbind clears both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.normelia.file.app.appmanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class AppManagerDetailActivity_ViewBinding implements Unbinder {
  private AppManagerDetailActivity target;

  @UiThread
  public AppManagerDetailActivity_ViewBinding(AppManagerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppManagerDetailActivity_ViewBinding(AppManagerDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is of another type, rather than leaving
    // the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.l8, StringDecoder.decode("", ""), Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.oj, StringDecoder.decode("", ""), FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppManagerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.mToolbar = null;
    target.fab = null;
  }
}

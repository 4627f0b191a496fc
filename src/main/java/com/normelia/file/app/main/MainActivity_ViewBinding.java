/*
 * Binds MainActivity's view pager and bottom navigation bar fields to views found under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so any view in the activity's layout can be found.
 */
package com.normelia.file.app.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelia.file.app.main.view.BottomNavigationBar;
import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing under the root or the view has another
    // type, so layout mismatches fail at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.abi, StringDecoder.decode("", ""), ViewPager.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.h1, StringDecoder.decode("", ""), BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // The target is cleared before the fields, so a second unbind call fails the null check above
    // instead of running twice.
    this.target = null;

    target.viewPager = null;
    target.bottomNavigationBar = null;
  }
}

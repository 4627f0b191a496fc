/*
 * Binds the activity's recycler view, clean button and toolbar to views in its window, and routes
 * clicks on the button to onCleanBtnClick. The click goes through a DebouncingOnClickListener,
 * which drops rapid repeat clicks so a double tap does not run cleanAll twice. unbind nulls the
 * fields and detaches the click listener, and it can run only once.
 */
package com.normelia.file.app.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class NotificationCleanerActivity_ViewBinding implements Unbinder {
  private NotificationCleanerActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button view.
   */
  private View cleanBtnView;

  @UiThread
  public NotificationCleanerActivity_ViewBinding(NotificationCleanerActivity target) {
    // Uses the decor view as the root, so the IDs are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCleanerActivity_ViewBinding(final NotificationCleanerActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a2v, StringDecoder.decode("", ""), RecyclerView.class);
    View view;
    // findRequiredView followed by castView gives one View that both fills mCleanBtn and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.j3, StringDecoder.decode("", ""));
    target.mCleanBtn = Utils.castView(view, R.id.j3, StringDecoder.decode("", ""), TextView.class);
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCleanBtnClick(clicked);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a9h, StringDecoder.decode("", ""), Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCleanerActivity target = this.target;
    // A second unbind call fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.mRecyclerView = null;
    target.mCleanBtn = null;
    target.mToolbar = null;

    // Detaching the listener drops the anonymous listener's reference to the activity that the
    // button view would otherwise keep.
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
  }
}

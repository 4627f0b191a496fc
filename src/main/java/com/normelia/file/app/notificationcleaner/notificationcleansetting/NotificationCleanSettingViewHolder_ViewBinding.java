/*
 * Wires a settings row holder's three view fields to the row's views by id, failing if any view is
 * missing or has the wrong type, and clears them again on unbind.
 */
package com.normelia.file.app.notificationcleaner.notificationcleansetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class NotificationCleanSettingViewHolder_ViewBinding implements Unbinder {
    private NotificationCleanSettingViewHolder target;

    @UiThread
    public NotificationCleanSettingViewHolder_ViewBinding(NotificationCleanSettingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the middle argument names the field in that error.
        target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.ex, StringDecoder.decode("", ""), ImageView.class);
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.f0, StringDecoder.decode("", ""), TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.a7u, StringDecoder.decode("", ""), CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotificationCleanSettingViewHolder target = this.target;
        // Each binding can be unbound only once: the first call clears the target reference, so a
        // second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.mAppIcon = null;
        target.mAppName = null;
        target.mCheckBox = null;
    }
}

/*
 * Fills the six view fields of an AppInfoViewHolder from its row view and clears them again in
 * unbind; the ids and types match the holder's @BindView fields one for one.
 */
package com.normelia.file.app.appmanager.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class AppInfoViewHolder_ViewBinding implements Unbinder {

    private AppInfoViewHolder target;

    @UiThread
    public AppInfoViewHolder_ViewBinding(AppInfoViewHolder target, View source) {

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, so a layout without one of these views fails here rather than at first use.
        this.target = target;
        target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.ex, StringDecoder.decode("",""), ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.f0, StringDecoder.decode("",""), TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.ew, StringDecoder.decode("",""), TextView.class);
        target.mSize = Utils.findRequiredViewAsType(source, R.id.f7, StringDecoder.decode("",""), TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.a1w, StringDecoder.decode("",""), ProgressBar.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.f6, StringDecoder.decode("",""), AppCompatCheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        AppInfoViewHolder target = this.target;
        // target is set to null just below, so a second call to unbind reaches this throw.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("",""));
        this.target = null;

        target.mAppIcon = null;
        target.mTitle = null;
        target.mDate = null;
        target.mSize = null;
        target.mProgressBar = null;
        target.checkBox = null;
    }
}

/*
 * Binds AppDetailFragment's view fields and releases them again. The constructor looks up each
 * required view by id in the inflated source view, casts it to the field's type and stores it on
 * the target. unbind clears every field and forgets the target, so a binding can be released only
 * once.
 */
package com.normelia.file.app.appmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweep.ease.app.R;

import unnamed.StringDecoder;

public class AppDetailFragment_ViewBinding implements Unbinder {
    private AppDetailFragment target;

    @UiThread
    public AppDetailFragment_ViewBinding(AppDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view with that id exists in source or when it has
        // another type; the string argument describes the field in that error.
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.ex, StringDecoder.STRINGS("", ""), ImageView.class);
        target.appNameView = Utils.findRequiredViewAsType(source, R.id.f0, StringDecoder.STRINGS("", ""), TextView.class);
        target.versionView = Utils.findRequiredViewAsType(source, R.id.f9, StringDecoder.STRINGS("", ""), TextView.class);
        target.sizeView = Utils.findRequiredViewAsType(source, R.id.f7, StringDecoder.STRINGS("", ""), TextView.class);
        target.packageView = Utils.findRequiredViewAsType(source, R.id.f4, StringDecoder.STRINGS("", ""), TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.ew, StringDecoder.STRINGS("", ""), TextView.class);
        target.versionContainer = Utils.findRequiredViewAsType(source, R.id.ab3, StringDecoder.STRINGS("", ""), LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and then nulling this.target makes a second unbind call throw instead
        // of clearing the fields again.
        AppDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.STRINGS("", ""));
        this.target = null;

        // Dropping the view references keeps the fragment from holding on to a destroyed view
        // hierarchy.
        target.iconImage = null;
        target.appNameView = null;
        target.versionView = null;
        target.sizeView = null;
        target.packageView = null;
        target.dateView = null;
        target.versionContainer = null;
    }
}

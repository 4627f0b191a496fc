/*
 * Fills the holder's two @BindView fields by looking each id up in the source view, and clears
 * them in unbind. The binding holds its target until unbind. A second unbind finds the target null
 * and throws IllegalStateException.
 */
package com.normelia.file.app.security.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.StringDecoder;

public class SecurityAdViewHolder_ViewBinding implements Unbinder {
	private SecurityAdViewHolder target;

	@UiThread
	public SecurityAdViewHolder_ViewBinding(SecurityAdViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is absent or the view has a different type, so
		// the holder never gets a null field.
		target.mAdContainer = Utils.findRequiredViewAsType(source, com.sweep.ease.app.R.id.w0, StringDecoder.decode("", ""), ViewGroup.class);
		target.adDefault = Utils.findRequiredViewAsType(source, com.sweep.ease.app.R.id.by, StringDecoder.decode("", ""), ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SecurityAdViewHolder target = this.target;
		if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
		// The target is cleared before the fields are nulled, so any further unbind call throws.
		this.target = null;

		target.mAdContainer = null;
		target.adDefault = null;
	}
}

/*
 * Builds a RecyclerView row that hosts an ad. The constructor binds the two views, sizes the
 * container from the screen width and picks a placeholder image by style. It then asks the ad
 * loader to fill the container and makes the container visible once the load callback fires.
 * Sizing has to come after binding, because it reads the container's layout params.
 */
package com.normelia.file.app.security.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normelia.file.utils.ATTUtil;
import com.normelia.file.utils.DeviceUtils;

import unnamed.AdLoader;
import unnamed.ScreenUtil;
import unnamed.StringDecoder;

public class SecurityAdViewHolder extends RecyclerView.ViewHolder {
	@BindView(com.sweep.ease.app.R.id.w0)
	public ViewGroup mAdContainer;
	@BindView(com.sweep.ease.app.R.id.by)
	public ImageView adDefault;

	public SecurityAdViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		// Needs mAdContainer, which ButterKnife.bind has just filled.
		setAdContainerHeight(itemView.getContext());
		if (ATTUtil.isAlternateStyle()){
			adDefault.setImageResource(com.sweep.ease.app.R.drawable.mq);
		}else {
			adDefault.setImageResource(com.sweep.ease.app.R.drawable.mp);
		}

		// The container becomes VISIBLE only when onAdLoaded runs; until then it keeps the
		// visibility set in its layout.
		AdLoader.loadAd(mAdContainer.getContext(), mAdContainer, StringDecoder.decode("", ""), 4, new AdLoader.Callback() {
			@Override
			public void onAdLoaded() {
				try {
					mAdContainer.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					// ignore
				}
			}
		});
	}

	private void setAdContainerHeight(Context context) {
		float w = ScreenUtil.getScreenWidth(context);
		// The container keeps a 192:100 width-to-height ratio plus 70dp. For example, a
		// 1080px-wide screen gives 1080*100/192 = 562.5px, and the px value of 70dp is then added.
		float adHeight = (w * 100) / 192;
		float toolBarHeight = DeviceUtils.dpToPx(context, 70);
		adHeight = adHeight + toolBarHeight;
		// The cast holds only when the container is laid out directly by the RecyclerView; any
		// other parent type throws ClassCastException here.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mAdContainer.getLayoutParams();
		// The float height is truncated, so 562.5px plus the toolbar part drops its fraction.
		params.height = (int)adHeight;
		mAdContainer.setLayoutParams(params);
	}
}

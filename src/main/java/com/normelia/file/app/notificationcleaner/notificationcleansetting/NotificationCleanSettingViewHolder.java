/*
 * Holds one settings row's icon, name and checkbox, which ButterKnife fills from the row view by
 * id when the holder is created, so the views are ready before any bind.
 */
package com.normelia.file.app.notificationcleaner.notificationcleansetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sweep.ease.app.R;

class NotificationCleanSettingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ex)
    public ImageView mAppIcon;
    @BindView(R.id.f0)
    public TextView mAppName;
    @BindView(R.id.a7u)
    public CheckBox mCheckBox;

    public NotificationCleanSettingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

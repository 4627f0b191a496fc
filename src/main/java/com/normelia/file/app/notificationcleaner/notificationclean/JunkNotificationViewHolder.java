/*
 * Holds the icon, title, content and time views of one notification row; ButterKnife.bind in the
 * constructor fills them through the matching generated binding class.
 */
package com.normelia.file.app.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sweep.ease.app.R;

class JunkNotificationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.a06)
    public ImageView mNotificationIcon;

    @BindView(R.id.a0f)
    public TextView mTitleView;

    @BindView(R.id.zy)
    public TextView mContentView;

    @BindView(R.id.a0e)
    public TextView mNotificationTime;

    /**
     * Holds the same row root view as the superclass's itemView; both this field and mRootLayout
     * are set from the constructor argument.
     */
    public View itemView;

    public View mRootLayout;

    public JunkNotificationViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.mRootLayout = itemView;
        ButterKnife.bind(this,itemView);
    }
}

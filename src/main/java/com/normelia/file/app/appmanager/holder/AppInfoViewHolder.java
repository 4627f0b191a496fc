/*
 * Holds the row views of one app entry, bound by ButterKnife through the @BindView ids, together
 * with the entry itself in appInfo, which the caller sets before filling the row.
 */
package com.normelia.file.app.appmanager.holder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sweep.ease.app.R;

import unnamed.AppEntry;

public class AppInfoViewHolder extends RecyclerView.ViewHolder {

    public AppEntry appInfo;
    @BindView(R.id.ex)
    public ImageView mAppIcon;
    @BindView(R.id.f0)
    public TextView mTitle;
    @BindView(R.id.ew)
    public TextView mDate;
    @BindView(R.id.f7)
    public TextView mSize;
    @BindView(R.id.a1w)
    public ProgressBar mProgressBar;
    @BindView(R.id.f6)
    public AppCompatCheckBox checkBox;

    public AppInfoViewHolder(View v) {

        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * Prefers the entry's own sizeStr; otherwise the given text is shown only while size is -1, so
     * for any other size with a null sizeStr the label keeps its old text. appInfo must be set
     * before this is called.
     */
    public void setSizeText(CharSequence str) {

        if (appInfo.sizeStr != null) {
            mSize.setText(new SpannableString(appInfo.sizeStr));
        } else if (appInfo.size == -1) {
            mSize.setText(str);
        }


    }
}

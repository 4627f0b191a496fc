/*
 * A plain preference that uses the same widget layout as AdvancedListPreference and records the
 * same two views on each bind. The views are left to subclasses through protected fields, since
 * this class adds no setters. The short constructors funnel into the four-argument one, so the
 * widget layout is set whichever one is used.
 */
package com.normelia.file.app.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.sweep.ease.app.R;

public class AdvancedPreference extends Preference {
    protected TextView detailView;
    protected ImageView iconView;

    public AdvancedPreference(Context context, AttributeSet attrs) {
        // Inflation from XML lands here and supplies R.attr.a86 as the default style attribute.
        this(context, attrs, R.attr.a86);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // The one int is passed as both the default style attribute and the default style
        // resource.
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWidgetLayoutResource(R.layout.j0);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        detailView = holder.itemView.findViewById(R.id.aay);
        iconView = holder.itemView.findViewById(R.id.fw);
    }
}

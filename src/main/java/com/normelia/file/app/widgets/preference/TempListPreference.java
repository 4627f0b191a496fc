/*
 * A list preference whose row, on each bind, hides the icon and shows a detail text read from
 * SettingsHolder, so the text is refreshed whenever the row is bound.
 */
package com.normelia.file.app.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import unnamed.SettingsHolder;

public class TempListPreference extends AdvancedListPreference {

    public TempListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // These calls must follow the super bind, which is what fills in the views they act on.
        setIconVisible(false);
        setDetailText(SettingsHolder.getInstance().getTempDisplayText());
    }
}

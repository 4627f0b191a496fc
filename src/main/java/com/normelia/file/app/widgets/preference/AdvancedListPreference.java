/*
 * A list preference that swaps in a shared widget layout and, each time its row is bound, finds a
 * detail text view and an icon view inside that row. Callers then set the text or hide the icon
 * through the two setters, which act on the views found by the latest bind and do nothing before
 * the first bind.
 */
package com.normelia.file.app.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.sweep.ease.app.R;

public class AdvancedListPreference extends ListPreference {
    protected TextView detailView;
    protected ImageView iconView;

    public AdvancedListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgetLayout();
    }

    /**
     * A null detail view means no bind has happened yet or the layout lacks that id, and the text
     * is then dropped rather than kept for later.
     */
    public void setDetailText(String text) {
        if (detailView != null) {
            detailView.setText(text);
        }
    }

    public void setIconVisible(boolean visible) {
        if (iconView != null) {
            iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The lookups run on every bind because the holder's row view can differ from one bind to
        // the next.
        detailView = holder.itemView.findViewById(R.id.aay);
        iconView = holder.itemView.findViewById(R.id.fw);
    }

    private void initWidgetLayout() {
        setWidgetLayoutResource(R.layout.j0);
    }
}

/*
 * Lays out a grid where a GroupSpanProvider decides each position's width in spans. Positions of
 * any type other than R.integer.aq take a full row. The rest get spanSizeOf for their group index
 * and child index. The constructor installs this lookup once.
 */
package com.normelia.file.app.headeritem.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sweep.ease.app.R;

import unnamed.GroupSpanProvider;

public class GroupedGridLayoutManager extends GridLayoutManager {
    private GroupSpanProvider groupProvider;
    public GroupedGridLayoutManager(Context context, int spanCount, GroupSpanProvider groupProvider) {
        super(context, spanCount);
        this.groupProvider = groupProvider;
        setupSpanSizeLookup();
    }
    private void setupSpanSizeLookup() {
        // Goes through super because this class's own setSpanSizeLookup ignores its argument.
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = getSpanCount();
                if (groupProvider == null) {
                    return spanCount;
                }

                int type = groupProvider.getItemType(position);
                // every other view type takes the whole row
                if (type != R.integer.aq) {
                    return spanCount;
                }

                int groupIndex = groupProvider.getGroupIndex(position);

                int childIndex = groupProvider.getChildIndex(groupIndex, position);
                return spanSizeOf(groupIndex, childIndex);
            }
        });
    }

    /**
     * Returns 1 for every child, so with a span count of 3, three children share a row.
     */
    public int spanSizeOf(int groupIndex, int itemIndex) {
        return 1;
    }
    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        // the lookup set up in the constructor cannot be replaced
    }
}

/*
 * Shows a set of tab items and tracks which one is selected. setItems builds one inflated item
 * view per entry of unselectedIcons and keeps its icon, title, badge and root views in parallel
 * arrays indexed by position. Selection then moves through a click on an item, a setSelectedItem
 * call, or a ViewPager page change that arrives through onPageSelected. Each of these swaps the
 * icon between the selected and unselected arrays and notifies the listener. Until setItems has
 * run the arrays are null, so clicks and setSelectedItem return without effect.
 */
package com.normelia.file.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sweep.ease.app.R;

public class BottomNavigationBar extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    protected OnItemSelectedListener itemSelectedListener;
    protected TextView[] titleViews;
    protected ImageView[] iconViews;
    protected View[] badgeViews;
    protected View[] itemViews;

    protected int[] titles;
    protected int[] unselectedIcons;
    protected int[] selectedIcons;
    /**
     * -1 means no item is selected yet.
     */
    protected int selectedIndex = -1;
    /**
     * When true, setItems inflates customLayoutRes instead of the built-in item layout;
     * setItemsDefault clears it.
     */
    protected boolean useCustomLayout;
    protected int customLayoutRes;

    public interface OnItemSelectedListener {
        public void onItemSelected(int index);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every loop bound comes from unselectedIcons.length, so titles, selectedIcons and isShowBadge
     * must be at least that long. An out-of-range selectedIndex is stored as given and leaves
     * every item unselected, and the listener is told that index anyway.
     */
    public void setItems(int[] titles, int[] unselectedIcons, int[] selectedIcons, boolean[] isShowBadge, int selectedIndex) {
        this.unselectedIcons = unselectedIcons;
        this.selectedIcons = selectedIcons;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        // Clearing the previous children lets setItems be called again without items piling up.
        this.removeAllViews();
        iconViews = null;
        titleViews = null;
        itemViews = null;
        badgeViews = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        iconViews = new ImageView[unselectedIcons.length];
        titleViews = new TextView[unselectedIcons.length];
        itemViews = new View[unselectedIcons.length];
        badgeViews = new View[unselectedIcons.length];
        for (int i = 0; i < unselectedIcons.length; i++) {
            View v;
            if (useCustomLayout) {
                // Inflated without attaching so the item gets layout params for this parent, then
                // added explicitly at the end of the loop.
                v = inflater.inflate(customLayoutRes, this, false);
            }
            else {
                v = inflater.inflate(R.layout.j3, this, false);
            }
            // All items share this listener; onClick tells them apart by comparing view identity
            // against itemViews.
            v.setOnClickListener(this);
            itemViews[i] = v;
            iconViews[i] = v.findViewById(R.id.icon);
            titleViews[i] = v.findViewById(R.id.zg);
            badgeViews[i] = v.findViewById(R.id.a2w);
            badgeViews[i].setVisibility(isShowBadge[i] ? VISIBLE : GONE);

            // Only the item at selectedIndex starts with its selected icon. For example, with
            // selectedIndex 1 and three items, items 0 and 2 show unselectedIcons.
            iconViews[i].setImageResource(this.selectedIndex != i ? unselectedIcons[i] : selectedIcons[i]);
            this.titleViews[i].setText(titles[i]);
            this.itemViews[i].setSelected(this.selectedIndex == i);
            addView(v);
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this.selectedIndex);
        }
    }

    public void setItemsDefault(int[] titles, int[] unselectedIcons, int[] selectedIcons) {
        // This badge array has three entries, so setItemsDefault supports at most three items;
        // with four icons, isShowBadge[3] is read in setItems and throws.
        boolean[] isShowBadge = {false, false, false};
        useCustomLayout = false;
        setItems(titles, unselectedIcons, selectedIcons, isShowBadge, 0);
    }

    /**
     * Finds the clicked item by a linear search; clicking the item that is already selected does
     * nothing and does not notify the listener.
     */
    public void onClick(View v) {
        if (itemViews == null) {
            return;
        }
        if (iconViews.length <= 0) {
            return;
        }
        for (int i = 0; i < iconViews.length; i++) {
            if (itemViews[i] == v) {
                if (this.selectedIndex != i) {
                    // The range check covers the initial -1 state, where there is no previous icon
                    // to reset.
                    if (selectedIndex >= 0 && selectedIndex < iconViews.length) {
                        iconViews[selectedIndex].setImageResource(unselectedIcons[selectedIndex]);
                    }
                    iconViews[i].setImageResource(selectedIcons[i]);
                    itemViews[selectedIndex].setSelected(false);
                    itemViews[i].setSelected(true);
                    this.selectedIndex = i;
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(i);
                    }
                }
                break;
            }
        }
    }

    /**
     * Indexes outside 0..length-1 are ignored. Both titles are set again alongside the icons, and
     * the listener fires only when the selection actually changes.
     */
    public void setSelectedItem(int index) {
        if (itemViews == null) {
            return;
        }
        if (iconViews.length <= 0) {
            return;
        }
        if (index < 0 || index >= iconViews.length) {
            return;
        }
        if (selectedIndex != index) {
            itemViews[selectedIndex].setSelected(false);
            itemViews[index].setSelected(true);
            iconViews[selectedIndex].setImageResource(unselectedIcons[selectedIndex]);
            titleViews[selectedIndex].setText(titles[selectedIndex]);
            iconViews[index].setImageResource(selectedIcons[index]);
            titleViews[index].setText(titles[index]);
            // selectedIndex is updated before the listener runs, so a listener that selects the
            // same index again, directly or through the pager, finds nothing to change and stops.
            this.selectedIndex = index;
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(index);
            }
        }
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    /**
     * Only the final selected page matters here, so scroll-state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar in step with pager swipes when this view is registered as the pager's
        // page-change listener.
        setSelectedItem(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}

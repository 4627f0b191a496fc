/*
 * Adds one entry point, setViewPager, to material's TabLayout. It delegates to setupWithViewPager,
 * so the tabs are built from the pager adapter's page titles and follow the pager's selection in
 * both directions.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** The large-file screens' tab strip: material's TabLayout tied to a ViewPager by setViewPager. */
public class SlidingTabLayout extends TabLayout {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}

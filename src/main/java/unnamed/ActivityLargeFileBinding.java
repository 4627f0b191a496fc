/*
 * Binds the large-file screen's layout. inflate creates the tree with no parent, and the
 * constructor finds the toolbar, pager, tab strip and progress view by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.sweep.ease.app.R;

/** View binding of R.layout.activity_large_file (TCLargeFileActivity). */
public final class ActivityLargeFileBinding implements ViewBinding {
    private final View root;
    public final Toolbar toolbar;
    public final ScrollableViewPager viewPager;
    public final SlidingTabLayout tabLayout;
    public final View progress;

    private ActivityLargeFileBinding(View root) {
        this.root = root;
        // The lookups call findViewById directly, so an id missing from the layout leaves its
        // field null.
        toolbar = root.findViewById(R.id.large_toolbar);
        viewPager = root.findViewById(R.id.large_pager);
        tabLayout = root.findViewById(R.id.large_tabs);
        progress = root.findViewById(R.id.large_progress);
    }

    public static ActivityLargeFileBinding inflate(LayoutInflater inflater) {
        return new ActivityLargeFileBinding(inflater.inflate(R.layout.activity_large_file, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

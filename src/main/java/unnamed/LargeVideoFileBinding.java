/*
 * Holds the large-file screen's toolbar, pager, tab strip and loading view. Each is looked up once
 * by id when the layout is inflated, and the root is handed out by getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.sweep.ease.app.R;

/** View binding of R.layout.large_video_file (TCLargeVideoFileActivity). */
public final class LargeVideoFileBinding implements ViewBinding {
    private final View root;
    public final Toolbar toolbar;
    public final ScrollableViewPager viewPager;
    public final SlidingTabLayout tabLayout;
    public final View loadingView;

    private LargeVideoFileBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.large_toolbar);
        viewPager = root.findViewById(R.id.large_pager);
        tabLayout = root.findViewById(R.id.large_tabs);
        loadingView = root.findViewById(R.id.large_loading);
    }

    public static LargeVideoFileBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent drops the root's layout_ attributes. findViewById gives null
        // for any id absent from the layout.
        return new LargeVideoFileBinding(inflater.inflate(R.layout.large_video_file, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Binds the running-app screen's layout. inflate or bind create the binding, and its constructor
 * looks up each child view by id once under the root FrameLayout. Callers then reach the views
 * through the public fields and getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sweep.ease.app.R;

/** View binding over R.layout.running_app_manage. */
public final class RunningAppManageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View topBar;

    @NonNull
    public final View backButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ViewGroup adContainer;

    @NonNull
    public final TextView appCountText;

    @NonNull
    public final TextView memoryInfoText;

    @NonNull
    public final TextView memoryPercentText;

    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final View scanLayout;

    /**
     * Every field is filled through the local find helper, which passes the root and the id to
     * BindingViews.find. The fields are final, so each binding does its lookups exactly once.
     */
    private RunningAppManageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.topBar = find(rootView, R.id.topBar);
        this.backButton = find(rootView, R.id.backButton);
        this.toolbar = find(rootView, R.id.toolbar);
        this.headerImage = find(rootView, R.id.headerImage);
        this.adContainer = find(rootView, R.id.adContainer);
        this.appCountText = find(rootView, R.id.appCountText);
        this.memoryInfoText = find(rootView, R.id.memoryInfoText);
        this.memoryPercentText = find(rootView, R.id.memoryPercentText);
        this.appList = find(rootView, R.id.appList);
        this.scanLayout = find(rootView, R.id.scanLayout);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RunningAppManageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated without a parent to build its layout params
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RunningAppManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. A given
        // parent only supplies the root's layout params here, and the addView below does the
        // attaching, so the view is added once.
        View root = inflater.inflate(R.layout.running_app_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RunningAppManageBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root to be a FrameLayout; any other view type throws
        // ClassCastException here.
        return new RunningAppManageBinding((FrameLayout) rootView);
    }

    /**
     * The type parameter lets each field receive its own view type with no cast at the call site.
     */
    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

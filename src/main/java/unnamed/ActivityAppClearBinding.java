/*
 * Inflates or wraps the app-clear screen's layout and looks up each of its views once, so a screen
 * reaches them through final fields. inflate builds the view tree and hands it to bind. bind casts
 * the root to FrameLayout, and the private constructor resolves every id through find, including
 * the nested cache panel, which gets a binding of its own.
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
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

/** View binding over R.layout.activity_app_clear. */
public final class ActivityAppClearBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View layoutContent;

    @NonNull
    public final View layoutResult;

    @NonNull
    public final TextView tvTotalSize;

    @NonNull
    public final View llResidualClear;

    @NonNull
    public final TextView tvResidualInfo;

    @NonNull
    public final TextView tvResidualSize;

    @NonNull
    public final LayoutAppClearCacheBinding layoutCacheClear;

    @NonNull
    public final View btnClean;

    @NonNull
    public final View layoutLoading;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final TextView tvLoadingTitle;

    /**
     * Every field is filled here in one pass. The root is kept for getRoot, and every other view
     * comes from an id under that root.
     */
    private ActivityAppClearBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.toolbar = find(rootView, R.id.toolbar);
        this.layoutContent = find(rootView, R.id.layoutContent);
        this.layoutResult = find(rootView, R.id.layoutResult);
        this.tvTotalSize = find(rootView, R.id.tvTotalSize);
        this.llResidualClear = find(rootView, R.id.llResidualClear);
        this.tvResidualInfo = find(rootView, R.id.tvResidualInfo);
        this.tvResidualSize = find(rootView, R.id.tvResidualSize);
        // The cache-clear panel is an included layout, so the view under this id is wrapped in its
        // own LayoutAppClearCacheBinding, and its children are reached through that binding.
        this.layoutCacheClear = LayoutAppClearCacheBinding.bind(find(rootView, R.id.layoutCacheClear));
        this.btnClean = find(rootView, R.id.btnClean);
        this.layoutLoading = find(rootView, R.id.layoutLoading);
        this.ivLoading = find(rootView, R.id.ivLoading);
        this.lottieLoading = find(rootView, R.id.lottieLoading);
        this.tvLoadingTitle = find(rootView, R.id.tvLoadingTitle);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppClearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets a given parent supply layout params without
        // adding the view. The view is added below only when asked, so a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_clear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppClearBinding bind(@NonNull View rootView) {
        // The layout's root must be a FrameLayout; any other view passed here fails the cast.
        return new ActivityAppClearBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

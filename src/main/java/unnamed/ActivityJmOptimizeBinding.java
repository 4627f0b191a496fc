/*
 * Inflates or wraps the optimize screen's layout and resolves its views once. These are a banner
 * area, a cleaning stage with an animation, progress text and an image, and a done stage with an
 * animation and result text. inflate hands the tree to bind, which casts the root to LinearLayout,
 * and the constructor finds each child by id through find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

/** View binding over R.layout.activity_jm_optimize. */
public final class ActivityJmOptimizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewGroup topContainer;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final View cleaningLayout;

    @NonNull
    public final LottieAnimationView cleaningAnimation;

    @NonNull
    public final ImageView animatedView;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final View doneLayout;

    @NonNull
    public final LottieAnimationView doneAnimation;

    @NonNull
    public final TextView resultText;

    /**
     * rootLayout is the root LinearLayout itself, not a child, offered under a field name next to
     * the other views.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private ActivityJmOptimizeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = find(rootView, R.id.toolbar);
        this.topContainer = find(rootView, R.id.topContainer);
        this.bannerImage = find(rootView, R.id.bannerImage);
        this.contentLayout = find(rootView, R.id.contentLayout);
        this.cleaningLayout = find(rootView, R.id.cleaningLayout);
        this.cleaningAnimation = find(rootView, R.id.cleaningAnimation);
        this.animatedView = find(rootView, R.id.animatedView);
        this.progressText = find(rootView, R.id.progressText);
        this.doneLayout = find(rootView, R.id.doneLayout);
        this.doneAnimation = find(rootView, R.id.doneAnimation);
        this.resultText = find(rootView, R.id.resultText);
        // No lookup is done here: the root is reused, so rootLayout and getRoot always give the
        // same view.
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJmOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJmOptimizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the view is added after inflating, which needs a non-null
        // parent. Otherwise the parent only lends layout params.
        View root = inflater.inflate(R.layout.activity_jm_optimize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJmOptimizeBinding bind(@NonNull View rootView) {
        // Any root that is not a LinearLayout fails this cast.
        return new ActivityJmOptimizeBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

/*
 * Inflates or wraps the app-clear detail screen's layout and resolves its toolbar, list panel,
 * list, clean button and animation panel once. inflate hands the new tree to bind, which casts the
 * root to LinearLayout. The constructor then finds each child under that root through find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

/** View binding over R.layout.activity_app_clear_detail. */
public final class ActivityAppClearDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View listPanel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView cleanButton;

    @NonNull
    public final View lottiePanel;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * The ids carry a detail_ prefix and do not match the field names: recyclerView comes from
     * detail_list, and cleanButton from detail_clean.
     */
    private ActivityAppClearDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = find(rootView, R.id.detail_toolbar);
        this.listPanel = find(rootView, R.id.detail_list_panel);
        this.recyclerView = find(rootView, R.id.detail_list);
        this.cleanButton = find(rootView, R.id.detail_clean);
        this.lottiePanel = find(rootView, R.id.detail_lottie_panel);
        this.lottieView = find(rootView, R.id.detail_lottie);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppClearDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppClearDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params at inflate time. The view is added to it afterwards,
        // and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_clear_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppClearDetailBinding bind(@NonNull View rootView) {
        // bind fails with a cast error unless the given root is a LinearLayout.
        return new ActivityAppClearDetailBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

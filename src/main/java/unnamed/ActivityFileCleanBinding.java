/*
 * Inflates or wraps the file-clean screen's layout and resolves its top bar, back button, toolbar,
 * header, six category views and loading view once. inflate passes the new tree to bind, which
 * casts the root to FrameLayout. The constructor looks up every child by id through find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.sweep.ease.app.R;

/** View binding over R.layout.activity_file_clean. */
public final class ActivityFileCleanBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View topBar;

    @NonNull
    public final View backButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewGroup headerContainer;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final View firstCategory;

    @NonNull
    public final View secondCategory;

    @NonNull
    public final View thirdCategory;

    @NonNull
    public final View fourthCategory;

    @NonNull
    public final View fifthCategory;

    @NonNull
    public final View sixthCategory;

    @NonNull
    public final View loadingView;

    private ActivityFileCleanBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.topBar = find(rootView, R.id.topBar);
        this.backButton = find(rootView, R.id.backButton);
        this.toolbar = find(rootView, R.id.toolbar);
        this.headerContainer = find(rootView, R.id.headerContainer);
        this.headerImage = find(rootView, R.id.headerImage);
        // The six category fields are filled from ids av, aw, b9, b_, action_image and bp, in that
        // order. The field names give only the position, so which view is which category is
        // decided here.
        this.firstCategory = find(rootView, R.id.av);
        this.secondCategory = find(rootView, R.id.aw);
        this.thirdCategory = find(rootView, R.id.b9);
        this.fourthCategory = find(rootView, R.id.b_);
        this.fifthCategory = find(rootView, R.id.action_image);
        this.sixthCategory = find(rootView, R.id.bp);
        this.loadingView = find(rootView, R.id.loadingView);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent adds the view after inflating, so a true value needs a non-null parent.
        // With false, the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_file_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileCleanBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast fails.
        return new ActivityFileCleanBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

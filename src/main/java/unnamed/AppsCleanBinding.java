/*
 * Wraps the layout's LinearLayout root and its RecyclerView, which is looked up once at bind time.
 * Both inflate overloads end in bind, which calls the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sweep.ease.app.R;

/** View binding over R.layout.apps_clean. */
public final class AppsCleanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private AppsCleanBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The list is found once here, so later reads do no view search.
        this.recyclerView = find(rootView, R.id.recyclerView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppsCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppsCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, and parent only supplies layout parameters.
        // When attachToParent is true, addView attaches the view below, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.apps_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppsCleanBinding bind(@NonNull View rootView) {
        // The layout's root must be a LinearLayout, or this cast throws.
        return new AppsCleanBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

/*
 * Binds the function_recommend layout, whose root is a LinearLayout holding five child views. Both
 * inflate routes end in bind. The constructor looks each child up once and keeps the references
 * for the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;
import com.sweep.ease.app.R;

/** View binding over R.layout.function_recommend. */
public final class FunctionRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View container;

    @NonNull
    public final View backButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView nextButton;

    /**
     * Every child is resolved here, in field order, so later field reads do no lookup. What
     * happens for an id absent from the layout is up to BindingViews.find.
     */
    private FunctionRecommendBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.container = find(rootView, R.id.container);
        this.backButton = find(rootView, R.id.backButton);
        this.imageView = find(rootView, R.id.imageView);
        this.titleText = find(rootView, R.id.titleText);
        this.nextButton = find(rootView, R.id.nextButton);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns this layout's own root rather than
        // parent, while parent still supplies its LayoutParams. The root is then added by hand.
        View root = inflater.inflate(R.layout.function_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionRecommendBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the given view is not a LinearLayout.
        return new FunctionRecommendBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

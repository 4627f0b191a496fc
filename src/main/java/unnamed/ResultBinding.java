/*
 * Inflates or wraps R.layout.result and looks up each child view once, in the constructor, so
 * screens reach them as typed final fields. inflate always inflates without attaching, then adds
 * the root to the parent itself when asked. bind is the common end of both paths.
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
import com.sweep.ease.app.R;

/** View binding over R.layout.result. */
public final class ResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View headerLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final ViewGroup adContainer;

    @NonNull
    public final ImageView recommendIcon;

    @NonNull
    public final TextView recommendTitle;

    @NonNull
    public final TextView recommendDesc;

    @NonNull
    public final View recommendButton;

    /**
     * Every lookup goes through BindingViews.find; the fields are assigned once and never change.
     */
    private ResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.headerLayout = find(rootView, R.id.headerLayout);
        this.toolbar = find(rootView, R.id.toolbar);
        this.resultImage = find(rootView, R.id.resultImage);
        this.adContainer = find(rootView, R.id.adContainer);
        this.recommendIcon = find(rootView, R.id.recommendIcon);
        this.recommendTitle = find(rootView, R.id.recommendTitle);
        this.recommendDesc = find(rootView, R.id.recommendDesc);
        this.recommendButton = find(rootView, R.id.recommendButton);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, the root's XML layout params are not applied, because LayoutInflater
        // needs a parent to build them.
        View root = inflater.inflate(R.layout.result, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        return new ResultBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

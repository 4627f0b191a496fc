/*
 * Binds the cleaning screen's layout: a LinearLayout root holding a toolbar, a progress bar, two
 * texts for the scan path and the scanned size, and a list. Every view is looked up once, when the
 * binding is made. A layout missing any of them fails at once, not on first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sweep.ease.app.R;

/** View binding over R.layout.cleaning. */
public final class CleaningBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView scanPathText;

    @NonNull
    public final TextView scannedSizeText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each find throws, naming the missing id, so a built binding always holds all five views.
     */
    private CleaningBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = find(rootView, R.id.toolbar);
        this.progressBar = find(rootView, R.id.progressBar);
        this.scanPathText = find(rootView, R.id.scanPathText);
        this.scannedSizeText = find(rootView, R.id.scannedSizeText);
        this.recyclerView = find(rootView, R.id.recyclerView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CleaningBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the views with no parent; the caller adds getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CleaningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and added afterwards only when asked. The
        // binding always wraps the inflated layout's own root, never the parent.
        View root = inflater.inflate(R.layout.cleaning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CleaningBinding bind(@NonNull View rootView) {
        // The view must be the cleaning layout's LinearLayout root; any other type fails with a
        // ClassCastException.
        return new CleaningBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        return BindingViews.find(root, id);
    }
}

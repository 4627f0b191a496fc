/*
 * Binds the home cards layout, a LinearLayout holding six shortcut TextViews. bind looks each
 * child up itself and fails fast. The first id not found stops the lookups and raises a
 * NullPointerException naming that id, so no binding is built with a missing view. inflate goes
 * through the same bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sweep.ease.app.R;

/** View binding of layout {@code layout_home_cards}. */
public final class LayoutHomeCardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shortcut1;

    @NonNull
    public final TextView shortcut2;

    @NonNull
    public final TextView shortcut3;

    @NonNull
    public final TextView shortcut4;

    @NonNull
    public final TextView shortcut5;

    @NonNull
    public final TextView shortcut6;

    /**
     * Takes views that have already been found, so constructing never searches; only bind calls
     * it.
     */
    private LayoutHomeCardsBinding(@NonNull LinearLayout rootView, @NonNull TextView shortcut1, @NonNull TextView shortcut2, @NonNull TextView shortcut3, @NonNull TextView shortcut4, @NonNull TextView shortcut5, @NonNull TextView shortcut6) {
        this.rootView = rootView;
        this.shortcut1 = shortcut1;
        this.shortcut2 = shortcut2;
        this.shortcut3 = shortcut3;
        this.shortcut4 = shortcut4;
        this.shortcut5 = shortcut5;
        this.shortcut6 = shortcut6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root instead of parent, with
        // parent's layout params applied. addView then attaches the root.
        View root = inflater.inflate(R.layout.layout_home_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeCardsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // The labeled block gives all six checks one exit: a complete run returns from inside it,
        // and every break falls through to the error below.
        missingId: {
            id = R.id.shortcut_1;
            // ViewBindings.findChildViewById searches below the root, so the root's own id never
            // matches.
            TextView shortcut1 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut1 == null) {
                break missingId;
            }

            id = R.id.shortcut_2;
            TextView shortcut2 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut2 == null) {
                break missingId;
            }

            id = R.id.shortcut_3;
            TextView shortcut3 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut3 == null) {
                break missingId;
            }

            id = R.id.shortcut_4;
            TextView shortcut4 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut4 == null) {
                break missingId;
            }

            id = R.id.shortcut_5;
            TextView shortcut5 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut5 == null) {
                break missingId;
            }

            id = R.id.shortcut_6;
            TextView shortcut6 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut6 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutHomeCardsBinding((LinearLayout) rootView, shortcut1, shortcut2, shortcut3, shortcut4, shortcut5, shortcut6);
        }
        // getResourceName gives the full package:type/entry name. For the first check it ends in
        // id/shortcut_1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

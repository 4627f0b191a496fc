/*
 * Finds a required view under a binding's root by id; if the layout lacks it, throws a
 * NullPointerException naming the id's resource.
 */
package unnamed;

import android.view.View;

/** Looks up a view binding's views; a layout without one of them is a programming error. */
final class BindingViews {
    private BindingViews() {
    }

    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * setup makes the view visible and sets its content description, the text that screen readers
 * announce for it.
 */
package unnamed;

import android.view.View;

/** Shows a panel, labelled for accessibility with the given text. */
public class ViewHelper {
    public static void setup(View view, String label) {
        view.setVisibility(View.VISIBLE);
        view.setContentDescription(label);
    }
}

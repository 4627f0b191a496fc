/*
 * A null-safe wrapper: a null view is skipped without error, so callers can pass a view that may
 * be missing from the current layout.
 */
package unnamed;

import android.widget.TextView;

/** Sets a text view's text, when there is a view. */
public class TextUtil {
    public static void setText(TextView view, CharSequence text) {
        if (view != null) view.setText(text);
    }
}

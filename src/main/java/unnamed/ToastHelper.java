/*
 * Builds the toast from the application context rather than the one passed in. A null context, or
 * text that is null or empty, returns without showing anything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** A short toast; nothing shows for an empty text. */
public class ToastHelper {
    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}

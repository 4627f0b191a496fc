package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

// A short toast; an empty text shows nothing.
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Activity activity, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}

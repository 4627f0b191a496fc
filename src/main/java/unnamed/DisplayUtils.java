package unnamed;

import android.content.Context;

/** Screen sizes under the name the optimize screen uses ({@link ScreenUtil}). */
public class DisplayUtils extends ScreenUtil {
    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }
}

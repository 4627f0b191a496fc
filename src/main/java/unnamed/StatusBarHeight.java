package unnamed;

import android.content.Context;

/** The status bar height ({@link StatusBarUtil#getStatusBarHeight}). */
public class StatusBarHeight {
    public static int get(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}

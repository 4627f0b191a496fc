/*
 * Static helpers that act on an activity's window and decor view. setStatusBarColor and
 * setTransparent clear FLAG_TRANSLUCENT_STATUS and add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, because
 * the window paints a setStatusBarColor value only when it draws the bar background itself. The
 * system-UI flags are read, changed and written back, so flags that other code set survive each
 * call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar helpers: its height, its colour, light (dark-icon) mode and drawing the screen behind it. */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // The framework dimen is looked up by name at runtime. If no such resource exists, the id
        // is 0 and the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Paints the status bar with {@code color} darkened by {@code alpha} (0..255, 0 keeps the colour). */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blend(color, alpha));
    }

    /** Dark status bar icons (for a light background) when {@code light}, light icons otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Lays the screen out behind a transparent status bar (or back to a plain bar when false). */
    public static void setTransparent(Activity activity, boolean enabled) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN starts the content at the top of the screen, under
        // the bar. getStatusBarHeight gives the height to offset it by.
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (enabled) {
            decor.setSystemUiVisibility(flags | layout);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Disabling only removes the two layout flags. The transparent bar colour and the
            // window flags set earlier stay as they are.
            decor.setSystemUiVisibility(flags & ~layout);
        }
    }

    private static int blend(int color, int alpha) {
        // An alpha of 0 or less returns the colour unchanged, including its own alpha channel.
        if (alpha <= 0) return color;
        // a is the share of each channel that is kept. For example, alpha 51 gives a = 0.8, so red
        // 200 becomes (int)(160 + 0.5) = 160, and alpha 255 gives black. The +0.5 rounds to the
        // nearest value, and the result is always fully opaque.
        float a = 1 - alpha / 255f;
        return Color.argb(255, (int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
    }
}

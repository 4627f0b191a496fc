/*
 * Adds the screen height in pixels, read from the context's resource display metrics, to the
 * inherited helpers.
 */
package unnamed;

import android.content.Context;

import com.normelia.file.utils.DeviceUtils;

/** Screen sizes: {@link DeviceUtils} plus the height. */
public class ScreenUtil extends DeviceUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

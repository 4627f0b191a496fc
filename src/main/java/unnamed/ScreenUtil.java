package unnamed;

import android.content.Context;

/** Screen sizes: {@link DeviceUtils2} plus the height. */
public class ScreenUtil extends DeviceUtils2 {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

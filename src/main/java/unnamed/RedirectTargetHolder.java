/*
 * The target is null until it is assigned; getTarget only reads the field, so both ways always
 * give the same class.
 */
package unnamed;

import android.app.Activity;

/**
 * The screen that a reminder pop-up opens. The remind screens read it both as {@code getTarget()}
 * and as the field {@code target}; the app sets it when it starts.
 */
public class RedirectTargetHolder {
    public static Class<? extends Activity> target;

    public static Class<? extends Activity> getTarget() {
        return target;
    }
}

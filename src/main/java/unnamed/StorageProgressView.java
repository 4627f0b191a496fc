/*
 * A horizontal ProgressBar whose style is fixed in the constructor, so the layout does not have to
 * give one. setMaxNum rounds a float maximum to an int, and the two-argument setProgress animates
 * from the current value to the new one.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The file-manager tab's usage bar: moves to a value over a given time. */
public class StorageProgressView extends ProgressBar {

    public StorageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal);
    }

    public void setMaxNum(float max) {
        setMax(Math.round(max));
    }

    public void setProgress(int progress, int durationMillis) {
        // ObjectAnimator drives ProgressBar's own setProgress(int) through the "progress" property
        // name, stepping from getProgress() to the target. Each call starts a new animator.
        ObjectAnimator.ofInt(this, "progress", getProgress(), progress).setDuration(durationMillis).start();
    }
}

/*
 * apply builds two shapes with the same corners, one for each colour, and sets a state list of
 * them as the view's background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A rounded background for a text button: corner radii in dp (top-left, top-right, bottom-right,
 * bottom-left), one colour at rest and one while pressed.
 */
public class BackgroundStyler {
    public static void apply(Context context, TextView view, int[] radiiDp, int colorRes, int pressedColorRes) {
        StateListDrawable background = new StateListDrawable();
        // The pressed state goes first because a state list uses its first match, and the empty
        // state set below matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, shape(context, radiiDp, pressedColorRes));
        background.addState(new int[]{}, shape(context, radiiDp, colorRes));
        view.setBackground(background);
    }

    private static GradientDrawable shape(Context context, int[] radiiDp, int colorRes) {
        float density = context.getResources().getDisplayMetrics().density;
        // Eight floats hold an x and a y radius for each corner, and both get the same value, so
        // the corners are circular. With {8, 8, 0, 0} at density 2, the top corners get 16 px and
        // the bottom ones stay square.
        float[] radii = new float[8];
        // An array of fewer than four values leaves the remaining corners at 0, and values past
        // the fourth are ignored.
        for (int i = 0; i < 4 && i < radiiDp.length; i++) {
            radii[2 * i] = radii[2 * i + 1] = radiiDp[i] * density;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        return drawable;
    }
}

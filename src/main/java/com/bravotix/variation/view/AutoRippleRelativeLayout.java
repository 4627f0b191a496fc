/*
 * A RelativeLayout that is clickable, has a translucent white ripple background, and fakes a press
 * every 1.5 seconds while it is attached to a window. Attaching schedules the first ripple, and
 * each ripple reschedules itself. Detaching removes the pending callback, so the loop stops with
 * the view.
 */
package com.bravotix.variation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.widget.RelativeLayout;

/** A clickable overlay that plays a ripple from its centre by itself, again and again, to draw the eye. */
public class AutoRippleRelativeLayout extends RelativeLayout {
    private static final long PERIOD = 1500L;

    private final Runnable ripple = new Runnable() {
        @Override
        public void run() {
            // The hotspot is moved before the press so the ripple starts at the centre. Pressing
            // and releasing at once only plays the ripple; setPressed does not fire a click.
            drawableHotspotChanged(getWidth() / 2f, getHeight() / 2f);
            setPressed(true);
            setPressed(false);
            postDelayed(this, PERIOD);
        }
    };

    public AutoRippleRelativeLayout(Context context) {
        super(context);
        setClickable(true);
        // With neither content nor mask the ripple has no layer to bound it. An alpha of 64 of 255
        // gives about a quarter-opaque white.
        setBackground(new RippleDrawable(ColorStateList.valueOf(Color.argb(64, 255, 255, 255)), null, null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(ripple, PERIOD);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ripple);
        super.onDetachedFromWindow();
    }
}

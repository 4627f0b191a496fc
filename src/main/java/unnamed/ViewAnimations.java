/*
 * play makes the view visible even when it is not a Lottie view, but only Lottie views are started
 * and recorded. release cancels every recorded animation and empties the list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/** Plays Lottie animations (from an asset, when one is named) and stops them all on release. */
public class ViewAnimations {
    /**
     * Static and strong, so the views stay referenced until release. Playing the same view twice
     * adds it twice, and release then cancels it twice.
     */
    private static final List<LottieAnimationView> PLAYING = new ArrayList<>();

    public static void play(View view, String assetName) {
        view.setVisibility(View.VISIBLE);
        if (!(view instanceof LottieAnimationView)) return;
        LottieAnimationView animationView = (LottieAnimationView) view;
        // A null or empty name keeps whatever animation the view already has, such as one set in
        // its layout.
        if (!TextUtils.isEmpty(assetName)) animationView.setAnimation(assetName);
        animationView.playAnimation();
        PLAYING.add(animationView);
    }

    public static void release() {
        for (LottieAnimationView view : PLAYING) view.cancelAnimation();
        PLAYING.clear();
    }
}

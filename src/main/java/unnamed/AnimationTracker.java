package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

/** Keeps track of animators that must be played for a state transition. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnimationTracker {

  /**
   * Contains an animator and the states for which that animator should be used when confirming a
   * state.
   */
  static class AnimatorHolder {
    final int[] stateIds;
    final ValueAnimator animator;

    AnimatorHolder(int[] stateIds, ValueAnimator animator) {
      this.stateIds = stateIds;
      this.animator = animator;
    }
  }

  private final ArrayList<AnimatorHolder> animatorHolders = new ArrayList<>();

  @Nullable private AnimatorHolder currentHolder = null;

  @Nullable ValueAnimator runningAnimator = null;

  private final Animator.AnimatorListener animatorListener =
      new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          if (runningAnimator == animation) {
            runningAnimator = null;
          }
        }
      };

  public void addAnimation(int[] stateIds, ValueAnimator animator) {

    AnimatorHolder animatorHolder = new AnimatorHolder(stateIds, animator);

    animator.addListener(animatorListener);
    animatorHolders.add(animatorHolder);
  }
}

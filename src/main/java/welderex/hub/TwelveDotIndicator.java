/*
 * Builds a twelve-dot indicator whose dots share one 1200 ms alpha animation but start 100 ms
 * apart, so the flash moves from dot to dot.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.os.Build;

public final class TwelveDotIndicator extends AnimationTargetGroup {
    @Override
    public final AnimationTarget[] createChildren() {
        DotAnimator[] animators = new DotAnimator[12];
        for (int i = 0; i < animators.length; i++) {
            DotAnimator animator = new DotAnimator();
            animators[i] = animator;
            // On SDK 24 and up, the delays run from 0 to 1100 ms; below that, each delay is
            // shifted by -1200, e.g. dot 3 gets -900 instead of 300.
            if (Build.VERSION.SDK_INT >= 24) {
                animator.animationDelay = 100 * i;
            } else {
                animator.animationDelay = 100 * i - 1200;
            }
        }
        return animators;
    }

    public final class DotAnimator extends CircleAnimationTarget {
        /**
         * Each dot starts fully transparent.
         */
        public DotAnimator() { setAlpha(0); }

        @Override
        public final ValueAnimator createAnimation() {
            // Alpha stays 0 until 39% (468 ms), jumps to 255 at 40% (480 ms), then fades back to 0
            // by 1200 ms.
            float[] fractions = new float[] { 0f, 0.39f, 0.4f, 1f };
            KeyframeAnimatorBuilder animator = new KeyframeAnimatorBuilder(this);
            animator.addIntValues(
                    fractions,
                    AnimationTarget.ALPHA, new Integer[] {0, 0, 255, 0}
            );
            animator.duration = 1200L;
            animator.setPathInterpolator(fractions);
            return animator.build();
        }
    }
}

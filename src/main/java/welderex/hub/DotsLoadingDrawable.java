/*
 * Loading animation made of three circle targets in a row. Each one scales from 0 to 1 and back to
 * 0 over a 1400 ms cycle. The second and third start 160 ms and 320 ms after the first.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class DotsLoadingDrawable extends AnimationTargetGroup {
    public final class DotAnimator extends CircleAnimationTarget {
        public DotAnimator() {
            setScale(0.0F);
        }

        @Override
        public final ValueAnimator createAnimator() {
            float[] fractions = {0.0F, 0.4f, 0.8f, 1.0f};
            KeyframeAnimatorBuilder keyframeAnimatorBuilder = new KeyframeAnimatorBuilder(this);
            // The scale keyframes sit at fractions 0, 0.4, 0.8 and 1. A circle reaches full size
            // at 560 ms, shrinks back to 0 by 1120 ms, and stays at 0 for the last 280 ms.
            keyframeAnimatorBuilder.addFloatValues(fractions, AnimationTarget.SCALE, new Float[]{0.0F, 1.0F, 0.0F, 0.0F});
            keyframeAnimatorBuilder.duration = 1400L;
            keyframeAnimatorBuilder.setPathInterpolator(fractions);
            return keyframeAnimatorBuilder.build();
        }
    }

    @Override
    public final AnimationTarget[] createDots() {
        return new AnimationTarget[]{new DotAnimator(), new DotAnimator(), new DotAnimator()};
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect bounds = AnimationTarget.clipSquare(rect);
        // Each circle gets a square cell a quarter of the bounds width on a side, and width here
        // is half of that side. For a 240 px square, width is 30, so each cell is 60 px tall
        // around the centre and starts at left plus 0, 80 or 160.
        int width = bounds.width() / 8;
        int centerY = bounds.centerY() - width;
        int centerY2 = bounds.centerY() + width;
        for (int i = 0; i < getChildCount(); i++) {
            int left = bounds.width() * i / 3 + bounds.left;
            getChildAt(i).setDrawBounds(left, centerY, width * 2 + left, centerY2);
        }
    }

    @Override
    public final void setAnimationDelays(AnimationTarget... animationTargets) {
        // Expects at least three targets. Index 0 is left unchanged here.
        animationTargets[1].animationDelay = 160;
        animationTargets[2].animationDelay = 320;
    }
}

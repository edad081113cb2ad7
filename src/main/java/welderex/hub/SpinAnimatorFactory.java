/*
 * Builds a 1200 ms keyframe animator that flips the sprite. In the first half X rotates to -180
 * while Y stays at 0; in the second half Y rotates to -180 while X holds.
 */
package welderex.hub;

import android.animation.ValueAnimator;

public final class SpinAnimatorFactory extends AnimatedSprite
{
    @Override
    public final ValueAnimator createAnimator() {
        final float[] values = { 0.0f, 0.5f, 1.0f };
        final KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
        builder.addIntValues(values, AnimationTarget.ROTATE_X, new Integer[] { 0, -180, -180 });
        final Integer[] values2 = new Integer[3];
        values2[0] = 0;
        values2[1] = 0;
        values2[2] = -180;
        builder.addIntValues(values, AnimationTarget.ROTATE_Y, values2);
        builder.duration = 1200L;
        builder.setPathInterpolator(values);
        return builder.build();
    }
}

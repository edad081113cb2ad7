/*
 * Describes a one-second pulse: scale grows from 0 to 1 by 70% of the run and then holds, while
 * alpha falls from 255 to 178 at that point and reaches 0 at the end.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

public final class PulseAnimatorSpec extends AnimatorSpec {
    public PulseAnimatorSpec() {
        setProgress(0.0f);
    }

    @Override
    public final ValueAnimator createAnimator() {
        // The same three key times drive both value tracks and the interpolator, so every value
        // array needs exactly three entries.
        float[] fArr = {0.0f, 0.7f, 1.0f};
        AnimatorBuilder animatorBuilder = new AnimatorBuilder(this);
        animatorBuilder.addFloatValues(fArr, AnimationTarget.SCALE, new Float[]{Float.valueOf(0.0f), Float.valueOf(1.0f), Float.valueOf(1.0f)});
        // At key time 0.7 alpha is 178, about 70% of full opacity.
        animatorBuilder.addIntValues(fArr, AnimationTarget.ALPHA, new Integer[]{255, 178, 0});
        animatorBuilder.duration = 1000L;
        PathInterpolatorHolder pathInterpolatorHolder = new PathInterpolatorHolder(new PathInterpolator(0.21f, 0.53f, 0.56f, 0.8f));
        pathInterpolatorHolder.keyTimes = fArr;
        animatorBuilder.interpolator = pathInterpolatorHolder;
        return animatorBuilder.build();
    }
}

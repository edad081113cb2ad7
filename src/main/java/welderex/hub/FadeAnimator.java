/*
 * Sprite animation that grows from scale 0 to full size while fading from opaque to transparent
 * over one second.
 */
package welderex.hub;

import android.animation.ValueAnimator;

public final class FadeAnimator extends SpriteDrawable {
    public FadeAnimator() {
        // Starts at scale 0, so nothing shows before the animation begins.
        setScale(0.0F);
    }

    @Override
    public final ValueAnimator createAnimator() {
        float fractions[] = new float[2];
        fractions[0] = 0.0f;
        fractions[1] = 1.0f;

        KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
        Float[] scaleValues = new Float[2];
        scaleValues[0] = 0.0f;
        scaleValues[1] = 1.0f;
        builder.addFloatValues(fractions, AnimationTarget.SCALE, scaleValues);
        Integer[] alphaValues = new Integer[2];
        alphaValues[0] = 255;
        alphaValues[1] = 0;
        builder.addIntValues(fractions, AnimationTarget.ALPHA, alphaValues);
        builder.duration = 1000L;
        // The same two-point fraction array also defines the path interpolator.
        builder.setPathInterpolator(fractions);
        return builder.build();
    }
}

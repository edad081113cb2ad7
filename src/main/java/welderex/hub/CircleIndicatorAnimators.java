/*
 * Builds twelve circle animators for a loading indicator. Each circle scales from 0 up to full
 * size and back down over 1200 ms, and the circles start at staggered times.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.os.Build;

public final class CircleIndicatorAnimators extends IndicatorContainer {
	@Override
	public final AnimationTarget[] createAnimators() {
		AnimationTarget[] animators = new CircleAnimator[12];
		for (int i = 0; i < animators.length; i++) {
			CircleAnimator animator = new CircleAnimator();
			animators[i] = animator;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// Circle i starts i*100 ms later than circle 0, so circle 3 starts at 300 ms and
				// the twelve starts span one 1200 ms cycle.
				animator.delay = (i * 100);
			}
			else {
				// Below API 24 the delay is shifted back by one full cycle
				animator.delay = (i * 100 - 1200);
			}
		}
		return animators;
	}

	public final class CircleAnimator extends CircleShape {
		public CircleAnimator() {
			// Each circle starts at scale 0, so it stays invisible until its animation scales it
			// up.
			setScale(0.0F);
		}

		@Override
		public final ValueAnimator createAnimator() {
			// The keyframes are the start, halfway and end points, and they carry scales 0, 1 and
			// 0.
			float[] keyframes = new float[] {0, 0.5F, 1};
			KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
			builder.addFloatValues(
					keyframes,
					AnimationTarget.SCALE,
					new Float[] {0.0F, 1.0F, 0.0F}
			);
			builder.duration = 1200L;
			builder.setPathInterpolator(keyframes);
			return builder.build();
		}
	}
}

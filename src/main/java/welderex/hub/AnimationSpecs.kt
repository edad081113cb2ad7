/*
 * Static helpers for duration-based vectorized animation specs: the two duration functions compute
 * nanoseconds from the spec's own delay and duration, while endVelocity and isInfinite pass the
 * spec and vectors straight to AnimationVectors and AnimationSpecHelper.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

class AnimationSpecs<V : AnimationVector> {
    companion object {
        @JvmStatic
        fun totalDurationNanos(
            spec: VectorizedDurationBasedAnimationSpec<*>,
            initialValue: AnimationVector,
            targetValue: AnimationVector,
            initialVelocity: AnimationVector
        ): Long {
            val delayMillis = spec.delayMillis
            // The delay is added before scaling milliseconds to nanoseconds, so durationMillis 300
            // with delayMillis 100 gives 400 * 1000000 = 400000000; the values and velocity passed
            // in do not affect the result.
            return (spec.durationMillis + delayMillis) * 1000000L
        }

        @JvmStatic
        fun delayedDurationNanos(
            spec: VectorizedDurationBasedAnimationSpec<*>,
            initialValue: AnimationVector,
            targetValue: AnimationVector,
            initialVelocity: AnimationVector
        ): Long {
            // The delay is included here as well, so this returns exactly what totalDurationNanos
            // returns.
            return totalDurationNanos(spec, initialValue, targetValue, initialVelocity)
        }

        @JvmStatic
        fun endVelocity(
            spec: VectorizedDurationBasedAnimationSpec<*>,
            initialValue: AnimationVector,
            targetValue: AnimationVector,
            initialVelocity: AnimationVector
        ): AnimationVector {
            return AnimationVectors.endVelocity(
                spec,
                initialValue,
                targetValue,
                initialVelocity
            )
        }

        @JvmStatic
        fun isInfinite(spec: VectorizedDurationBasedAnimationSpec<*>): Boolean {
            return AnimationSpecHelper.isInfinite(spec)
        }
    }
}

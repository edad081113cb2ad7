/*
 * Small helpers around a Compose FloatAnimationSpec. One pair returns the velocity the spec
 * reports when its duration ends. The other pair wraps the spec as a vectorized spec for an
 * AnimationVector type.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec

object FloatAnimationSpecs {

    fun velocityAtDuration(
        spec: FloatAnimationSpec,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // The total duration for these start, target and velocity values is used as the play time,
        // so the result is the velocity at the end of the animation.
        val duration = spec.getDurationNanos(initialValue, targetValue, initialVelocity)
        return spec.getVelocityFromNanos(duration, initialValue, targetValue, initialVelocity)
    }

    fun <V : AnimationVector> vectorizeSpec(spec: FloatAnimationSpec, converter: TwoWayConverter<Float, V>): VectorizedAnimationSpec<V> {
        // Delegates to the spec's own vectorize with the given converter.
        return spec.vectorize(converter)
    }

    fun <V : AnimationVector> createVectorizedSpec(spec: FloatAnimationSpec, converter: TwoWayConverter<Float, V>): VectorizedFloatAnimationSpec<V> {
        return VectorizedFloatAnimationSpec(spec)
    }

    fun velocityOf(spec: FloatAnimationSpec, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        return velocityAtDuration(spec, initialValue, targetValue, initialVelocity)
    }

    fun <V : AnimationVector> vectorizeFloatSpec(spec: FloatAnimationSpec, converter: TwoWayConverter<Float, V>): VectorizedFloatAnimationSpec<V> {
        return createVectorizedSpec(spec, converter)
    }
}

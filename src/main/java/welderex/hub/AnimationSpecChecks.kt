/*
 * Thin wrappers around animation-spec helpers: evaluateVector forwards to AnimationVectors, and
 * isInfiniteSpec forwards to isInfinite, which returns false for every spec.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

internal object AnimationSpecChecks {

    fun <V : AnimationVector> isInfinite(spec: VectorizedFiniteAnimationSpec<V>): Boolean {
        return false
    }

    fun <V : AnimationVector> evaluateVector(spec: VectorizedFiniteAnimationSpec<V>, v0: V, v1: V, v2: V): V{
        return AnimationVectors.evaluateVector(spec, v0, v1, v2)
    }

    fun <V : AnimationVector> isInfiniteSpec(spec: VectorizedFiniteAnimationSpec<V>): Boolean {
        return isInfinite(spec)
    }
}

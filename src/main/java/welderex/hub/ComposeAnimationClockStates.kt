/*
 * Bridges a call with default arguments to the clock's setStateParameters, swapping in null as the
 * end state when the mask says it was left out.
 */
package welderex.hub

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.ui.tooling.animation.clock.ComposeAnimationClock
import androidx.compose.ui.tooling.animation.states.ComposeAnimationState

class ComposeAnimationClockStates<T : ComposeAnimation, TState : ComposeAnimationState> {
    companion object {
        // Default-argument bridge for setStateParameters; bit 2 of the mask means the end state was left out.
        @JvmStatic
        fun setStateParametersDefault(
            clock: ComposeAnimationClock<*, *>,
            startState: Any,
            endState: Any?,
            mask: Int,
            marker: Any?
        ) {
            // Any non-null marker is rejected, since super calls are not handled here.
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStateParameters")
            }
            // With mask 2 or 3, null is passed whatever endState holds. With mask 0, endState
            // passes through unchanged.
            clock.setStateParameters(startState, if (mask and 2 != 0) null else endState)
        }
    }
}

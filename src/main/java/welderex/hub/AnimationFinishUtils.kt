/*
 * Decides whether an animation has finished by checking that its total duration is no longer than
 * a play time given in nanoseconds.
 */
package welderex.hub

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector

/**
 * Utils about whether an animation is finished.
 *
 * @suppress
 */
public class AnimationFinishUtils<T, V : AnimationVector> {
    companion object {
        @JvmStatic
        fun isFinished(anim: Animation<*, *>, playTimeNanos: Long): Boolean =
            anim.durationNanos <= playTimeNanos

        /**
         * Delegates to isFinished, so a play time equal to the duration already counts as done.
         */
        @JvmStatic
        fun isDoneFromStart(anim: Animation<*, *>, playTimeNanos: Long): Boolean =
            isFinished(anim, playTimeNanos)
    }
}

/*
 * Returns the MotionDurationScale context key and ignores the receiver it is passed.
 */
package welderex.hub

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

object MotionDurationKeys {
    @JvmStatic
    fun getKey(receiver: MotionDurationScale): CoroutineContext.Key<*> = MotionDurationScale.Key
}

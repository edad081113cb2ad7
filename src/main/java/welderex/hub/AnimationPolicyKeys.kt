/*
 * Extension helpers that return InfiniteAnimationPolicy.Key, the key for finding an infinite
 * animation policy in a coroutine context.
 */
package welderex.hub

import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.CoroutineContext

internal object AnimationPolicyKeys {

    fun InfiniteAnimationPolicy.getDefaultKey(): CoroutineContext.Key<*> =
        InfiniteAnimationPolicy.Key

    fun InfiniteAnimationPolicy.getPolicyKey(): CoroutineContext.Key<*> =
        getDefaultKey()
}

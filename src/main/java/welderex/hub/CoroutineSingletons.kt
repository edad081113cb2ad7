/*
 * Declares three internal enum markers for coroutine states, published for use from inline code.
 */
package welderex.hub

import kotlin.PublishedApi
import kotlin.SinceKotlin

@SinceKotlin("1.3")
@PublishedApi
internal enum class CoroutineSingletons { COROUTINE_SUSPENDED,  UNDECIDED,  RESUMED }

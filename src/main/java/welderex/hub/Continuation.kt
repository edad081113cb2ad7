/*
 * Takes a Result through resumeWith and exposes its CoroutineContext.
 */
package welderex.hub

import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3") public
interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}

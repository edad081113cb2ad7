/*
 * A continuation base that keeps its coroutine context and caches the interceptor-wrapped form of
 * itself. intercepted() asks the context's ContinuationInterceptor once and stores the answer,
 * which is this itself when there is no interceptor. releaseIntercepted() hands a wrapped
 * continuation back to that interceptor, then sets the cache to zk0.b.
 */
package welderex.hub

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

@SinceKotlin("1.3")
internal abstract class CoroutineContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : gw(completion) {
    /**
     * Throws if the stored context is null, for example when built with a null completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Takes the context from completion, so a null completion gives a null context.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * The first call decides the value and every later call returns the cached one until
     * releaseIntercepted() replaces it.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(
                this
            )
                ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when the cache is empty or holds this, since no interceptor wrapped
        // it then.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = zk0.b
    }
}

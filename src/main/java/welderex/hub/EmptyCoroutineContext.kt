/*
 * A coroutine context that holds no elements: lookups return null, folds return the initial value
 * unchanged, and removing a key returns the same object.
 */
package welderex.hub

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
public object EmptyCoroutineContext : CoroutineContext, Serializable {

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    /**
     * Returning the argument unchanged makes this context the identity for addition, so empty plus
     * ctx equals ctx.
     */
    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    public override fun hashCode(): Int = 0

    public override fun toString(): String = "EmptyCoroutineContext"
}

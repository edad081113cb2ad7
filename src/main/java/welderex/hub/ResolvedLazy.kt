/*
 * LazyValue that reports itself initialized at once and whose value is null cast to T.
 */
package welderex.hub

import java.io.Serializable

class ResolvedLazy<T> : LazyValue<T>, Serializable {
    @Suppress("UNCHECKED_CAST")
    override val value: T = null as T

    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}

/*
 * Exposes a value together with a check of whether it has been initialized yet.
 */
package welderex.hub

interface LazyValue2<T> {
    val value: T
    fun isInitialized(): Boolean
}

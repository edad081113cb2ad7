/*
 * Computes a value on first read, caches it and then drops the initializer so it can be released;
 * later reads return the cached result.
 */
package welderex.hub

import java.io.Serializable

class LazyValue<T>(initializer: () -> T): Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * The sentinel tells "not computed yet" apart from a computed null, so a null result is cached
     * like any other value.
     */
    private var storedValue: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val storedValue = this.storedValue
            if (storedValue !== UninitializedValue) return storedValue as T

            val initializer = initializer!!
            // If initializer() throws, the sentinel and the initializer both stay in place, so the
            // next read tries again.
            this.storedValue = initializer()
            this.initializer = null

            return this.storedValue as T
        }

    override fun isInitialized() = storedValue !== UninitializedValue

    /**
     * Reads value only once it is initialized, so printing never triggers the computation.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}

/** 尚未计算的标记值 */
internal object UninitializedValue

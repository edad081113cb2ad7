/*
 * Thread-safe lazy value built on double-checked locking. A volatile field holds a marker until a
 * value exists. The initializer runs under a lock on this object and is dropped after it succeeds,
 * so it completes at most once.
 */
package welderex.hub

import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var _value: Any? = UninitializedMarker

    private val lock = this

    override val value: T
        get() {
            val _v1 = _value

            // The fast path reads the volatile field once and returns without locking once a value
            // is set.
            if (_v1 !== UninitializedMarker) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value

                // The field is checked again inside the lock because another thread may have
                // stored the value while this one waited.
                if (_v2 !== UninitializedMarker) {
                    @Suppress("UNCHECKED_CAST") _v2 as T
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedMarker

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/*
 * Backs AbstractRandom's impl with a ThreadLocal whose initialValue creates a fresh
 * java.util.Random the first time each thread reads it.
 */
package welderex.hub

import java.util.Random

/**
 * Provides a java.util.Random per thread.
 */
class PlatformRandom : AbstractRandom() {
    private val implStorage = RandomThreadLocal()

    override val impl: Random
        get() = implStorage.get()

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}

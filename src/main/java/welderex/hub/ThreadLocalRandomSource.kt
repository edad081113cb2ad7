/*
 * Fetches the current thread's ThreadLocalRandom on every call, so each thread draws from its own
 * generator.
 */
package welderex.hub

import java.util.concurrent.ThreadLocalRandom

/** Provides access to [ThreadLocalRandom] as [kotlin.random.Random] implementation. */
class ThreadLocalRandomSource : AbstractRandom() {

    /**
     * Throws IllegalArgumentException when from is not less than until.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override fun getRandom(): java.util.Random = ThreadLocalRandom.current()
}

/*
 * Adapts a java.util.Random to kotlin.random.Random. Each call asks getRandom() for the generator,
 * so a subclass can return a different instance per call.
 */
package welderex.hub

import kotlin.random.Random

abstract class AbstractRandom : Random() {

    // 取 nextInt() 的高 bitCount 位，bitCount 为 0 时结果为 0
    public override fun nextBits(bitCount: Int): Int {
        // The mask is needed because for bitCount 0 the JVM shift is 32 mod 32, which is 0,
        // leaving the full int. For bitCount 5, -5 shr 31 is all ones and ushr 27 keeps the top 5
        // bits.
        return (-bitCount shr 31) and (getRandom().nextInt() ushr (32 - bitCount))
    }

    public override fun nextInt(): Int {
        return getRandom().nextInt()
    }

    public override fun nextInt(until: Int): Int {
        return getRandom().nextInt(until)
    }

    public override fun nextLong(): Long {
        return getRandom().nextLong()
    }

    abstract fun getRandom(): java.util.Random

    public override fun nextFloat(): Float {
        return getRandom().nextFloat()
    }

}

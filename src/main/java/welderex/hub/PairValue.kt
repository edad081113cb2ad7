/*
 * Serializable pair whose first and second simply read a and b.
 */
package welderex.hub

import java.io.Serializable

data class PairValue<A, B>(val a: A, val b: B) : Serializable {
    val first: A get() = a
    val second: B get() = b

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairValue<*, *>) return false
        if (a != other.a) return false
        if (b != other.b) return false
        return true
    }

    /**
     * A null component hashes as 0, so (null, 5) hashes to 31 * 0 + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = a?.hashCode() ?: 0
        result = 31 * result + (b?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "($a, $b)"

}

/*
 * Returns the same Size2 for every continuation passed in. Equality and hash depend only on that
 * value, so wrappers of equal sizes compare equal.
 */
package welderex.hub

class ValueWrapper(val value: Size2) : ResultCallback3 {
    override fun onResult(t: BitmapLoadContinuation): Size2? {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueWrapper) return false
        if (value != other.value) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}

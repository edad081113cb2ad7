/*
 * A mutable set view over the keys of an IndexedHashMap, where size, lookups, iteration and
 * removal all go straight to that map. Changes made through the set show in the map, and changes
 * to the map show in the set.
 */
package welderex.hub

import java.io.Serializable

class MapKeySet<E> constructor(
    val map: IndexedHashMap<E, *>
) : AbstractMutableSet<E>(), Serializable {
    override val size: Int
        get() = map.keyCount

    override fun add(element: E): Boolean =
        if (map.addKey(element) >= 0)
            true
        else
            false

    override fun addAll(elements: Collection<E>): Boolean {
        // The mutability check runs before the inherited bulk loop, so it happens even when the
        // collection is empty.
        map.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        // Clearing the set clears the whole map, values included.
        map.clear()
    }

    override fun contains(element: E): Boolean =
        map.containsKey(element)

    override fun isEmpty(): Boolean =
        map.isEmpty()

    override fun iterator(): MutableIterator<E> =
        IndexedHashMap.KeysIterator(map)

    override fun remove(element: E): Boolean {
        map.checkIsMutable()
        val old = map.findKey(element)
        if (old < 0)
            return false
        map.removeKeyAt(old)
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * The no-argument form builds its own empty backing map.
     */
    constructor() : this(map = IndexedHashMap<E, Any?>()) {
    }
}

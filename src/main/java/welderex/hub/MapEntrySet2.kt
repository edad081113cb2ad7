/*
 * Mutable entry-set view over a BackingHashMap. Size, lookups, iteration and removals all read or
 * change the map itself, while adding entries is unsupported. Removals first call the map's
 * checkMutable, and an entry matches only when both the key and the stored value agree.
 */
package welderex.hub

internal class MapEntrySet2<K, V> internal constructor(
    private val backingMap: BackingHashMap<K, V>
) : Set2<MutableMap.MutableEntry<K, V>>() {
    /**
     * Adding through this view always throws UnsupportedOperationException; addAll below does the
     * same.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override val size: Int
        get() = backingMap.entryCount

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return removeEntry(element)
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return backingMap.containsAllEntries(elements)
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return BackingHashMap.EntryIterator(backingMap)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkMutable()
        return super.removeAll(elements)
    }

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        return containsEntry(element)
    }

    /**
     * Any element that is not a map entry is simply not contained, with no exception.
     */
    private fun containsEntry(element: Any?): Boolean {
        if (element !is MutableMap.MutableEntry<*, *>) {
            return false
        }
        @Suppress("UNCHECKED_CAST")
        return backingMap.containsEntry(element as Map.Entry<K, V?>)
    }

    private fun removeEntry(element: Any?): Boolean {
        if (element !is MutableMap.MutableEntry<*, *>) {
            return false
        }
        backingMap.checkMutable()
        @Suppress("UNCHECKED_CAST")
        val index: Int = backingMap.indexOfKey(element.key as K)
        // The entry is removed only if its key is present and its value equals the stored one.
        // With the map holding a=1, removing (a, 2) returns false and leaves the map unchanged.
        if (index >= 0 && backingMap.valueArray!![index] == element.value) {
            backingMap.removeEntryAt(index)
            return true
        }
        return false
    }
}

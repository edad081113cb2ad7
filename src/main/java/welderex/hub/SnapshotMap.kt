/*
 * Mutable map contract that adds a snapshot call returning Any?.
 */
package welderex.hub

interface SnapshotMap<K, V> : MutableMap<K, V> {
    fun snapshot(): Any?
}

/*
 * A list whose get passes each index through elementIndex(index, this) before reading items.
 */
package welderex.hub

class CyclicList<T>(val items: List<T>) : ListBase<T>() {

    override val size: Int get() = items.size

    override fun get(index: Int) = items[elementIndex(index, this)]

}

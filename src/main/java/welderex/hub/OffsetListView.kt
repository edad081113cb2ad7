package welderex.hub

import java.util.RandomAccess

/** Read-only view of [list] that exposes [size] elements starting at [offset]. */
internal class OffsetListView<E> constructor(list: List<E>) : AbstractList<E>(), RandomAccess {
    private val list = list
    private var offset = 0
    override var size = 0
        get() = field

    override operator fun get(index: Int): E {
        // Index is checked against size before offset is added, so reads never leave the exposed
        // window.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return list[offset + index]
    }
}

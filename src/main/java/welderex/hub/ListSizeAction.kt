package welderex.hub

/**
 * Returns the list's current size each time it is invoked.
 */
class ListSizeAction(val list: List<String>) : () -> Int {

    override fun invoke() = list.size
}

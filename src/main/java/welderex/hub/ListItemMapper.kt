/*
 * Treats its argument as a Number index, looks up that item and returns mapper applied to it.
 */
package welderex.hub

class ListItemMapper(
    private val mapper: (Any) -> Any,
    private val items: List<Any>
) : (Any) -> Any {

    override fun invoke(index: Any): Any {
        return mapper(items[(index as Number).toInt()])
    }

}

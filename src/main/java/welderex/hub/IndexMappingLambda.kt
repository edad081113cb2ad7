/*
 * Applies transform to the element of items at the given index.
 */
package welderex.hub

class IndexMappingLambda(val transform: (Any?) -> Any?, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}

/*
 * Turns a list into an index function that returns transform(items[index]).
 */
package welderex.hub

class IndexedListMapper(
    private val transform: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}

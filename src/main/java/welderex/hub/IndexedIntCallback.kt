/*
 * Passes each result, converted to Int, together with the fixed index; a result that is not a
 * Number throws.
 */
package welderex.hub

class IndexedIntCallback(
    private val callback: (Int, Int) -> Unit,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        callback(index, (result as Number).toInt())
    }

}

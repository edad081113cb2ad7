/*
 * A shared, stateless predicate that returns true only when its argument is null.
 */
package welderex.hub

internal object NullCheckPredicate : (Any?) -> Boolean {
    override fun invoke(s: Any?): Boolean {
        return s == null
    }
}

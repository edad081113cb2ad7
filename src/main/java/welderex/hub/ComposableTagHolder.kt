/*
 * Keeps a lazily computed simple name of its own class in its companion.
 */
package welderex.hub

class ComposableTagHolder {
    companion object {
        private val classNameLazy = lazy { ComposableTagHolder::class.simpleName }
    }
}

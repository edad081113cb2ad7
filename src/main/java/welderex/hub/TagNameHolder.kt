/*
 * Exposes the simple class name of TagNameHolder through a shared accessor instance, computed
 * lazily once.
 */
package welderex.hub

class TagNameHolder {
    class TagNameAccessor {

        fun getTagName(): String {
            return tag
        }
    }

    companion object {
        val instance = TagNameAccessor()
        private val tag: String by lazy {
            TagNameHolder::class.java.simpleName
        }
    }
}

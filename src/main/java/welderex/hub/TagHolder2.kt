/*
 * Exposes this class's simple name as a tag. It is computed lazily once and shared through the
 * companion.
 */
package welderex.hub

/**
 * 在方法内提供静态 TAG
 *
 * TagHolder2.getTagName()
 */
class TagHolder2 {
    companion object {
        internal val tagName by lazy { TagHolder2::class.java.simpleName }
        fun getTagName(): String {
            return tagName
        }
    }
}

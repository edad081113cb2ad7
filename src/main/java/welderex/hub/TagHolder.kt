/*
 * Holds a zero constant and a private lazy class-name tag.
 */
package welderex.hub

object TagHolder {
    const val NONE = 0

    private val tagSupplierLazy: Lazy<String> = lazy { TagHolder::class.java.simpleName }
}

/*
 * Supplies QqShareHelper's simple class name as the lazy initializer of its log tag.
 */
package welderex.hub

object TagSupplier : () -> String {
    override fun invoke(): String {
        return QqShareHelper::class.java.simpleName
    }
}

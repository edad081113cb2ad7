/*
 * Supplies DbSchemaTags' simple class name as the lazy initializer of its log tag.
 */
package welderex.hub

object ClassNameSupplier : () -> String {

    override fun invoke(): String {
        return DbSchemaTags::class.java.simpleName
    }
}

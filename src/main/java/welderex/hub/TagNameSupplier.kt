/*
 * Supplies LogTags5's simple class name as the lazy initializer of its TAG.
 */
package welderex.hub

object TagNameSupplier : () -> String {

    override fun invoke(): String {
        return LogTags5::class.java.simpleName
    }
}

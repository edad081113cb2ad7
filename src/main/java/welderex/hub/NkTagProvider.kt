/*
 * Supplies FrameworkDatabaseHelper's simple class name for use as a log tag.
 */
package welderex.hub

object NkTagProvider : () -> String {
    override fun invoke(): String {
        return FrameworkDatabaseHelper::class.java.simpleName
    }
}

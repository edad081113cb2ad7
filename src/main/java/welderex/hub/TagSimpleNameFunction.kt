/*
 * Supplies "LogTags4", the simple class name, for LogTags4's lazy TAG.
 */
package welderex.hub

object TagSimpleNameFunction : () -> String {
    override fun invoke(): String = LogTags4::class.java.simpleName
}

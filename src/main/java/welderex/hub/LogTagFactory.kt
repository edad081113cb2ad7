/*
 * Supplies the simple class name of LogTags as a log tag.
 */
package welderex.hub

object LogTagFactory : () -> String {
	override fun invoke(): String {
		return LogTags::class.java.simpleName
	}
}

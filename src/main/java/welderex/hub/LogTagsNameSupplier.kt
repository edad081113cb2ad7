/*
 * Supplies the simple class name that LogTags uses lazily as its tag.
 */
package welderex.hub

internal object LogTagsNameSupplier : () -> String {
	override fun invoke(): String {
		return LogTags::class.java.simpleName
	}
}

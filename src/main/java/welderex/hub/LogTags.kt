package welderex.hub

internal class LogTags {
	companion object {
		/**
		 * Computed once on first access from LogTagsNameSupplier.
		 */
		internal val tagName: String by lazy(LogTagsNameSupplier)
	}
}

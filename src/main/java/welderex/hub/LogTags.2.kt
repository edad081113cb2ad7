package welderex.hub

object LogTags {
	/**
	 * Computed on first access, then reused; the value is "LogTags".
	 */
	val lazyTag: Lazy<String> = lazy(LogTagFactory)
}

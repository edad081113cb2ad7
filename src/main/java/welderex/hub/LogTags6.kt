package welderex.hub

object LogTags6 {
    /**
     * Resolves to "LogTags6" once, on the first read of tag.
     */
    private val lazyTag = lazy { LogTags6::class.java.simpleName }

    val tag: String by lazyTag
}

package welderex.hub

object LogTags4 {
    /**
     * Computed once on first read; the value is "LogTags4".
     */
    val TAG by lazy(TagSimpleNameFunction)

    object Companion {
        // Returns the same lazily computed tag as TAG.
        fun getTAG() = TAG
    }
}

package welderex.hub

/** 生词本（收藏） */
object VocabularyBook {
    /** 单词/例句是否已加入生词本 */
    @JvmStatic
    fun isAdded(uwid: String?): Boolean = CollectionDbHelper.isCollected(uwid)
}

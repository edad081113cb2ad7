package welderex.hub

/** 单词收藏的数据库操作，转到 FavoriteRepository */
object CollectionDbHelper {
    /** 保存单词的熟悉度 */
    @JvmStatic
    fun updateFamiliar(uwid: String, level: String) = FavoriteRepository.saveFamiliarLevel(uwid, level)

    @JvmStatic
    fun isCollected(uwid: String?): Boolean = FavoriteRepository.isWordInCollection(uwid)

    /** 收藏到 fid 收藏夹，type 1 为单词、5 为例句/词组 */
    @JvmStatic
    fun addCollection(type: Int, fid: Int, uwid: String?) = FavoriteRepository.addCollectionWord(type, fid, uwid)
}

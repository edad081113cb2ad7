package welderex.hub

/** 新建收藏夹（负数 fid）同步后的 fid（单词本 id）；未同步时为 null，见 FidRemap */
object LocalWordBookIdMap {
    @JvmStatic
    fun localWordBookID(fid: Int): Int? = FidRemap.map(fid)
}

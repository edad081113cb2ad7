package welderex.hub

/** 词条收藏状态的查询入口（按 uwid） */
class FavoriteManager private constructor() {

    fun isFavorite(uwid: String?): Boolean = FavoriteRepository.isCollected(uwid)

    companion object {
        val instance: FavoriteManager by lazy { FavoriteManager() }
    }
}

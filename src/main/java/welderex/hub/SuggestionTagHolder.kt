package welderex.hub

/** 联想词缓存的日志标签，同时作为写缓存数据库时的锁 */
object SuggestionTagHolder {
    val tagName: String by lazy { SuggestionCache::class.java.simpleName }
}

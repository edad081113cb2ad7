package welderex.hub

/** 单词/例句缓存表（table_word、table_sentence）：写操作以此对象加锁，共用日志标签 */
object WordDao {
    @JvmField
    val tag: String = WordDao::class.java.simpleName
}

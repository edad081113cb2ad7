package welderex.hub

/** 用户键值表（KeyValueStore）的日志标签 */
object KeyValueDao {
    val tag: String by lazy { KeyValueStore::class.java.simpleName }
}

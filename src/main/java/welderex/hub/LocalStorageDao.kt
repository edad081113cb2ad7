package welderex.hub

/**
 * table_local_storage（按用户、域保存的页面本地数据）的写入锁与日志标签。
 */
object LocalStorageDao {
    val tag: String by lazy { LocalStorage::class.java.simpleName }
}

package welderex.hub

/** 离线包表 table_offline_package_info：写操作以此对象加锁，共用日志标签 */
object OfflinePackageDao {
    @JvmField
    val tag: String = OfflinePackageDao::class.java.simpleName
}

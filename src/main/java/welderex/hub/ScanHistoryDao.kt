package welderex.hub

/**
 * 扫描历史表 table_scan_history_info：读写都在伴生对象上加锁，并共用日志标签
 */
class ScanHistoryDao {
    companion object {
        @get:JvmName("tagValue")
        val tag: String = ScanHistoryDao::class.java.simpleName

        @JvmStatic
        fun getTag(): String = tag
    }
}

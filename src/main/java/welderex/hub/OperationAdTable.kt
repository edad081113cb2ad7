package welderex.hub

/** 运营推广表 table_operation_ad_info：写操作以伴生对象加锁，共用日志标签 */
class OperationAdTable {
    companion object {
        private val TAG: String = OperationAdTable::class.java.simpleName

        @JvmStatic
        fun logTag(): String = TAG
    }
}

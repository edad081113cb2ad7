package welderex.hub

/**
 * 下载信息表（table_download_info / table_download_info_slice）的写入锁与日志标签。
 */
object DownloadInfoDao {
    val tag: String by lazy { DownloadInfoDao::class.java.simpleName }
}

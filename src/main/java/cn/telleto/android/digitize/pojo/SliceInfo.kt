package cn.telleto.android.digitize.pojo

/**
 * 分片下载信息（table_download_info_slice）
 * slice_stat: 0 未完成, 1 已完成
 */
class SliceInfo {
    var slice_id: Int = 0
    var package_name: String? = null
    var slice_name: String? = null
    var slice_crc: String? = null
    var slice_md5: String? = null
    var slice_size: Long = 0L
    var slice_complete_size: Long = 0L
    var slice_ppos: Long = 0L
    var slice_pos: Long = 0L
    var slice_stat: Int = 0
    var package_type: Int = 0
    var exception_count: Int = 0 // 下载出错次数（只在内存中计数，满 3 次置为失败）

    // 分片名和包名都不为空且大小有效才可用
    fun check(): Boolean {
        return !package_name.isNullOrEmpty() && !slice_name.isNullOrEmpty() && slice_size > 0
    }
}

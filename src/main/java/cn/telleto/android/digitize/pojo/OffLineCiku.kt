package cn.telleto.android.digitize.pojo

/**
 * 离线词库下载项
 * stat: 0 未下载, 1 下载中, 2 暂停, 3 已下载, 4 等待
 */
class OffLineCiku {
    var id: String? = null
    var name: String? = null
    var dtypeId: Int = 0
    // 下载包文件名（prefix.extension）
    var package_name: String? = null
    var prefix: String? = null
    var extension: String? = null
    var package_type: Int = 0
    var size: String? = null
    var downLoadKey: String? = null
    var packagePath: String? = null
    var tempPath: String? = null
    var stat: Int = 0
    var progress: Int = 0
    var sdk_durl: String? = null
    var dsdBean: DsdBean? = null
}

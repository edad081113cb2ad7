package cn.telleto.android.digitize.pojo

/**
 * 离线词库列表项
 * type: 2 adgz, 3 音频, 4 图片；status: 0 未下载, 1 下载中, 2 暂停, 3 已安装
 */
class CikuPackageInfo(val info: OffLinePackageInfo) {
    var type: Int = 0
    var hasInstall: Boolean = false
    var status: Int = 0
    var isExpand: Boolean = false
    var progress: Int = 0
    var progressName: String? = null
    var totalSize: String? = null
}

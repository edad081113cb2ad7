package cn.telleto.android.digitize.pojo

/**
 * 服务器返回的词条数据（也缓存在 table_word 中）
 */
class DictData : BaseRequestBean() {
    var uwid: String? = null
    var key: String? = null
    var dtypeId: String? = null
    var wordData: String? = null
    var dataVer: String? = null
    var md5: String? = null

    // 缓存超过一天
    var cacheDataOverdue: Boolean = false
}

package cn.telleto.android.digitize.pojo

/**
 * 热词：uwid 为词条，insideData 为已读取的词条数据
 */
class HotWordInfo {
    var uwid: String? = null
    var count: Int = 0
    var insideData: DictWord? = null
}

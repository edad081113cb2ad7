package cn.telleto.android.digitize.pojo

/**
 * 词条详情中的教材信息（book_describe.json）
 */
class WordDetailBookInfo {
    var name: String? = null
}

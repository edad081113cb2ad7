/*
 * Pairs a character key with its pinyin. Because this is a data class, equals, hashCode and copy
 * use only these two values, so the body fields are ignored by equality and reset to their
 * defaults by copy.
 */
package cn.telleto.android.digitize.pojo

/**
 * 拼音字的存储
 */
data class ChinesePinyinEntity(
    val wordKey: String,
    val wordPinyin: String
) {
    // 存储的svg文件
    var svgFileString: String? = null
    // 会用到的笔顺
    var writeGuideEntity: WriteGuideEntity? = null
    var realPos: Int = 0
    // 没找到svg文件
    var noSvgFlag: Boolean = false
    // 没找到笔顺
    var noWriteFlag: Boolean = false
}

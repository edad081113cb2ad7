/*
 * One smart-entry search hit; the two-argument constructor fills only word and uwid, leaving
 * pinyin and page fields at their defaults.
 */
package cn.telleto.android.digitize.pojo

/**
 * 智能入口搜索生词时查询到的结果
 */
class RobotSearchResultInfo {

    constructor()

    constructor(word: String?, uwid: String?) {
        this.word = word
        this.uwid = uwid
    }

    var word: String? = null

    var uwid: String? = null

    var pinyin: String? = null

    var page: Int = 0

    var pageMax: Int = 0
}

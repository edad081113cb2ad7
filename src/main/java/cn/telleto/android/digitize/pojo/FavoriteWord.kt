/*
 * Deprecated mutable holder for a favorited word, with the word type codes kept as constants in
 * the companion object. Every field defaults to zero, false or null, except uwid, which the
 * one-argument constructor sets.
 */
package cn.telleto.android.digitize.pojo

@Deprecated("Use WelderexCollectionModule")
class FavoriteWord {
    constructor(uwid: String) {
        this.uwid = uwid
    }

    constructor()

    var uid: String? = null
    var uwid: String? = null
    var collecthead: String? = null
    var flag: Int = 0
    var modify_time: Long = 0
    var familiar: Int = 0 // 0: 不熟悉 1: 熟悉
    var insideData: DictWord? = null
    var insideKey: String? = null
    var fid: Int = 0
    var headerName: String? = null
    var checked = false
    /**
     * Takes one of the TYPE_ constants below, 0 to 7, which also cover sentences, the wrong-answer
     * set and phrases.
     */
    var type: Int = 0 // 单词收藏夹类型，0是默认词库，1是1000词，2是6000词，3是默认备忘录,4是计划进度备忘录
    var error_code: String? = null
    var state: Int = 0
    var stat: Int = 0

    companion object {
        /**默认词库*/
        const val TYPE_FAVOURITE: Int = 0

        /**1000词*/
        const val TYPE_SCB: Int = 1

        /**6000词*/
        const val TYPE_FX: Int = 2

        /**默认备忘录*/
        const val TYPE_MEMO: Int = 3

        /**计划进度备忘录*/
        const val TYPE_PLAN_PROGRESS: Int = 4

        /**例句收藏*/
        const val TYPE_SENTENCE: Int = 5

        /**错题集*/
        const val TYPE_WRONG_SET: Int = 6

        /**短语收藏*/
        const val TYPE_PHRASE: Int = 7
    }
}

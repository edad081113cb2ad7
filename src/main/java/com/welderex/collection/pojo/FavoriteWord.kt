/*
 * Record of a favorite entry. The companion names kind codes 0 to 7, and the record carries folder
 * id and name, a payload of type T with its insideKey, and status, uid and modify_time fields.
 */
package com.welderex.collection.pojo

class FavoriteWord<T> {

    companion object {
        /**无意义收藏*/
        const val TYPE_FAVOURITE = 0
        /**句库收藏*/
        const val TYPE_SCB = 1
        /**芳香*/
        const val TYPE_FX = 2
        /**备忘录*/
        const val TYPE_MEMO = 3
        /**学习方案进度*/
        const val TYPE_PLAN_PROGRESS = 4
        /**句子*/
        const val TYPE_SENTENCE = 5
        /**错词本*/
        const val TYPE_WRONG_SET = 6
        /**
         * Highest code, directly after TYPE_WRONG_SET.
         */
        const val TYPE_PHRASE = 7
    }

    var state: Int = 0
    var flag: Int = 0
    var type: Int = 0
    //收藏夹名字
    var  collecthead:String? = null
    //收藏夹id
    var fid: Int = 0
    var familiar: Int = 0
    var uwid: String? = null
    //头部名字
    var headerName: String? = null
    // 内部唯一标识符
    var insideKey: String? = null
    // 原数据
    var insideData: T? = null
    var checked: Boolean = false
    var error_code: String? = null

    var stat: Int = 0
    var modify_time: Long = 0
    var uid: String? = null


    /**
     * Sets only uwid, and every other field keeps its default.
     */
    constructor(uwid: String) {
        this.uwid=uwid
    }

    constructor()
}

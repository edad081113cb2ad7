/*
 * Mutable record for a favorites folder. Its three constructors set only the type, nothing, or a
 * name with a count, and every other field keeps its default.
 */
package com.welderex.collection.pojo

class FavoriteCategory {
    var fid: Int = 0
    var state:Int = 0
    var name: String?=null
    var type: Int = 0
    var num: Int = 0
    var uid: String? = null
    var stat: Int = 0
    var modify_time: Long = 0
    var tableName: String? = null
    var version: String? = null
    var default = false
    var dtype: String? = null

    /**是否被选中*/
    var isSelect = false

    constructor(type: Int) {
        this.type = type
    }

    constructor()

    constructor(name: String?, num: Int) {
        this.name = name
        this.num=num
    }

}

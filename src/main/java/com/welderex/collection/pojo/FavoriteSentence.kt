/*
 * Record of a favorite sentence that keeps the raw data string beside a sentence value of generic
 * type T.
 */
package com.welderex.collection.pojo

class FavoriteSentence<T> {
    //fx主键
    var fid: Int? = null
    var familiar: Int = 0
    var  uwid: String? = null
    // 名字标题
    var  collecthead:String? = null
    // 原数据
    var  data:String? = null
    // 内部原数据
    var  sentence: T? = null
}

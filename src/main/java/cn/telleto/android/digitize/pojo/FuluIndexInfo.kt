/*
 * Mutable holder for one index entry's parent key, level, image, word references, cache info, free
 * flag, child count, view type and reverted flag, defaulting to null, zero, false or one.
 */
package cn.telleto.android.digitize.pojo

class FuluIndexInfo {
    var indexParentKey : String? = null
    var level = 0   //目录级别
    var img: String? = null
    var uwid: String? = null
    var bianxiWord: BianxiWordInfo? = null
    var wordKey: String? = null
    var insideWord: DictWord? = null
    var cacheInfo:WordCacheInfo? = null
    var key: String? = null
    var name: String? = null
    var isFree: Boolean = false
    var childCount: Int = 0
    var viewType: Int = 1
    var reverted: Boolean = false
}

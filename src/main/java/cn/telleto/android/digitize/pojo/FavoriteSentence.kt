/*
 * Deprecated holder for a favorited sentence, which is stored as a DictWord. Every field is
 * nullable.
 */
package cn.telleto.android.digitize.pojo

@Deprecated("Use WelderexCollectionModule")
class FavoriteSentence {

    var uwid: String? = null
    var sentence: DictWord? = null
    var collecthead: String? = null
    var data: String? = null
    var fid: Int? = null
}

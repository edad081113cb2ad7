/*
 * Holds a category as a nested tree: a category has groups, each group has content items, each
 * content item has word lists, and each word list has words. The two transform methods flatten one
 * level of this tree into a GroupKeyValueProxy, which is a title plus one (label, key, optional
 * senses) triple per child. Every field is nullable except type.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass
import kotlin.Triple

@JsonClass(generateAdapter = true)
class DiaoyunCategoryInfo {
    var author: String? = null
    var cover: String? = null
    var id: String? = null
    var introduction: List<String>? = null
    var isList: Int? = null
    var list: List<DiaoyunGroupInfo>? = null
    var subtitle: String? = null
    var tips: List<String>? = null
    var title: String? = null
    /**
     * Unlike the other fields, type is a non-null Int that defaults to 0.
     */
    var type: Int = 0

    class DiaoyunGroupInfo {
        var content: List<DiaoyunContent>? = null
        var frontDataKey: String? = null
        var frontType: Int? = null
        var title: String? = null
        /**
         * Builds one triple per content item and uses the item's position as its key, so contents
         * [A, B] give ("A","0",null) and ("B","1",null). A null content list yields an empty
         * values list.
         */
        fun transformKVProxy(): GroupKeyValueProxy {
            val list = mutableListOf<Triple<String?, String, List<String>?>>()
            content?.forEachIndexed { index, diaoyunContent ->
                list.add(Triple(first = diaoyunContent.title, second = index.toString(), third = null))
            }
            return GroupKeyValueProxy(title, list)
        }
    }

    class DiaoyunContent {
        var frontDataKey: String? = null
        var frontType: Int? = null
        var title: String? = null
        var wordsList: List<DiaoyunWordsInfo>? = null
    }

    class DiaoyunWordsInfo {
        var title: String? = null
        var words: List<DiaoyunWordInfo>? = null
        /**
         * Each word's uwid becomes its key, or an empty string when uwid is null, and the word's
         * sense list is carried in the third slot.
         */
        fun transformKVProxy(): GroupKeyValueProxy {
            val list = mutableListOf<Triple<String?, String, List<String>?>>()
            words?.forEachIndexed { index, diaoyunContent ->
                list.add(Triple(first = diaoyunContent.title, second = diaoyunContent.uwid ?: "", third = diaoyunContent.sense))
            }
            return GroupKeyValueProxy(title, list)
        }
    }

    class DiaoyunWordInfo {
        var sense: List<String>? = null
        var title: String? = null
        var uwid: String? = null
    }

    /**
     * In each triple, first is the display title, second the key and third the optional list of
     * senses.
     */
    data class GroupKeyValueProxy(val title: String?, val values: List<Triple<String?, String, List<String>?>>)
}

/*
 * Holds a pinyin string plus start, middle and end lists for wildcard matching.
 */
package cn.telleto.android.digitize.pojo

class WordWildcardMatchingInfo {
    var pinyin: String? = null
    var start: List<String>? = null
    var midd: List<String>? = null
    var end: List<String>? = null

    /**
     * True when all three lists are null or empty; pinyin is ignored.
     */
    val isEmpty: Boolean
        get() = (midd == null || midd!!.isEmpty())
                && (start == null || start!!.isEmpty())
                && (end == null || end!!.isEmpty())
}

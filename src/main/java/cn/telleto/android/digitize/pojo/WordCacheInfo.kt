/*
 * A cached word entry whose identity, for equality and hashing, is only its uwid and header; clone
 * gives a shallow copy of all fields.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.log.api.WelderexLogApi

class WordCacheInfo : Cloneable {
    var word: String? = null
    var source: String? = null
    var header: String? = null
    var uwid: String? = null
    var pos: String? = null
    var status: Int = 0

    // 仅按 uwid 与 header 判断是否相同
    override fun equals(other: Any?): Boolean =
        if (other is WordCacheInfo) {
            uwid == other.uwid && header == other.header
        } else {
            // For any object that is not a WordCacheInfo, this falls back to identity comparison.
            super.equals(other)
        }

    /**
     * Uses the same two fields as equals, so equal entries hash alike in sets and maps.
     */
    override fun hashCode(): Int = 31 * (uwid?.hashCode() ?: 0) + (header?.hashCode() ?: 0)

    public override fun clone(): WordCacheInfo {
        return try {
            super.clone() as WordCacheInfo
        } catch (e: CloneNotSupportedException) {
            WelderexLogApi.error("WordCacheInfo", e.message)
            // After logging, this throws a NullPointerException, so clone never returns null.
            null!!
        }
    }
}

/*
 * Two record types for translation history. A history entry holds an id, the text, the raw
 * translation JSON and its split words, and it can turn itself into a DictWord or into a parsed
 * AppTranslationInfo.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.log.api.WelderexLogApi

object DictDataRepo {

    data class WordTranslationHistoryInfo(
        var tpdid: Int,
        var text: String,
        var transData: String,
        var splitWords: List<WordIndicatorInfo>?,
        var lastIndex: Int
    ) {
        fun convertToDictWord(): DictWord {
            return DictWord().apply {
                // tpdid is stored as its decimal string, so 42 becomes "42".
                uwid = tpdid.toString()
                word = text
            }
        }

        fun convertToTranslationInfo(): AppTranslationInfo? {
            // The result is null when transData is empty or when Moshi parsing throws. A parse
            // failure is logged together with the raw JSON, then swallowed by getOrNull.
            return if (transData.isEmpty()) null else runCatching {
                WelderexAppJsonApi.moshi.adapter(AppTranslationInfo::class.java).nullSafe().fromJson(transData)
            }.onFailure {
                WelderexLogApi.exception(
                    "WelderexAppJsonApi",
                    it,
                    "fromJson() jsonStr=$transData type=${AppTranslationInfo::class.java}"
                )
            }.getOrNull()
        }
    }

    data class WordIndicatorInfo(
        var uwid: String,
        var dtype: String?,
        var pos: Int,
        var sense: Int,
    ) {
        /**
         * These properties are declared outside the constructor, so the data-class equals,
         * hashCode, copy and toString ignore them.
         */
        var parentUwid: String? = null
        var isPhrases: Boolean = false
        var select = false
        var showKey: String? = null
    }
}

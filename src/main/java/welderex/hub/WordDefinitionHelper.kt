/*
 * Resolves display text for a dictionary word: its definition, its pinyin or part of speech, and
 * its Chinese meaning. Every getter first asks findDefInfo for an override entry. That entry
 * exists only when atypeId is 8205, appGrant is authorized, "2100481" is not authorized, and the
 * word's dictionary map has a non-empty "8219" entry. Otherwise the getters fall back to the
 * word's own fields, and a null word yields an empty string from each getter.
 */
package welderex.hub

import com.welderex.collection.api.CollectionDictApi
import com.welderex.framework.api.WelderexAppLexiconApi
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

open class WordDefinitionHelper : TaggedViewModel() {
    class WordInfoTag

    // gson
    val gsonHolder = lazy {
        GsonProvider.provideGson()
    }

    fun getGtype(): Int = WelderexAppEnvApi.gtypeId

    // 按 uwid 从词库（本设备上该 gtype 的词库，同 BaseViewModel.getCikuDataByUwid）读取单词（词条前的 uwid、词头两段由 CollectionDictApi 去掉）
    fun fetchWord(uwid: String, dictId: String?): IInsideWord? =
        CollectionDictApi.parserCikuDataByUwid(IInsideWord::class.java, uwid, FontManager.getInstance().getDictionaryForDevice(getGtype().toString(), dictId ?: "", true))

    companion object {
        val tag by lazy {
            WordInfoTag::class.java.simpleName
        }

        @JvmStatic
        fun findDefInfo(word: IInsideWord?): IInsideWord.DictWordDefInfo? {
            val apiEnvInstance = WelderexAppEnvApi.Companion
            if (apiEnvInstance.atypeId == 8205) {
                val authInstance = WelderexAppAuthApi.Companion
                if (authInstance.isAuthorize(apiEnvInstance.appGrant)
                        && !authInstance.isAuthorize("2100481")) {
                    if (word != null) {
                        word.dictionary?.takeIf { it.isNotEmpty() }?.let {
                            // The first element of the "8219" entry is the result; a missing key
                            // or a null element falls through to null.
                            it["8219"]?.let { it[0] }?.let { return it }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Description: 获取释义
         */
        @JvmStatic
        fun getDefinition(word: IInsideWord?): String? {
            // An override entry wins even if its def is null; without one, a null or empty word
            // def becomes "".
            val defInfo = findDefInfo(word)
            if (defInfo == null) {
                return if (word?.def.isNullOrEmpty()) {
                    ""
                } else {
                    word?.def
                }
            }
            return defInfo.def
        }

        /**
         * Description: 拼音或者汉语释义
         * @param isCN 为 true 时才返回拼音(中文词)或词性
         */
        @JvmStatic
        fun getPinyinOrDef(word: IInsideWord?, isCN: Boolean?): String {
            val defInfo = findDefInfo(word)
            if (defInfo == null) {
                // Without an override, a false or null isCN returns "". For true, language "z"
                // picks pinyin and any other language picks pos, and a null pick also ends at "".
                if (isCN == true) {
                    if ("z".equals(word?.language)) {
                        word?.pinyin?.let { return it }
                    } else {
                        word?.pos?.let { return it }
                    }
                }
            } else {
                return defInfo.def ?: ""
            }
            return ""
        }

        /**
         * Description: 中文释义
         * @param word
         */
        @JvmStatic
        fun getChineseMeaning(word: IInsideWord?): String? {
            var cnDef: String? = null
            val defInfo = findDefInfo(word)
            if (defInfo != null) {
                // With an override, allchn entries are joined by a full-width semicolon, so [a, b]
                // gives "a；b"; a null allchn returns null.
                defInfo.allchn?.let {
                    cnDef = it.joinToString("；")
                    return cnDef
                }
            } else {
                if (word?.chn.isNullOrEmpty() && word?.chdef.isNullOrEmpty()) {
                    return ""
                }
                // chn is preferred; chdef is used only when chn is null or empty.
                if (word?.chn.isNullOrEmpty()) {
                    cnDef = word?.chdef
                    return cnDef
                }
                cnDef = word?.chn
            }
            return cnDef
        }
    }

}

/*
 * Reads entries from LexiconDict dictionaries and turns them into strings, comma-split lists,
 * Gson-decoded objects or lists of integers. All helpers live in the companion, so callers use
 * them without an instance. Each reader returns null when a key is empty, a dictionary is missing
 * or a lookup throws, and logs any exception. readIndexList works out which key picks the
 * dictionary and passes it to readIntList, which fetches that dictionary from FontManager and
 * decodes its buffer.
 */
package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlin.text.Charsets

class DictDataHelper {

    companion object DictDataParser {
        val tag: String by lazy { DictDataHelper::class.java.simpleName }

        /** 词条数据解析器（即本伴生对象） */
        val parser: DictDataParser get() = this

        // Drops everything up to and including the second tab, if there are two tabs.
        fun stripHeaderPrefix(raw: String): String {
            val tabIndex1 = raw.indexOf('\t')
            val tabIndex2 = raw.indexOf('\t', tabIndex1 + 1)
            // For "a\tb\t{...}" the result is "{...}"; with one tab or none, tabIndex2 is -1 and
            // raw comes back unchanged.
            return if (tabIndex2 != -1 && tabIndex1 != -1) raw.substring(tabIndex2 + 1) else raw
        }

        fun isLegacyVersion(gversion: String?): Boolean {
            // A null or non-numeric version becomes Int.MAX_VALUE, so it never counts as legacy;
            // only parseable values below the threshold do.
            val g = gversion?.toIntOrNull() ?: Int.MAX_VALUE
            return g < 119184000
        }

        /**
         * Returns null for an empty key, a missing dictionary, a missing or empty buffer, or any
         * exception; otherwise it returns the UTF-8 text split on commas, so "a,b" gives [a, b].
         */
        fun readStringList(dictionary: LexiconDict?, uwid: String?): List<String>? {
            if (uwid.isNullOrEmpty() || dictionary == null) return null
            WelderexLogApi.info(tag, "parserValueDataByKey(): $uwid")
            return try {
                dictionary.searchByKeyForBuffer2(uwid)?.toString(Charsets.UTF_8)?.let { str ->
                    if (str.isNotEmpty()) str.split(",") else null
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

        /**
         * Looks up gkey and strips the header prefix, then returns the remaining text when clazz
         * is String, or Gson-decodes it into clazz otherwise; a null gson falls back to
         * GsonProvider.provideGson().
         */
        fun decodeObject(clazz: Class<*>, gson: Gson?, gkey: String?, dictionary: LexiconDict?): Any? {
            if (gkey.isNullOrEmpty() || dictionary == null) return null
            return try {
                val raw = dictionary.searchByUwid2(gkey) ?: return null
                if (raw.isEmpty()) return null
                val json = stripHeaderPrefix(raw)
                // The String check comes before the emptiness check, so a String request returns
                // an empty string when the entry holds only the prefix.
                if (clazz == String::class.java) return json
                if (TextUtils.isEmpty(json)) return null
                val result: Any? = (gson ?: GsonProvider.provideGson()).fromJson(json, clazz)
                // A decoded DictWord also keeps the stripped JSON text in wordData.
                if (result is DictWord) result.wordData = json
                result
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

        /**
         * Same null rules as the other readers; the stored text is returned with no prefix
         * stripping or decoding.
         */
        fun readRawString(uwid: String?, dictionary: LexiconDict?): String? {
            if (uwid.isNullOrEmpty() || dictionary == null) return null
            return try {
                dictionary.searchByUwidForKey2(uwid)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

        fun readIndexList(indexName: String, fid: String, dicType: Int): ArrayList<String>? {
            // Bit 4 of dicType selects the app's gtype id instead of fid.
            val resolvedKey = if ((dicType and 4) != 0) {
                WelderexAppEnvApi.getGtypeId().toString()
            } else {
                fid
            }
            // Index lookups always use the ".index" type and no word collation.
            return readIntList(indexName, ".index", resolvedKey, false)
        }

        /**
         * Returns null when indexName is empty, no dictionary is found for dtype and type, or its
         * buffer is missing or empty; a non-empty buffer shorter than 4 bytes yields an empty
         * list.
         */
        fun readIntList(indexName: String?, type: String, dtype: String, isWordCollation: Boolean): ArrayList<String>? {
            var result: ArrayList<String>? = null
            if (!indexName.isNullOrEmpty()) {
                val dict: LexiconDict? = FontManager.getInstance().getDictionaryForDevice(dtype, type, isWordCollation)
                val indexBuffer: ByteArray? = dict?.searchByKeyForBuffer2(indexName)
                if (indexBuffer != null && indexBuffer.isNotEmpty()) {
                    result = ArrayList()
                    // Every 4 bytes form one big-endian int.
                    val size = indexBuffer.size / 4
                    for (i in 0 until size) {
                        val byteBase = i * 4
                        // toInt() sign-extends each byte, so each is masked back to 8 bits; bytes
                        // 00 00 01 FF give 256 + 255 = 511, not 256 - 1.
                        val idx = (indexBuffer[byteBase].toInt() shl 24 and -0x1000000) +
                                (indexBuffer[byteBase + 1].toInt() shl 16 and 0xFF0000) +
                                (indexBuffer[byteBase + 2].toInt() shl 8 and 0xFF00) +
                                (indexBuffer[byteBase + 3].toInt() and 0xFF)
                        result.add(idx.toString())
                    }
                }
            }
            return result
        }
    }

    /**
     * A single-method interface, so a lambda taking two Ints can be passed wherever it is
     * expected.
     */
    fun interface ResultCallback {
        fun onResult(success: Int, fid: Int)
    }
}

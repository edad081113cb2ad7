/*
 * Looks up a dictionary record by uwid in a LexiconDict and returns it either as raw text or as an
 * object parsed with Gson; a second method returns the record's key. Both methods return null for
 * a null or empty uwid, a missing dictionary, or a logged exception.
 */
package com.welderex.collection.api

import android.text.TextUtils
import com.google.gson.Gson
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppResourceHub
import welderex.hub.LexiconDict

class CollectionDictApi {
    companion object {
        private val TAG by lazy { "CollectionDictApi" }

        /**
         * 说明：
         *      移除前两个制表符之前的部分（即第二个\t之前的所有内容,包括第二个\t）
         * 错误情况：
         *      如果不存在两个\t，返回原字符串
         */
        @Throws(Exception::class)
        private fun initInsideWordData(data: String): String {
            // The record "a\tb\t{...}" becomes "{...}". A record with fewer than two tabs comes
            // back unchanged, because the second indexOf then returns -1.
            var str = data
            val firstTab = str.indexOf('\t')
            val secondTab = str.indexOf('\t', firstTab + 1)
            // 检查是否找到两个制表符
            if (secondTab != -1 && firstTab != -1) {
                // 从第二个制表符之后开始截取
                str = str.substring(secondTab + 1)
            }
            return str
        }
        /**
         * 从词典获取信息
         * @param uwid
         * @param localDict
         */
        fun <T> parserCikuDataByUwid(
            classOfT: Class<T>,
            uwid: String?,
            localDict: LexiconDict?
        ): T? {
            if (uwid.isNullOrEmpty() || null == localDict) return null
            try {
                var str = localDict.searchByUwid2(uwid)
                if (str.isNullOrEmpty()) return null
                str = initInsideWordData(str)

                // Requesting String skips JSON parsing; this can yield an empty string when
                // nothing follows the second tab.
                if (classOfT == String::class.java) {
                    return str as? T
                }

                if (TextUtils.isEmpty(str)) return null
                AppResourceHub.instance
                // Malformed JSON throws inside the try, so it is logged and the method returns
                // null.
                return Gson().fromJson(str, classOfT)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }

        /**
         * uwid 获取 key
         */
        fun searchKeyByUwid(
            uwid: String?,
            localDict: LexiconDict?
        ): String? {
            if (uwid.isNullOrEmpty() || null == localDict) return null
            try {
                // Any exception from the dictionary is logged and turned into a null result.
                return localDict.searchByUwidForKey2(uwid)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }
    }
}

/*
 * Wraps one local dictionary for the native calls inherited from BaseDaoLocalDict. convertDict2
 * turns the file at filePath into a lexicon at lexiconPath, initDict2 loads that lexicon under
 * dictId, and the search methods query it until release unloads it. lexiconLoaded is the shared
 * state: initDict2 sets it from the load result and release clears it. Every search method returns
 * null without calling native code while the flag is false. Most of them decode native bytes as
 * UTF-8 and treat an empty result as not found.
 */
package welderex.hub

import com.welderex.ciku.BaseDaoLocalDict
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

import java.io.File

/***
 * 用于管理词库的句柄
 */
class LexiconDict(filePath: String?,lexiconPath: String?, dictType: Int, dictId: Int) : BaseDaoLocalDict(){

    /**
     * tag is the class's simple name and starts every log line written here.
     */
    companion object {
        val tag by lazy { LexiconDict::class.java.simpleName }
        /**搜索的锁*/
        val searchLockKey="lexcion_search_lock"
    }

    /**词典文件路径*/
    val filePath: String? = filePath
    /**词典Id*/
    val dictId = dictId
    /**词典加载路径*/
    val lexiconPath: String? = lexiconPath
    /**词库类型，传给底层时附加固定偏移*/
    val dictType = dictType + 948873246
    /**
     * True only after a successful initDict2 and until release. The setter is protected, so only
     * this class and its subclasses can change it.
     */
    var lexiconLoaded = false
        protected set

    /**
     * Converts the source file once: the source is deleted after the attempt whether or not it
     * succeeded, so a second call on the same path returns false and logs "not exist". The quick
     * hash, with a maxBytes of 64, is taken before conversion because the file is gone afterwards.
     */
    fun convertDict2(): Boolean {
        var status = false
        val begin = System.currentTimeMillis()
        if (WelderexAppFileApi.isFileExist(filePath)) {
            val dictFile = File(filePath!!)
            val md5Hash = WelderexAppFileApi.getFileQuickHash(AppBaseApplication.getInstance(), dictFile, maxBytes = 64)

            status = try {
                // Mode 1 is used when isShangdi is true, else 0. Any non-negative native return
                // counts as success.
                convertADict(if (WelderexAppEnvApi.isShangdi()) 1 else 0, filePath, lexiconPath!!, dictType) >= 0
            } catch (e: UnsatisfiedLinkError) { // 缺 hdcklib：按解压失败处理
                WelderexLogApi.exception(tag, e)
                false
            }

            WelderexAppFileApi.deleteFileOrDir(filePath)

            // On failure the partial output at lexiconPath is removed and an empty string is saved
            // under the file-name key. On success the hash is saved, or an empty string if the
            // hash was null.
            if (!status) {
                // dictFile.name still works after the delete above, because it comes from the path
                // held by the File object.
                EncryptedPref.put("00683_"+Md5Util.md5(dictFile.name), "")
                WelderexAppFileApi.deleteFileOrDir(lexiconPath)
            } else {
                EncryptedPref.put("00683_"+Md5Util.md5(dictFile.name), md5Hash ?: "")
            }
            WelderexLogApi.nLog(
                tag + "->convertDict() " + lexiconPath + " status=" + status + " consume=" + (System.currentTimeMillis() - begin)
            )
        } else {
            WelderexLogApi.nLog(
                tag + "->convertDict() failed " + filePath + " not exist"
            )
        }

        return status
    }

    /**
     * Loads the converted lexicon, using mode 1 when isShangdi is true or getAppLexiconType()
     * returns 1. Only a native return of exactly -1 counts as failure, so 0 or any other value
     * marks the lexicon loaded.
     */
    fun initDict2(): Boolean {
        var status = false
        val begin = System.currentTimeMillis()

        if (WelderexAppFileApi.isFileExist(lexiconPath)) {
            status =
                loadADict(
                    if (WelderexAppEnvApi.isShangdi() || WelderexAppEnvApi.getAppLexiconType() == 1
                    ) 1 else 0, dictId, lexiconPath!!, dictType
                ) != -1
            WelderexLogApi.nLog(
                tag + "->initDict() " + lexiconPath + " status=" + status + " consume=" + (System.currentTimeMillis() - begin)
            )
        } else {
            WelderexLogApi.eLog(
                tag + "->initDict() failed " + lexiconPath + " not Exist!"
            )
        }
        // Assigned on every call, so a failed or missing-file reload leaves lexiconLoaded false
        // even if an earlier load succeeded.
        lexiconLoaded = status
        return status
    }

    /**
     * Calls releaseADict only when a load succeeded and clears the flag either way, so a second
     * call only logs.
     */
    fun release() {
        WelderexLogApi.nLog(
            tag + "->releaseADict() lexicon path=" + lexiconPath + " lexiconLoadStatus=" + lexiconLoaded
        )
        if (lexiconLoaded) {
            releaseADict(dictId)
        }

        lexiconLoaded = false
    }

    /**
     * uwid must be decimal integer text, because toInt throws NumberFormatException otherwise:
     * "123" queries id 123, while "12a" throws. Null or empty input returns null without a native
     * call.
     */
    fun searchByUwid2(uwid: String?): String? {
        if (!lexiconLoaded) {
            WelderexLogApi.eLog(
                tag + "->searchByUwid() failed lexiconLoadStatus=" + lexiconLoaded + " uwid=" + uwid + "!"
            )
            return null
        }

        if (uwid.isNullOrEmpty()) return null

        val result = searchByUwid(dictId, uwid.toInt())
        if (result != null && result.isNotEmpty()) {
            return String(result, Charsets.UTF_8)
        }
        WelderexLogApi.dLog(
            tag + "->searchByUwid() failed dictId=" + dictId + " lexicon path=" + lexiconPath + " uwid=" + uwid + "!"
        )
        return null
    }

    /**
     * Applies the same guards and UTF-8 decoding as searchByUwid2, but calls the native
     * searchByUwidForKey.
     */
    fun searchByUwidForKey2(uwid: String?): String? {
        if (!lexiconLoaded) {
            WelderexLogApi.eLog(
                (tag + "->searchByUwidForKey() failed lexiconLoadStatus=" + lexiconLoaded + " dictId=" + dictId + " uwid=" + uwid) + "!"
            )
            return null
        }

        if (uwid.isNullOrEmpty()) return null

        val result = searchByUwidForKey(dictId, uwid.toInt())
        if (result != null && result.isNotEmpty()) {
            return String(result, Charsets.UTF_8)
        }
        WelderexLogApi.dLog(
            tag + "->searchByUwidForKey() failed dictId=" + dictId + " lexicon path=" + lexiconPath + " uwid=" + uwid + "!"
        )
        return null
    }

    /**
     * The key is passed as it is. Null or empty returns null, and an empty byte array counts as
     * not found and is logged at debug level.
     */
    fun searchByKey2(key: String?): String? {
        if (!lexiconLoaded) {
            WelderexLogApi.eLog(
                (tag + "->searchByKey() failed lexiconLoadStatus=" + lexiconLoaded + " dictId=" + dictId + " key=" + key) + "!"
            )
            return null
        }

        if (key.isNullOrEmpty()) return null

        val result = searchByKey(dictId, key)
        if (result != null && result.isNotEmpty()) {
            return String(result, Charsets.UTF_8)
        }
        WelderexLogApi.dLog(
            tag + "->searchByKey() failed lexicon path=" + lexiconPath + " dictId=" + dictId + " key=" + key + "!"
        )
        return null
    }

    /**
     * Takes no input, so only the loaded check guards the native searchForKeys call.
     */
    fun searchForKeys2(): String? {
        if (!lexiconLoaded) {
            WelderexLogApi.eLog(
                tag + "->searchForKeys() failed lexiconLoadStatus=" + lexiconLoaded + " dictId=" + dictId + "!"
            )
            return null
        }

        val result = searchForKeys(dictId)
        if (result != null && result.isNotEmpty()) {
            return String(result, Charsets.UTF_8)
        }
        WelderexLogApi.dLog(
            tag + "->searchForKeys() failed dictId=" + dictId + " lexicon path=" + lexiconPath + "!"
        )
        return null
    }

    fun searchForSameKeys2(key: String?): String? {
        if (!lexiconLoaded) {
            WelderexLogApi.eLog(
                tag + "->searchForSameKeys() failed lexiconLoadStatus=" + lexiconLoaded
                        + " dictId=" + dictId + " key=" + key + "!"
            )
            return null
        }

        // The native result is returned unchanged, with no decoding and no not-found log.
        return if (key.isNullOrEmpty()) null else searchForSameKeys(dictId, key)
    }

    fun searchByCnClick2(sentence: String?, clickcn: String?): String? {
        if (!lexiconLoaded) {
            WelderexLogApi.eLog(
                tag + "->searchByCnClick() failed lexiconLoadStatus=" + lexiconLoaded
                        + " dictId=" + dictId + " left=" + sentence + " right=" + clickcn + "!"
            )
            return null
        }

        // Null arguments become empty strings and no empty check is made, so clickCnMatch is
        // called even when both are missing.
        val result = clickCnMatch(dictId, sentence ?: "", clickcn ?: "")
        return if (result != null && result.isNotEmpty()) String(result, Charsets.UTF_8) else null
    }

    // 同 searchByKeyForBuffer2
    fun searchByKeyForBuffer(key: String?): ByteArray? = searchByKeyForBuffer2(key)

    /**
     * Raw-bytes form of searchByKey2: an empty array is returned unchanged instead of null, and
     * only a null result is logged.
     */
    fun searchByKeyForBuffer2(key: String?): ByteArray? {
        if (!lexiconLoaded) {
            WelderexLogApi.eLog(
                tag + "->searchByKeyForBuffer() failed lexiconLoadStatus=" + lexiconLoaded + " dictId=" + dictId + " key=" + key + "!"
            )
            return null
        }

        if (key.isNullOrEmpty()) return null
        val result = searchByKey(dictId, key)
        if (null == result) {
            WelderexLogApi.dLog(
                tag + "->searchByKeyForBuffer() failed dictId=" + dictId + " lexicon path=" + lexiconPath + " key=" + key + "!"
            )
        }
        return result
    }

}

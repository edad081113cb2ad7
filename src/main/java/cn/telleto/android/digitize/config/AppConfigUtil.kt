/*
 * Exposes four key strings that come from native functions in the hdapplib library, which the init
 * block loads once when the object is first used.
 */
package cn.telleto.android.digitize.config

import com.welderex.log.api.WelderexLogApi

object AppConfigUtil {
    /**
     * Declared above the init block so the lazy delegate already exists when init logs with it.
     */
    private val tag by lazy {
        "AppConfigUtil"
    }

    @JvmStatic
    fun getAudioKey1(): String = getaudiokey1()

    @JvmStatic
    fun getAudioKey2(): String = getaudiokey2()

    @JvmStatic
    fun getPictureKey1(): String = getpicturekey1()

    @JvmStatic
    fun getPictureKey2(): String = getpicturekey2()

    private external fun getaudiokey1(): String

    private external fun getaudiokey2(): String

    private external fun getpicturekey1(): String

    private external fun getpicturekey2(): String

    init {
        runCatching {
            WelderexLogApi.nLog("[$tag][loadLibrary][hdapplib]")
            System.loadLibrary("hdapplib")
        }.onFailure {
            WelderexLogApi.exception(tag, it)
        }
    }
}

/*
 * Loads the native library hdhublib when the object is first accessed and exposes static wrappers
 * over private JNI functions. These wrappers return tokens, keys and check results. Integer
 * results from the native side become Booleans by testing for a positive value. If loading fails
 * the error is only logged, so later calls to any wrapper throw UnsatisfiedLinkError from the JVM.
 */
package com.welderex.framework.repo.config

import com.welderex.log.api.WelderexLogApi

/**
 * 動態接口
 */
object AppNativeApi {

    init {
        // Local lazy value, computed on its first use in the log line below.
        val TAG by lazy { AppNativeApi::class.java.simpleName }
        try {
            WelderexLogApi.nLog("[$TAG][loadLibrary][hdhublib]")
            System.loadLibrary("hdhublib")
        } catch (e: Throwable) {
            // Catching Throwable is needed because loadLibrary reports failure with
            // UnsatisfiedLinkError, an Error rather than an Exception.
            WelderexLogApi.exception("", e)
        }
    }

    /**
     * @src atypeId
     * @dest 获取authToken
     */
    @JvmStatic
    fun getAliAuthToken(atypeId: Int): String {
        return getaliauthtoken(atypeId)
    }

    /**
     * @src
     * @dest 获取阿里的应用key
     */
    @JvmStatic
    fun getAliAppKey(lang: Int, isShangdi: Boolean): String {
        // The native function takes the flag first as 1 or 0, then lang, so getAliAppKey(2, true)
        // calls getaliappkey(1, 2).
        return getaliappkey(if (isShangdi) 1 else 0, lang)
    }

    /**
     * @src
     * @dest 获取data token
     */
    @JvmStatic
    fun getDataToken(): String {
        return getdatatoken()
    }

    /**
     * @src
     * @dest  获取log token
     */
    @JvmStatic
    fun getLogToken(): String {
        return getlogtoken()
    }

    /**
     * @src
     * @dest  获取share token
     */
    @JvmStatic
    fun getShareToken(): String {
        return getsharetoken()
    }

    /**
     * @src
     * @dest 判断当前应用是否被调试
     */
    @JvmStatic
    fun isDebuggerAttached(): Boolean {
        val status = isdebuggerattachedbyptrace()
        WelderexLogApi.nLog("[PD] isDebuggerAttachedByPtrace() status=$status")
        // Only a positive status counts as attached: 1 gives true, while 0 or -1 give false.
        return status > 0
    }

    /**
     * @src token
     * @dest 判断签名是否有效
     */
    @JvmStatic
    fun isSignatureValid(token: String): Boolean {
        // Same positive test as above: any result of 0 or below reports the signature as invalid.
        return issignaturevalid(token) > 0
    }

    private external fun getaliauthtoken(atypeId: Int): String
    private external fun getaliappkey(isShangdi: Int, lang: Int): String
    private external fun getdatatoken(): String
    private external fun getlogtoken(): String
    private external fun getsharetoken(): String
    private external fun isdebuggerattachedbyptrace(): Int
    private external fun issignaturevalid(token: String): Int

}

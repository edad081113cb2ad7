/*
 * Loads the hdapplib native library when the object is first used, ignoring any load failure, and
 * exposes two string getters backed by its JNI functions.
 */
package com.welderex.request.repo

import kotlin.jvm.JvmStatic

object AppRequestNativeApi {

    init {
        runCatching {
            System.loadLibrary("hdapplib")
        }
    }

    @JvmStatic
    fun getApkId(): String {
        return getapkid();
    }

    @JvmStatic
    fun getSoftId(): String {
        return getsoftid();
    }

    private external fun getapkid(): String
    private external fun getsoftid(): String

}

/*
 * Loads a prebuilt data file, plus an optional patch file, into a native library, and releases it
 * again, with each call addressed by the instance's hdbId. The companion's init loads the native
 * library once, when the class is initialised, before any external function can run. loadHdb
 * resolves both file names to paths in the prebuilt data directory. It returns false early if the
 * main file is missing, and passes the patch path only when that file exists. The main file must
 * load before release is called for the same hdbId.
 */
package com.welderex.framework.repo.lexicon.dao

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

class DaoAppLocalHdb(
    private val hdbId: Int,
    private val hdbFileName: String,
    private val patchFileName: String?) {

    companion object {
        private val logTag: String by lazy { Companion::class.java.simpleName }

        /**
         * A load failure is caught and only logged, so the external calls below throw when first
         * invoked.
         */
        init {
            try {
                WelderexLogApi.nLog("[${logTag}][loadLibrary][hdhdblib]")
                System.loadLibrary("hdhdblib")
            } catch (e: Throwable) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    private external fun load_hdb(hdbId: Int, hdbPath: String, hdbPatchPath: String?): Boolean
    private external fun get_hdb_version(hdbId: Int): Int
    private external fun get_hdb_patch_version(hdbId: Int): Int
    private external fun release_hdb(hdbId: Int)

    fun loadHdb(): Boolean {
        val loadHdbStartTime = System.currentTimeMillis()
        val hdbPath: String? = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(hdbFileName)
        // A missing main file ends the load here, before any native call, with false.
        if (!WelderexAppFileApi.isFileExist(hdbPath)) {
            WelderexLogApi.eLog("${logTag}->loadHdb() failed hdbFileName=$hdbFileName hdbPath=$hdbPath not exist")
            return false
        }

        // A null or empty patch name never reaches the path lookup; for example, patchFileName ""
        // gives hdbPatchPath null.
        var hdbPatchPath: String? = if (patchFileName.isNullOrEmpty()) {
            null
        } else {
            WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(patchFileName!!)
        }
        if (!WelderexAppFileApi.isFileExist(hdbPatchPath)) {
            WelderexLogApi.dLog("${logTag}->loadHdb() hdbPatchPath=$hdbPatchPath not exist")
            // Only an existing patch file is handed to the native loader
            hdbPatchPath = null
        }

        val loadHdbStatus = load_hdb(hdbId, hdbPath!!, hdbPatchPath)
        // The version getters run after load_hdb whatever its status, and consume is the elapsed
        // milliseconds since loadHdb began.
        WelderexLogApi.nLog("${logTag}->loadHdb() status=$loadHdbStatus hdbPath=$hdbPath hdbVersion=${get_hdb_version(hdbId)} hdbPatchPath=$hdbPatchPath patchHdbVersion=${get_hdb_patch_version(hdbId)} consume=${System.currentTimeMillis() - loadHdbStartTime}")
        // The native status is returned unchanged, so callers decide what a false load means.
        return loadHdbStatus
    }

    fun release() {
        // Only hdbId is passed, the same key that load_hdb and the version getters use.
        release_hdb(hdbId)
    }
}

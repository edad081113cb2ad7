/*
 * Copies the hub and app shared preferences into PreferenceStore once per app version. Each value
 * is encoded as a type-prefixed string. The hub map is written under 3 and the app map under 4,
 * and only then is a per-version flag written under 0, so later runs skip the copy. Failures are
 * logged, and the worker still reports success.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceStore

/**
 * @desc 备份app和framework内部的sp数据
 */
internal class AppSharedDataBackupWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val logTag: String by lazy {
        "AppSharedDataBackupWorker"
    }

    override fun doWork(): Result {
        val api = WelderexLogApi
        runCatching {
            val backupTs = System.currentTimeMillis()
            val version = WelderexAppEnvApi.getVersion()
            // The key changes with the version, so an upgrade triggers a new backup; for example,
            // version 5.2 gives "2000_5.2".
            val backupKey = "2000_$version"
            val isBackedUp = PreferenceStore.read(0, false, backupKey) as Boolean
            api.nLog("[LIFECYCLE]=execute app[$version] sharedPreference[hub] backup worker isBackedUp=$isBackedUp")
            if (!isBackedUp) {
                val hubData = LinkedHashMap<String, Any?>()
                val hubPreferences = PreferenceDelegate.hubSharedPreference.all
                hubPreferences.forEach {
                    val key = it.key
                    // The prefix keeps each value's type: 7L becomes "l|7", true becomes "b|true",
                    // a set of "x" and "y" becomes "a|x", a tab, then "y", and a string or null
                    // becomes "s|..." with null giving "s|null".
                    when (val value = it.value) {
                        is Long -> hubData[key] = "l|${value}"
                        is Int -> hubData[key] = "i|${value}"
                        is Boolean -> hubData[key] = "b|${value}"
                        is Float -> hubData[key] = "f|${value}"
                        is Set<*> -> hubData[key] = "a|${value.joinToString("\t")}"
                        else -> hubData[key] = "s|${value}"
                    }
                }
                PreferenceStore.writeAll(3, hubData)
                val appData = LinkedHashMap<String, Any?>()
                val appPreferences =
                    AppBaseApplication.appApplication.getSharedPreferences(WelderexAppEnvApi.getAtypeName(), Context.MODE_PRIVATE).all
                appPreferences.forEach {
                    val key = it.key
                    when (val value = it.value) {
                        is Long -> appData[key] = "l|${value}"
                        is Int -> appData[key] = "i|${value}"
                        is Boolean -> appData[key] = "b|${value}"
                        is Float -> appData[key] = "f|${value}"
                        is Set<*> -> appData[key] = "a|${value.joinToString("\t")}"
                        else -> appData[key] = "s|${value}"
                    }
                }
                PreferenceStore.writeAll(4, appData)
                // The flag is written after both copies, so a failure part-way leaves it false and
                // the next run repeats the whole backup.
                PreferenceStore.write(0, true, backupKey)
                api.nLog("[LIFECYCLE]=app[$version] sharedPreference[hub][${hubData.size}] [app][${appData.size}] backup done ts=[${System.currentTimeMillis() - backupTs}]")
                // The maps are cleared only after the log line above has read their sizes.
                hubData.clear()
                appData.clear()
            }
        }.getOrElse { t ->
            api.exception(logTag, t)
        }
        return Result.success()
    }

}

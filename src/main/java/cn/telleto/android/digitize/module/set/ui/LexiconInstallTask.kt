/*
 * Imports lexicon files chosen in the settings screen. install() shows a loading dialog, runs the
 * import on the IO dispatcher, then shows a toast and closes the dialog. For each file, the import
 * first deletes any installed lexicon with the same name. It then copies the file into the app's
 * download storage folder, decompresses it and loads it.
 */
package cn.telleto.android.digitize.module.set.ui

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LexiconInstallTask(private val activity: SettingActivity, private val files: Array<out File>) {
    suspend fun install() {
        activity.showLoadingDialogById(R.string.loading)
        // The copy and decompress steps are file I/O, so they run off the caller's thread;
        // install() continues only after every file has been handled.
        withContext(Dispatchers.IO) {
            AdgzImportTask(files).run()
        }
        WelderexAppUiApi.showToast("Done!")
        activity.dismissLoadingDialog()
    }

    private class AdgzImportTask(val files: Array<out File>) {
        fun run() {
            for (f in files) {
                // The lexicon id is the file name without the .adgz extension
                val lexiconName = f.name.replace(".adgz", "")
                WelderexAppLexiconApi.deleteInstalledLexicon(lexiconName)
                WelderexAppFileApi.copyFile(f.absolutePath, WelderexAppFileApi.getFileStoragePath("download/") + f.name)
                WelderexAppLexiconApi.decompressLexicon(false, null, lexiconName, true)
                WelderexAppLexiconApi.loadLexiconForAdgz(lexiconName)
            }
        }
    }
}

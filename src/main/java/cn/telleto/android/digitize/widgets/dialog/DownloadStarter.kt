/*
 * Starts the dialog's download by launching a coroutine on the dialog that runs
 * ResourceDownloadCoroutine with that coroutine's scope.
 */
package cn.telleto.android.digitize.widgets.dialog

import kotlinx.coroutines.launch

class DownloadStarter(private val download: DialogResourceDownload) : () -> Unit {
    override fun invoke() {
        download.launch { ResourceDownloadCoroutine(download).invoke(this) }
    }
}

/*
 * Function object that returns the storage path for the "download/" folder, which may be null.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi

class DownloadPathProvider : () -> String? {
    override fun invoke(): String? {
        return WelderexAppFileApi.getFileStoragePath("download/")
    }

    companion object {
        val instance = DownloadPathProvider()
    }
}

/*
 * Process-wide manager for media downloads built on the Aliyun downloader SDK. Its constructor
 * initialises the SDK's PrivateService from an asset file, so that setup happens before any
 * download through this manager. It holds a shared listener list, and PreparedListener and
 * ProgressListener iterate it to fan download events out to every registered DownloadListener.
 * Whether a media item is downloaded is decided by reading a stored file path from a preference
 * keyed by media id, then checking that the file exists.
 */
package com.welderex.framework.repo.media

import android.annotation.SuppressLint
import android.content.Context
import com.aliyun.downloader.AliMediaDownloader
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.private_service.PrivateService
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DownloadPathProvider
import welderex.hub.LinkedHashMapFactory
import welderex.hub.Md5Util
import welderex.hub.MediaSimpleNameSupplier
import welderex.hub.PreferenceDelegate

class MediaManager(application: AppBaseApplication) {
    /**
     * The static instance below keeps this application context alive for the process.
     */
    internal val context: Context = application
    val logTag: String by lazy(MediaSimpleNameSupplier(this))
    val downloaders: MutableMap<String, AliMediaDownloader> by lazy { LinkedHashMap<String, AliMediaDownloader>() }
    internal val downloadPath by lazy(DownloadPathProvider.instance)
    /**
     * Listeners are notified in insertion order by the SDK callback classes.
     */
    val listeners: MutableList<DownloadListener> by lazy { ArrayList<DownloadListener>() }

    companion object {
        const val FIRST_STATE = 1
        const val SECOND_STATE = 2
        /** 已下载（同 SECOND_STATE） */
        const val STATUS_DOWNLOADED = SECOND_STATE

        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: MediaManager? = null

        fun getInstance(application: AppBaseApplication): MediaManager {
            // Double-checked creation; only the application from the first successful call is
            // used, and later arguments are ignored.
            instance ?: synchronized(MediaManager::class.java) {
                instance ?: MediaManager(application).apply {
                    instance = this
                }
            }
            return instance!!
        }
    }

    init {
        // Runs once per constructed manager, reading the asset bytes synchronously during
        // construction.
        PrivateService.initService(application, WelderexAppFileApi.getAssetFileBytes("aliyun/release.dat"))
    }

    interface DownloadListener {
        fun onMediaStarted(mediaId: String?)
        fun onMediaError(mediaId: String?, errorInfo: ErrorInfo)
        fun onMediaPrepared(mediaId: String?)
        fun onMediaDownloading(progress: Int, mediaId: String?)
        fun onMediaProcessing(mediaId: String?)
    }

    /**
     * Plain alias of isMediaDownloaded.
     */
    fun isDownloaded(mediaId: String?): Boolean = isMediaDownloaded(mediaId)

    fun isMediaDownloaded(mediaId: String?): Boolean {
        // Null or empty ids return false without touching preferences.
        if (mediaId.isNullOrEmpty().not()) {
            // For mediaId "abc" the preference key read is "1205_abc".
            var mediaFilePath by PreferenceDelegate(1, "1205_${mediaId}", "")
            WelderexLogApi.debug(logTag, "isMediaDownloaded() mediaId=$mediaId mediaFilePath=$mediaFilePath")
            return Md5Util.isFileExists(mediaFilePath)
        }
        return false
    }

    fun getMediaFilePath(mediaId: String): String {
        // Reads the same key as isMediaDownloaded but does not check that the file exists.
        var mediaFilePath by PreferenceDelegate(1, "1205_${mediaId}", "")
        WelderexLogApi.debug(logTag, "isMediaDownloaded() mediaId=$mediaId mediaFilePath=$mediaFilePath")
        return mediaFilePath
    }
}

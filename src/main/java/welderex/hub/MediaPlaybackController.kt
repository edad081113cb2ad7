/*
 * Drives the shared AppMediaClient for a lesson's player. A playlist or chapter is resolved to one
 * AppMediaInfo, playback rights are set through initAuth, and the play mode is applied. Playback
 * then starts at once or after the media service binds. lessonId, mediaId and extraMediaIds are
 * read by loadPlayList and playChapter, so they should be set before either is called.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.MediaManager
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class MediaPlaybackController : TaggedViewModel() {

	var lessonId: String? = null
	var mediaId: String? = null
	// 课程的权益（grant）
	var courseId: String? = null
	var extraMediaIds: Array<String>? = null

	val mediaClient: AppMediaClient by lazy {
		AppMediaClient.getInstance()
	}
	val mediaRepo: MediaManager by lazy {
		MediaManager.getInstance(AppBaseApplication.getInstance())
	}

	val mediaInfoLiveData = MutableLiveData<AppMediaInfo>()

	val playbackSpeeds: Array<Float> by lazy { arrayOf(1f, 1.25f, 1.5f, 2f, 0.75f) }
	/**
	 * Delegated to ConfigFlag, with playbackSpeeds[0], 1f, as its default.
	 */
	val playbackSpeed: Float by ConfigFlag("00676", playbackSpeeds[0])

	private val MLOG by lazy { javaClass.simpleName }

	fun playMedia(mediaInfo: AppMediaInfo, isPlayNext: Boolean, isPlayWhenReady: Boolean) {
		mediaClient.startMediaPlay(mediaInfo, isPlayNext, isPlayWhenReady, false)
	}

	suspend fun loadPlayList(
		mediaId: String,
		playlist: List<AppMediaInfo>?,
		isFree: Boolean,
		freeLessonList: ArrayList<String>?,
		playMode: MediaPlayMode
	) {
		var mediaInfo: AppMediaInfo? = null
		withContext(Dispatchers.IO) {
			// The client's list is replaced, not merged. Each item gets its position as
			// mediaIndex, and the last item whose mediaId equals the argument becomes the one to
			// play; a null or empty playlist leaves nothing to play.
			mediaClient.mediaList.clear()
			if (!playlist.isNullOrEmpty()) {
				playlist.forEachIndexed { index, item ->
					item.mediaIndex = index
					if (item.mediaId == mediaId) {
						mediaInfo = item
					}
					mediaClient.mediaList.add(item)
				}
			}
		}

		// Uses the mediaId property, not the parameter. For example, mediaId "a" with
		// extraMediaIds ["b","c"] gives ["a","b","c"]; a null mediaId gives null whatever the
		// extras are.
		val mediaIdList = this.mediaId?.let {
			arrayListOf(it).apply {
				extraMediaIds?.let { addAll(it) }
			}.toTypedArray()
		}
		mediaClient.initAuth(lessonId, mediaIdList, isFree, freeLessonList)
		mediaClient.playMode = playMode

		mediaInfo?.let { info ->
			val browser = mediaClient.browser
			// When the browser is missing or not connected, playback waits for the bindService
			// callback.
			if (browser == null || !browser.isConnected) {
				mediaClient.bindService { playMedia(info, false, true) }
			} else {
				playMedia(info, false, true)
			}
		}
	}

	suspend fun playChapter(
		chapter: LessonChapterInfo.BaseInfo?,
		playWhenReady: Boolean,
		playMode: MediaPlayMode
	) {
		var mediaInfo: AppMediaInfo? = null
		withContext(Dispatchers.IO) {
			mediaInfo = if (chapter != null) {
				mediaClient.mediaList.find { it.kcId == chapter.id }
			} else {
				mediaClient.mediaInfo
			}

			if (mediaInfo == null) {
				WelderexLogApi.eLog("initMediaPlayList() kcId=${chapter?.id} nowMediaInfo.kcId=${mediaClient.mediaInfo?.kcId} mediaInfo is null")
				// Leaves only the IO block; mediaInfo stays null so nothing plays, though playMode
				// below is still set.
				return@withContext
			}

			mediaInfo?.let { mediaInfo ->
				mediaInfo.mediaIndex = mediaClient.mediaList.indexOfFirst { item -> item.kcId == mediaInfo.kcId }
				if (mediaInfo.mediaIndex < 0) mediaInfo.mediaIndex = 0
			}

			val mediaIdList = mediaId?.let {
				arrayListOf(it).apply {
					extraMediaIds?.let { addAll(it) }
				}.toTypedArray()
			}
			mediaClient.initAuth(lessonId, mediaIdList, mediaClient.isFree, mediaClient.freeLessons)
		}

		mediaClient.playMode = playMode
		mediaInfo?.let { info ->
			val browser = mediaClient.browser
			if (browser == null || !browser.isConnected) {
				mediaClient.bindService { playMedia(info, false, playWhenReady) }
			} else {
				playMedia(info, false, playWhenReady)
			}
		}
	}

}

/*
 * Loads playback info for a lesson and applies it to the player screen. VodInfoFetcher makes the
 * request on the IO dispatcher, and invoke waits for it. When the video is valid, the lesson is
 * recorded as learned, and the cover and video source go to the player fragment. In every case
 * where the fetch returns, the loading dialog is then dismissed, the current lesson id is stored,
 * and the purchase flag is enabled.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.media.components.WelderexVideoPlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LoadVodInfoCoroutine(
    private val courseId: String?,

    private val lessonId: String?,

    private val activity: VideoPlayerActivity1,

    private val contentInfo: VideoMicrolessonContentInfo?
) {
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        // An exception from the fetch propagates out of invoke, so none of the later steps run,
        // including the dialog dismissal.
        val vodInfo: AppVodInfo = scope.async(Dispatchers.IO) {
            VodInfoFetcher(
                courseId,
                lessonId,
                contentInfo
            ).fetch()
        }.await()
        if (vodInfo.isVideoValid()) {
            // The learning record is saved only when both ids are non-empty, even if the video
            // itself is valid.
            if (!courseId.isNullOrEmpty() && !lessonId.isNullOrEmpty()) {
                LearningRecordDb.saveLearningInfo(
                    courseId,
                    lessonId
                )
            }
            // If videoFragment is null, both player calls are skipped without error.
            activity.videoFragment?.loadCoverImage(
                vodInfo.videometa?.CoverURL
            )
            activity.videoFragment?.setVideoSource(
                vodInfo.videometa?.VideoId,
                vodInfo.videometa?.Title,
                vodInfo.playauth,
                vodInfo.region,
                true
            )
        }
        // These steps run whether or not the video was valid.
        activity.dismissLoadingDialog()
        activity.currentLessonId = lessonId
        BaseApplication.application.purchaseViewModel.enabledData.value = true
    }

    class VodInfoFetcher(
        private val courseId: String?,
        private val lessonId: String?,
        private val contentInfo: VideoMicrolessonContentInfo?
    ) {
        /**
         * Forwards both ids and the content's videoid to the app request API; a null contentInfo
         * sends a null video id.
         */
        suspend fun fetch(): AppVodInfo =
            WelderexAppRequestApi.vodInfo(
                courseId,
                "4404224",
                lessonId,
                contentInfo?.videoid
            )
    }
}

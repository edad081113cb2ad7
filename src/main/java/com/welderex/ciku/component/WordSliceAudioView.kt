package com.welderex.ciku.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.ciku.extension.AppGradeInfo
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import java.util.concurrent.atomic.AtomicReference
import welderex.hub.AudioListener
import welderex.hub.DensityUtils

class WordSliceAudioView(context: Context) : View(context), AudioListener {

    // === 查找映射 ===
    private val mConfig by lazy { ArrayList<Any>() }
    // sliceInfoMap: 按字(wordIndex=studyOffset)分组的切片列表
    // wordIndexMap: uwid -> studyOffset 映射
    private val sliceInfoMap by lazy { HashMap<Int, ArrayList<SliceInfo>>() }
    private val wordIndexMap by lazy { HashMap<String, Int>() }
    private val paint by lazy { Paint() }
    private val path by lazy { Path() }
    private val rectF by lazy { RectF() }

    /**
     * Computed once on first use; later rotation or size changes are not picked up by this value.
     */
    private val screenWidth by lazy { WelderexAppUiApi.getScreenWidth(context, false) }
    private var viewGroupWidth = 0
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * posts it.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var mediaPlayer: MediaPlayer? = null
    private var onPageClickListener: (() -> Unit)? = null
    private var pageStudyGradeData: AppGradeInfo? = null
    private var onTypingClickListener: (() -> Unit)? = null // 输入框点击监听
    internal var onFullSentenceViewShowListener: (() -> Unit)? = null  // 整句视图显示时回调
    private val cachedAudioTrackPlayer by lazy { WelderexAppSpeechApi.getAppAudioTrackPlayer(this) }  // 缓存音频播放器
    private var pageStudyListData: ArrayList<Origin>? = null

    private data class UwidInfo(
        val wordIndex: Int,
        val isOff: Int
    )

    private data class SliceInfo(
        val sliceFilePath: String,
        val sliceAudioUrl: String,
        val sliceAudioPath: String,
        val sliceRightTime: Long,
        val sliceWrongCount: Int,
        val sliceUwid: String,
        val sliceStudyOffset: Int,
        val sliceState: Int,
        val studyGroupName: String,
        val didIndex: Int,
        val slicePath: Path,
        val sliceHanzi: String,
        val screenWidth: Int,
        val viewGroupWidth: Int
    )


    // 完整句子状态
    private var isFullSentenceHighlighted = false
    internal var header: TextView? = null
    internal var fullSentenceView: View? = null
    private var typingDialog: TypingAnswerDialog? = null

    // 当前正在显示描红的字在mTypingAnswerData中的索引
    private var currentDetectedIndex = -1
    private val screenPadding = DensityUtils.dpToPx(context, 5f)
    private var animator: ValueAnimator? = null
    /**
     * AtomicReference only makes swapping the whole array atomic; replace it with a new array
     * instead of writing its elements in place.
     */
    private val scaleParams = AtomicReference(floatArrayOf(1f, 0f, 0f))



    data class ScaledPath(val fp: Path, val w0: Int, val scale: Int, val ox: Int, val oy: Int)




    private var scaledStudyCount = 0
    internal var mUwid = 0
    internal var sourceId: Int = 0
    internal var fullSentenceShowing = false
    /**
     * SRC_IN keeps each pixel's alpha and replaces its color, so drawn shapes take this tint;
     * built once and reused.
     */
    private val floraColorFilter: ColorFilter by lazy {
        PorterDuffColorFilter(
            0xFFFF8EAA.toInt(),
            PorterDuff.Mode.SRC_IN
        )
    }

    // 下载切片音频并读入缓冲，完成后回到主线程处理
    private fun createSliceAudioDownloadTask(
        audioUrl: String,
        audioPath: String,
        wordIndex: Int,
        sliceIndex: Int,
        hanzi: String
    ): () -> Unit {
        // Shared by the returned lambda and the runnable it posts, which reads the value after the
        // read has finished.
        var fileBuffer: ByteArray? = null
        // Nothing runs until the returned lambda is invoked; the download and file read happen on
        // the invoking thread.
        return {
            WelderexAppRequestApi.downloadFileRequest(audioUrl, audioPath)
            fileBuffer = WelderexAppFileApi.getFileBuffer(audioPath)
            // Only the result handling moves to the main looper, where it can touch view state.
            mainHandler.post { onSliceAudioDownloaded(fileBuffer, wordIndex, sliceIndex, hanzi) }
        }
    }

    // 切片音频已读入缓冲（主线程）：播放这一片
    private fun onSliceAudioDownloaded(buffer: ByteArray?, wordIndex: Int, sliceIndex: Int, hanzi: String) {
        cachedAudioTrackPlayer.onData(buffer?.size ?: 0, buffer, 1)
    }

    // 播放结束、暂停、停止或出错时停下动画
    override fun onAudioStart() {}
    override fun onAudioEnd() { animator?.cancel() }
    override fun onAudioPause() { animator?.cancel() }
    override fun onAudioStop() { animator?.cancel() }
    override fun onAudioError() { animator?.cancel() }
}

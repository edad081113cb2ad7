/*
 * Captures handwritten strokes on a gesture overlay, keeps them visible either as a fading
 * screenshot or as a retained bitmap, and hands copies of the strokes to a background
 * HandlerThread for recognition, with results and errors posted back through a main-thread
 * handler. Callers first register a listener, which makes this view listen to its own gesture
 * callbacks. onGesturePerformed queues stroke copies under the message id recognizeWhat, and
 * recognizeStrokes encodes the points for whichever mode is set: socket, plain request or local
 * HcrApi. The two hold lists, the cached bitmap and any queued messages are shared state that
 * clearView discards together.
 */
package com.welderex.ocr.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.gesture.Gesture
import android.gesture.GestureOverlayView
import android.gesture.GestureStroke
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.api.HcrApi
import com.welderex.ocr.constant.WelderexAppOcrConstant
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner

import welderex.hub.BitmapRecycleAnimatorListener
import welderex.hub.ClearViewRunnable
import welderex.hub.ErrorRunnable
import welderex.hub.HandwritingMessageHandler
import welderex.hub.HcrResultRunnable
import welderex.hub.ResultRunnable
import welderex.hub.StrokesResponseHandler

class AppHandWritingBoardView : GestureOverlayView, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener {

    /**
     * Automatic fading time
     */
    private val defaultFadeOffset = 420L
    /**
     * Sequential recognition with lazy-loading
     */
    private val recognizeThread by lazy { HandlerThread(logTag) }
    /**
     * Asynchronous recognition
     */
    private val recognizeHandler by lazy {
        // Every access is either preceded by start() or guarded by isAlive, because
        // HandlerThread.getLooper() returns null for a thread that has not started.
        HandwritingMessageHandler(recognizeThread.looper, this)
    }
    /**
     * Mode
     */
    private var modes: IntArray = intArrayOf(8)
    /**
     * Recognition result listening
     */
    @JvmField
    internal var recognizerListener: AppHandwritingRecognizerListerner? = null
    /**
     * Cache bitmap
     */
    private var cachedBitmap: Bitmap? = null
    /**
     * Remaining drawing view
     */
    private var remainStrokeView: ImageView? = null
    /**
     * Hint view
     */
    private var hintView: TextView? = null
    /**
     * Stroke terminator
     */
    private val endPointStr by lazy {
        // Appended after each stroke's points in the socket and local encodings, but not in the
        // plain request encoding.
        WelderexAppOcrConstant.strokeModeEndPoint
    }
    /**
     * Sequential recognition cache non-Chinese strokes
     */
    private val nonChineseHoldStrokes by lazy {
        // Used when fading is on and replaced on every gesture, so only the latest gesture is
        // recognized.
        ArrayList<GestureStroke>()
    }
    /**
     * Sequential recognition cache Chinese strokes
     */
    private val chineseHoldStrokes by lazy {
        // Used when fading is off and accumulates across gestures until clearView, so a
        // multi-stroke character is recognized as a whole.
        ArrayList<GestureStroke>()
    }
    /**
     * Single stroke point limit
     */
    private var singleStrokePointLimit = 300
    /**
     * Chinese handwriting continuous recognition delay time
     */
    private var chineseRecognitionDelay = 800L
    /**
     * Logging label
     */
    internal val logTag = "AppHandWritingBoardView"

    /**
     * Recognize message ID
     */
    internal val recognizeWhat = 102

    /**
     * Main thread handler
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Hint text
     */
    private var hintText: String? = null

    /**
     * Hint text color
     */
    private var hintTextColor: Int = 0

    /**
     * Hint text size(sp)
     */
    private var hintTextSize: Float = 0f

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Overlay defaults for pen, fading and multi-stroke gestures; the hint is only stored here and
     * is not shown until applyHint adds the hint view.
     */
    init {
        // 画笔
        gestureColor = WelderexAppUiApi.getCompatColor(android.R.color.black)
        // 填充色
        uncertainGestureColor = WelderexAppUiApi.getCompatColor(android.R.color.darker_gray)
        // 渐隐开关
        isFadeEnabled = true
        // 渐隐时间
        fadeOffset = 420L
        // 笔画宽度
        gestureStrokeWidth = 10f
        // 笔画角度变化限制
        gestureStrokeAngleThreshold = 0f
        // 手势最小长度
        gestureStrokeLengthThreshold = 10f
        // 多笔画手势
        gestureStrokeType = GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE
        // 绘制方向展示横排
        orientation = ORIENTATION_HORIZONTAL

        // 默认展示提示
        hintText = context.getString(R.string.ocr_hand_writing_hint)
        // Holds a color resource id rather than a color value; applyHint resolves it through
        // getCompatColor.
        hintTextColor = android.R.color.darker_gray
        hintTextSize = 16f
    }

    /**
     * If a listener is already set, every gesture listener is removed before this view re-adds
     * itself, so a second call does not register the callbacks twice.
     */
    fun setHandwritingRecognizerListerner(listener: AppHandwritingRecognizerListerner) {
        if (recognizerListener != null) {
            // 移除已存在的监听者
            removeAllOnGesturePerformedListeners()
            removeAllOnGestureListeners()
        }
        recognizerListener = listener
        addOnGesturePerformedListener(this)
        addOnGestureListener(this)
    }

    /**
     * clearView runs while the thread may still be alive so that its queued recognition messages
     * are removed; then all remaining callbacks are dropped and the looper quits.
     */
    fun releaseView() {
        clearView()
        WelderexLogApi.nLog("$logTag->releaseView()")
        if (recognizeThread.isAlive) {
            recognizeHandler.removeCallbacksAndMessages(null)
            recognizeThread.quit()
        }
        removeOnGesturePerformedListener(this)
        removeOnGestureListener(this)
        recognizerListener = null
    }

    fun setAutoFadeTime(timeMs: Long) {
        fadeOffset = timeMs
    }

    fun setChineseContinuousRecognitionDelayTime(delayTime: Long) {
        chineseRecognitionDelay = delayTime
    }

    /**
     * An empty call is ignored. Mode 1 turns fading off and opens the socket, which also switches
     * onGesturePerformed to the accumulating path; for example, setMode(8) restores a 420 ms fade,
     * while setMode(1, 8) retains strokes.
     */
    fun setMode(vararg modes: Int) {
        if (modes.isNotEmpty()) {
            this.modes = modes
            when {
                1 in modes -> {
                    isFadeEnabled = false
                    fadeOffset = 0L
                    WelderexAppSocketApi.startConnecting()
                }
                else -> {
                    isFadeEnabled = true
                    fadeOffset = defaultFadeOffset
                }
            }
        }
    }

    fun setRetainStrokeColor(color: Int) {
        uncertainGestureColor = WelderexAppUiApi.getCompatColor(color)
    }

    fun setSingleStrokePointLimit(countLimit: Int) {
        singleStrokePointLimit = countLimit
    }

    fun setStrokeColor(color: Int) {
        gestureColor = WelderexAppUiApi.getCompatColor(color)
    }

    fun setStrokeWidth(width: Float) {
        gestureStrokeWidth = width
    }

    /**
     * removeAllViews also detaches the hint view, but the hintView reference is kept so applyHint
     * can add it again.
     */
    fun clearView() {
        WelderexLogApi.dLog("$logTag->clearView()")
        // 待识别的笔画副本随清空一起作废
        if (recognizeThread.isAlive) recognizeHandler.removeMessages(recognizeWhat)
        chineseHoldStrokes.clear()
        nonChineseHoldStrokes.clear()
        removeAllViews()
        remainStrokeView = null
        cachedBitmap?.run {
            WelderexAppUiApi.recycleBitmap(this)
            cachedBitmap = null
        }
    }

    /**
     * For example, with a limit of 300, the gesture is cancelled once the current stroke reaches
     * 301 points.
     */
    override fun onGesture(
            view: GestureOverlayView?,
            event: MotionEvent?
    ) {
        WelderexLogApi.debug(logTag, "onGesture() currentStroke.size=${view?.currentStroke?.size}")
        if (singleStrokePointLimit > 0) {
            val count = view?.currentStroke?.size ?: 0
            if (count > singleStrokePointLimit) {
                cancelGesture()
            }
        }
    }

    /**
     * Gives touch interception back to the parent, undoing the request made in onGestureStarted.
     */
    override fun onGestureCancelled(view: GestureOverlayView?, event: MotionEvent?) {
        WelderexLogApi.info(logTag, "onGestureCancelled()")
        requestDisallowInterceptTouchEvent(false)
    }

    /**
     * With fading on, a screenshot of the board is laid over it and faded from 1 to 0.5 to 0 alpha
     * over 2000 ms. With fading off, one full-size ImageView is created lazily and shows the
     * latest rendering of the board.
     */
    override fun onGestureEnded(view: GestureOverlayView?, event: MotionEvent?) {
        WelderexLogApi.info(logTag, "onGestureEnded()")
        requestDisallowInterceptTouchEvent(false)
        WelderexLogApi.info(logTag, "addRemainStrokeView()")
        if (isFadeEnabled) {
            WelderexAppUiApi.getViewScreenShot(this).let {
                val imageView = ImageView(context)
                // 设置缩放
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                imageView.setImageBitmap(it)
                val hideAnimator = ObjectAnimator.ofFloat(
                        imageView,
                        "alpha",
                        1.0f,
                        0.5f,
                        0.0f
                )
                hideAnimator.interpolator = DecelerateInterpolator()
                hideAnimator.duration = 2000
                // The listener receives the image view, the screenshot bitmap and this view.
                hideAnimator.addListener(
                        BitmapRecycleAnimatorListener(
                                imageView,
                                it,
                                this
                        )
                )
                addView(imageView)
                hideAnimator.start()
            }
        } else {
            if (remainStrokeView == null) {
                remainStrokeView = ImageView(context)
                remainStrokeView?.run {
                    // 设置缩放
                    scaleType = ImageView.ScaleType.FIT_XY
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    addView(this)
                }
            }
            runCatching {
                // draw() also paints the retained view's previous bitmap, so each new snapshot
                // carries every earlier stroke plus the current one; RGB_565 keeps no alpha
                // channel.
                val bitmap = Bitmap.createBitmap(
                        measuredWidth,
                        measuredHeight,
                        Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)
                draw(canvas)
                // The new bitmap is shown before the old one is recycled, so the view never draws
                // a recycled bitmap.
                remainStrokeView?.setImageBitmap(bitmap)
                WelderexAppUiApi.recycleBitmap(cachedBitmap)
                cachedBitmap = bitmap
                // Detaches the canvas from the bitmap, which stays in use as cachedBitmap.
                canvas.setBitmap(null)
            }.onFailure {
                WelderexLogApi.exception(logTag, it)
            }
        }
    }

    override fun onGestureStarted(
            view: GestureOverlayView?,
            event: MotionEvent?
    ) {
        WelderexLogApi.info(logTag, "onGestureStarted()")
        // Stops parent views from intercepting the touch stream while a stroke is being drawn.
        requestDisallowInterceptTouchEvent(true)
        recognizerListener?.onStrokeStart()
        hintView?.run {
            removeView(this)
        }
    }

    override fun onGesturePerformed(view: GestureOverlayView?, gesture: Gesture?) {
        WelderexLogApi.info(logTag, "onGesturePerformed()")
        // Posted to the main thread rather than run inline.
        mainHandler.post(ClearViewRunnable(this))
        if (isFadeEnabled) {
            // 开启了渐隐则把本次笔画结果覆盖到近期笔画集合
            gesture?.strokes?.let {
                // 确保存活
                if (!recognizeThread.isAlive) {
                    recognizeThread.start()
                }
                // Each message carries a fresh ArrayList copy, because the hold lists keep
                // changing on the main thread while the background thread reads the queued
                // strokes.
                recognizeHandler.removeMessages(recognizeWhat)
                nonChineseHoldStrokes.run {
                    // 上次识别内容清空
                    clear()
                    addAll(it)
                }
                recognizeHandler.sendMessage(
                        Message.obtain(
                                recognizeHandler,
                                recognizeWhat,
                                ArrayList(nonChineseHoldStrokes)
                        )
                )
            }
        } else {
            gesture?.strokes?.let {
                // 追加到中文笔画集合
                chineseHoldStrokes.addAll(it)
                if (!recognizeThread.isAlive) {
                    recognizeThread.start()
                }
                // 延迟识别，以便连续书写
                recognizeHandler.removeMessages(recognizeWhat)
                recognizeHandler.sendMessageDelayed(
                        Message.obtain(
                                recognizeHandler,
                                recognizeWhat,
                                ArrayList(chineseHoldStrokes)
                        ),
                        chineseRecognitionDelay
                )
            }
        }
    }

    companion object {
        /** 默认识别模式（本地识别） */
        @JvmField
        val DEFAULT_MODE = 8

        /**
         * Encodes the strokes according to view.modes and posts the outcome to the view's main
         * handler. GestureStroke.points is a flat x,y array, so stepping by 2 reads one point per
         * step; for example, [10.5, 20.2, 30, 40] yields (10,20) and (30,40). An odd trailing
         * value makes points[i + 1] throw, which is logged and skipped.
         */
        internal fun recognizeStrokes(view: AppHandWritingBoardView, strokes: ArrayList<GestureStroke>) {
            val sb = StringBuilder()
            var result: String?
            val strokeModes = view.modes
            val logTag = view.logTag
            // Online mode: without a network an error is posted and nothing is sent; otherwise the
            // socket is used if it can connect, and a plain request is sent if not.
            if (1 in strokeModes) {
                // 指定在线识别模式
                if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
                    // 网络不可用
                    view.mainHandler.post(
                            ErrorRunnable(
                                    view,
                                    AppHandwritingError.NETWORK_ERROR
                            )
                    )
                    return
                }
                // 判断socket是否可用 如可用依赖接口回调
                if (WelderexAppSocketApi.isConnectingEnable()) {
                    strokes.forEach { gStroke ->
                        // 每次取一个点的x、y坐标
                        val progression: IntProgression = 0 until gStroke.points.size step 2
                        progression.forEach { i ->
                            try {
                                sb.append(
                                        HcrApi.packStrokes(
                                                gStroke.points[i].toInt(),
                                                gStroke.points[i + 1].toInt()
                                        )
                                )
                            } catch (e: Exception) {
                                WelderexLogApi.exception(logTag, e)
                            }
                        }
                        sb.append(view.endPointStr)
                    }
                    // The request is "hcr=" followed by the name of the first mode and the packed
                    // points; the reply goes to StrokesResponseHandler.
                    val sendMsg = buildString {
                        append("hcr=")
                        append(
                                WelderexAppOcrConstant.modeNames[strokeModes[0]]
                        )
                        append(sb)
                    }
                    WelderexAppSocketApi.request(
                            sendMsg.toByteArray(),
                            StrokesResponseHandler(view)
                    )
                } else {
                    // 非socket识别 直接请求识别
                    strokes.forEach { gStroke ->
                        // 每次取一个点的x、y坐标
                        val progression: IntProgression = 0 until gStroke.points.size step 2
                        progression.forEach { i ->
                            try {
                                val xCoordinate = gStroke.points[i]
                                val yCoordinate = gStroke.points[i + 1]
                                // Plain encoding with no stroke terminator; for example, points
                                // (10,20) and (30,40) become "10a20a30a40a".
                                sb.run {
                                    append(xCoordinate.toInt())
                                    append("a")
                                    append(yCoordinate.toInt())
                                    append("a")
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(logTag, e)
                            }
                        }
                    }
                    result = sb.toString()
                    val hcrData = WelderexAppRequestApi.getWordByStrokes(result)
                    // The returned data is posted to the main thread as it stands.
                    view.mainHandler.post(HcrResultRunnable(view, hcrData))
                }
            } else {
                strokes.forEach { gStroke ->
                    // 每次取一个点的x、y坐标
                    val progression: IntProgression = 0 until gStroke.points.size step 2
                    progression.forEach { i ->
                        try {
                            val xCoordinate = gStroke.points[i]
                            val yCoordinate = gStroke.points[i + 1]
                            sb.append(
                                    HcrApi.packStrokes(
                                            xCoordinate.toInt(),
                                            yCoordinate.toInt()
                                    )
                            )
                        } catch (e: Exception) {
                            WelderexLogApi.exception(logTag, e)
                        }
                    }
                    sb.append(view.endPointStr)
                }
                result = sb.toString()
                // A null or empty result from the local recognizer is posted as EMPTY_RESULET;
                // anything else is posted as the result.
                result = HcrApi.recognizeWithModes(result, *strokeModes.copyOf())
                if (result.isNullOrEmpty()) {
                    view.mainHandler.post(
                            ErrorRunnable(
                                    view,
                                    AppHandwritingError.EMPTY_RESULET
                            )
                    )
                } else {
                    view.mainHandler.post(ResultRunnable(result, view))
                }
            }
        }

        /**
         * A null or empty hint falls back to the default string, and color and size are reset to
         * their defaults on every call. The TextView is created only once.
         */
        internal fun applyHint(view: AppHandWritingBoardView, hint: String?) {
            view.hintText = if (hint.isNullOrEmpty()) {
                view.context.getString(R.string.ocr_hand_writing_hint)
            } else {
                hint
            }

            view.hintTextColor = android.R.color.darker_gray
            view.hintTextSize = 16f

            if (null == view.hintView) {
                view.hintView = TextView(view.context)
                view.hintView?.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view.hintView?.gravity = Gravity.CENTER
            }
            // 清空显示区域
            view.clearView()
            view.addView(view.hintView)

            view.hintView?.text = view.hintText

            view.hintView?.setTextColor(
                    WelderexAppUiApi.getCompatColor(
                            view.hintTextColor
                    )
            )

            view.hintView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    view.hintTextSize
            )
        }

        /**
         * These accessors expose the private handler and thread to code in the same module.
         */
        internal fun mainHandlerOf(view: AppHandWritingBoardView) = view.mainHandler

        internal fun recognizeThreadOf(view: AppHandWritingBoardView) = view.recognizeThread
    }
}

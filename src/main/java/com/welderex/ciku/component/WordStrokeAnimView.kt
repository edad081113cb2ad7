/*
 * Animates a character's strokes one at a time, and also builds a full-character image and one
 * image per drawing step for the surrounding lists. playWordListStroke loads encoded stroke text
 * for one character of wordText, parses it into point lists (charVector) and per-stroke flag
 * values (strokeInfo), renders the static bitmaps, and then starts drawStrokeOrderAnimate. Each
 * animation tick clips recordingCanvas to a rectangle that grows in the stroke's direction and
 * draws the accumulated path. It then posts messages to mainHandler for the next tick or the next
 * stroke. onDraw paints the current Picture and starts a new recording that replays it, so each
 * tick's drawing is kept across frames until clearCanvasAndInvalidate or resetBiHua discards it.
 */
package com.welderex.ciku.component

import android.os.Looper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.ciku.DaoAppHdb
import com.welderex.ciku.ui.AppStrokeShowActivity
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AnimatingColorProvider
import welderex.hub.BaseBindingAdapter3
import welderex.hub.DefaultColorGetter
import welderex.hub.TransparentColorGetter
import welderex.hub.setVisible

class WordStrokeAnimView : View {

    /**
     * Set when a layout pass has run; nothing in this class clears it.
     */
    var onLayouted = false

    /**
     * recordingCanvas and picture are replaced together by onDraw and clearCanvasAndInvalidate;
     * animation ticks draw into recordingCanvas, and that output reaches the screen only through a
     * later onDraw.
     */
    var recordingCanvas: Canvas? = null
    var picture: Picture? = null

    internal val logTag = "WordStrokeAnimView"
    internal val viewPaint by lazy { Paint() }
    private val viewPath by lazy { Path() }
    private val viewRect by lazy { RectF() }
    /**
     * Receives the MSG_* codes posted by the animation and reset code; it is bound to the main
     * looper, the same thread that calls onDraw.
     */
    internal val mainHandler by lazy { StrokeAnimHandler(this, Looper.getMainLooper()) }
    /**
     * Used both as the clip extent of a stroke's first tick and as the amount the clip grows on
     * each later tick, in canvas pixels.
     */
    val padding = 8
    /**
     * Holds the two tab-separated halves of the stroke text under the keys cvec and sorder,
     * overwritten on each play.
     */
    private val strokeData by lazy { HashMap<String, String>() }
    /**
     * One flag value per stroke: the low two bits select the reveal direction, and bit 0x80 marks
     * a stroke that continues the one before it.
     */
    private val strokeInfo by lazy { ArrayList<Int>() }

    /**
     * selected is changed in place by playWordListStroke; hasBishun false makes that method stop
     * with a toast.
     */
    data class WordInfo(val word: String?, val hasBishun: Boolean, var selected: Boolean) {
        override fun toString(): String =
            "AppStrokeWordInfo(word=$word, hasBishun=$hasBishun, isSelect=$selected)"
    }

    /**
     * strokeId is the first stroke of the step's group, and image shows the whole group.
     */
    data class StepInfo(val strokeId: Int?, val word: CharSequence?, val image: Bitmap?) {
        override fun toString(): String =
            "AppStrokeStepInfo(stroke_id=$strokeId, word=$word, image=$image)"
    }

    /**
     * Strokes in drawing order, each a list of points with keys x and y (already scaled) and t (1
     * for a line end, 0 for a curve control point).
     */
    private val charVector by lazy { ArrayList<ArrayList<HashMap<String, Float>>>() }
    internal val animatingColor by lazy(AnimatingColorProvider)
    private val defaultColor by lazy(DefaultColorGetter)
    private val transparentColor by lazy(TransparentColorGetter)
    private val strokeBitmapList by lazy { ArrayList<Bitmap>() }
    /**
     * MSG_STEP is posted on every tick, MSG_STEP_DELAYED 30 ms later while a stroke is unfinished,
     * MSG_NEXT_STROKE when a stroke ends, and MSG_RESET from resetBiHua.
     */
    val MSG_STEP = 101
    val MSG_STEP_DELAYED = 102
    val MSG_NEXT_STROKE = 103
    val MSG_RESET = 104
    /**
     * Hidden when a stroke starts, and shown again once the last stroke is past.
     */
    var hintView: View? = null
    /**
     * Side length in pixels of the result bitmap and the step bitmaps; it must be positive before
     * playWordListStroke, because Bitmap.createBitmap rejects zero.
     */
    var canvasSize = 0
    /**
     * Every parsed x and y is multiplied by this at parse time, so a later change has no effect
     * until the next play.
     */
    var scale = 1f
    var resultBitmap: Bitmap? = null
    var bitmapImageView: ImageView? = null
    var wordListAdapter: BaseBindingAdapter3<WordInfo>? = null
    var stepAdapter: AppStrokeShowActivity.StrokeStepAdapter? = null
    /**
     * playWordListStroke takes a character from this by index, so it must be set before that call.
     */
    var wordText: String? = null
    /**
     * Index in wordListAdapter of the highlighted word; it is cleared and replaced on each play.
     */
    var selectedIndex: Int = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        setBackgroundColor(WelderexAppUiApi.getCompatColor(android.R.color.transparent))
        viewPaint.style = Paint.Style.FILL
        viewPaint.isAntiAlias = true
        viewPaint.isFilterBitmap = true
    }

    /**
     * Index of the stroke being animated; it advances when a stroke finishes and wraps to 0 after
     * the last one.
     */
    var strokeIndex: Int = 0

    /**
     * Wraps action in save/restore so that the clipRect applied inside does not persist; without
     * the restore, each tick's clip would intersect the previous one. A null canvas skips action
     * entirely.
     */
    @Synchronized
    fun executeOnCanvas(canvas: Canvas?, action: () -> Unit) {
        if (canvas != null) {
            val save = canvas.save();
            WelderexLogApi.debug(logTag, "canvasExecutor() saveCount=$save")
            action.invoke()
            canvas.restore()
        }
    }

    /**
     * Arguments for the next animation tick, stored by animateStrokeDrawing; progress already
     * includes the next padding increment.
     */
    data class TimerInfo(
        var strokeMode: Int,
        var left: Float,
        var top: Float,
        var progress: Int,
        var strokeHeight: Float,
        var strokeId: Int,
        var strokeWidth: Float,
        var total: Float
    ) {
        override fun toString(): String =
            "AppStrokeTimerInfo(stroke_mode=$strokeMode, g=$left, d=$top, m=$progress, a=$strokeHeight, b=$strokeId, k=$strokeWidth, c=$total)"
    }

    /**
     * Created on the first unfinished tick, then reused by overwriting its fields.
     */
    var timerInfo: TimerInfo? = null
    /**
     * Draws one tick of a stroke and schedules what follows. totalWidth and strokeHeight give the
     * stroke's bounding size, totalHeight is the length along the reveal direction, and progress
     * is how much of that length is revealed so far.
     */
    fun animateStrokeDrawing(
        strokeMode: Int,
        dx: Float,
        dy: Float,
        progress: Float,
        strokeHeight: Float,
        strokeId: Int,
        totalWidth: Float,
        totalHeight: Float
    ) {
        WelderexLogApi.debug(
            logTag,
            "animateStrokeDrawing() strokeId=" + strokeId + " stroke_mode=" + strokeMode + " m=" + progress + " c=" + totalHeight
        )
        viewPaint.color = animatingColor
        // Mode 0 grows the clip left to right, 1 top to bottom, 2 right to left and 3 bottom to
        // top. For mode 2 with dx=100, totalWidth=200 and progress=40, the clip spans x 260 to
        // 300.
        if (strokeMode >= 0 && strokeMode < 4) {
            // reveal the stroke progressively by clipping in the stroke's direction
            executeOnCanvas(recordingCanvas) {
                when (strokeMode) {
                    0 -> {
                        recordingCanvas?.clipRect(dx, dy, progress + dx, strokeHeight + dy)
                        createStrokePath(recordingCanvas, strokeId)
                    }
                    1 -> {
                        recordingCanvas?.clipRect(dx, dy, totalWidth + dx, progress + dy)
                        createStrokePath(recordingCanvas, strokeId)
                    }
                    2 -> {
                        recordingCanvas?.clipRect(
                            dx + totalWidth - progress,
                            dy,
                            dx + progress + totalWidth - progress,
                            strokeHeight + dy
                        )
                        createStrokePath(recordingCanvas, strokeId)
                    }
                    else -> {
                        if (3 == strokeMode) {
                            recordingCanvas?.clipRect(
                                dx,
                                dy + strokeHeight - progress,
                                totalWidth + dx,
                                dy + progress + strokeHeight - progress
                            )
                            createStrokePath(recordingCanvas, strokeId)
                        }
                    }
                }
            }
        }
        // Posted on every tick, including the last tick of a stroke.
        mainHandler.sendEmptyMessage(MSG_STEP)
        // While the stroke is unfinished, the saved progress goes 16, 24 and so on. The stroke
        // counts as finished once a call arrives with progress at least total, for example 200.
        if (progress < totalHeight) {
            val timerInfo = timerInfo
            if (null == timerInfo) {
                this.timerInfo = TimerInfo(
                    strokeMode,
                    dx,
                    dy,
                    (padding + progress).toInt(),
                    strokeHeight,
                    strokeId,
                    totalWidth,
                    totalHeight
                )
            } else {
                timerInfo.strokeMode = strokeMode
                timerInfo.left = dx
                timerInfo.top = dy
                timerInfo.progress = (padding + progress).toInt()
                timerInfo.strokeHeight = strokeHeight
                timerInfo.strokeId = strokeId
                timerInfo.strokeWidth = totalWidth
                timerInfo.total = totalHeight
            }
            mainHandler.sendEmptyMessageDelayed(MSG_STEP_DELAYED, 30L)
            return
        }
        // Post-increment: the continuation check looks at the strokes after the one just finished,
        // while strokeIndex moves on to the next stroke. A following continuation stroke is
        // started at once, with no pause.
        val continualStrokeNum = getContinualStrokeNum(strokeIndex++)
        if (continualStrokeNum > 0) {
            mainHandler.sendEmptyMessage(MSG_NEXT_STROKE)
        } else if (strokeIndex > 0) {
            clearCanvasAndInvalidate()
            viewPaint.color = animatingColor
            for (drawnIndex in 0 until strokeIndex) {
                createStrokePath(recordingCanvas, drawnIndex)
            }
            WelderexLogApi.error(
                logTag,
                "sendEmptyMessageDelayed() " + strokeId + " 一笔结束 time=" + System.currentTimeMillis()
            )
            mainHandler.sendEmptyMessageDelayed(MSG_NEXT_STROKE, 350L)
        }
    }

    /**
     * Discards what has been recorded by starting a fresh Picture; the empty new picture is first
     * drawn into the old recording canvas. viewPath is also reset, so later createStrokePath calls
     * start from an empty path. This method does not call invalidate.
     */
    fun clearCanvasAndInvalidate() {
        WelderexLogApi.error(logTag, "clearCanvasAndInvalidate()")
        viewPath.reset()
        val picture = Picture()
        recordingCanvas?.drawPicture(picture)
        recordingCanvas = picture.beginRecording(width, height)
        this.picture = picture
    }

    /**
     * Appends stroke strokeId to viewPath and draws the whole path. viewPath is not reset here, so
     * each call draws every stroke added since the last reset. An empty point list throws at
     * points[0].
     */
    fun createStrokePath(canvas: Canvas?, strokeId: Int) {
        WelderexLogApi.debug(logTag, "createStrokePath() b=$strokeId")
        val points = charVector[strokeId]
        val firstPoint = points[0]
        viewPath.moveTo(firstPoint["x"]!!, firstPoint["y"]!!)
        val size = points.size
        var pointIndex = 1
        if (1 <= size) {
            // index of the end point already consumed by the last quadTo
            var quadEndIndex = 0
            // pointIndex runs from 1 to size inclusive, and index size wraps to point 0, which
            // closes the outline. For points P0, P1 (t=0) and P2 (t=1): moveTo P0, then quadTo
            // with control P1 ending at P2, then P2 is skipped as already reached, then index 3
            // maps back to P0.
            while (true) {
                if (quadEndIndex <= 0 || pointIndex != quadEndIndex) {
                    val point = points[pointIndex % points.size]
                    val type = point["t"]
                    if ((type?.toInt() ?: 0) > 0) {
                        viewPath.lineTo(point["x"]!!, point["y"]!!)
                    } else {
                        // A curve uses the next point as its end, and the modulo lets the last
                        // curve end on point 0.
                        quadEndIndex = pointIndex + 1
                        val endPoint = points[quadEndIndex % points.size]
                        viewPath.quadTo(point["x"]!!, point["y"]!!, endPoint["x"]!!, endPoint["y"]!!)
                    }
                }
                if (pointIndex == size) {
                    break
                }
                pointIndex++
            }
        }
        canvas?.drawPath(viewPath, viewPaint)
    }

    /**
     * Starts the current stroke. If strokeIndex is past the last stroke, it ends the run instead
     * by wrapping strokeIndex to 0 and showing hintView.
     */
    fun drawStrokeOrderAnimate() {
        WelderexLogApi.debug(logTag, "drawStrokeOrderAnimate() stroke_id=$strokeIndex")
        if (null != hintView) {
            setVisible(hintView!!, false)
        }
        if (strokeIndex >= charVector.size) {
            strokeIndex = 0
            if (null != hintView) {
                setVisible(hintView!!, true)
            }
        } else {
            // Only the low two bits choose the reveal direction; other bits, such as the 0x80
            // continuation flag, are dropped.
            val strokeMode = strokeInfo.get(strokeIndex) and 3
            WelderexLogApi.debug(logTag, "strokeMinRect() c=$strokeIndex")
            val points = charVector.get(strokeIndex)
            // Bounding box of the stroke. A missing coordinate counts as 0, and minima start at
            // 10000, so coordinates at or above that never lower them.
            var minX = 10000f
            var minY = 10000f
            var maxX = 0f
            var maxY = 0f
            for (point in points) {
                val x = point["x"] ?: 0f;
                if (minX > x) minX = x;

                val y = point["y"] ?: 0f;
                if (minY > y) minY = y;

                if (maxX < x) maxX = x;

                if (maxY < y) maxY = y;
            }
            // right and bottom are stored as max plus min, so width() returns maxX, and
            // subtracting left gives maxX minus minX. For x from 100 to 300: right is 400, width
            // is 300 and strokeWidth is 200.
            viewRect.set(minX, minY, maxX + minX, maxY + minY)
            val left = viewRect.left
            val top = viewRect.top
            val strokeWidth = viewRect.width() - viewRect.left
            val strokeHeight = viewRect.height() - viewRect.top
            // Horizontal modes 0 and 2 reveal across the width; vertical modes 1 and 3 reveal
            // across the height.
            val total = if (strokeMode == 0 || strokeMode == 2) strokeWidth else strokeHeight
            // The first tick starts with padding already revealed.
            animateStrokeDrawing(
                strokeMode,
                left,
                top,
                padding.toFloat(),
                strokeHeight,
                strokeIndex,
                strokeWidth,
                total
            )
        }
    }

    // counts the following strokes flagged (0x80) as continuing the given stroke
    fun getContinualStrokeNum(strokeId: Int): Int {
        // Example: flags 0x00, 0x81, 0x82, 0x01 give 2 for stroke 0 and 0 for stroke 2. Counting
        // stops at the first unflagged stroke or at the end of the list.
        WelderexLogApi.debug(logTag, "getContinualStrokeNum() a=$strokeId")
        var nextId = strokeId + 1
        var count = 0
        while (nextId < strokeInfo.size) {
            WelderexLogApi.debug(logTag, "isContinual() strokeId=$nextId")
            if (strokeInfo[nextId] and 128 != 0) {
                count++
                nextId++
            } else {
                return count;
            }
        }
        return count;
    }

    /**
     * Selects word index in the list, loads its encoded stroke data and rebuilds every bitmap
     * before starting the animation. It needs a non-null wordText with a character at index, and a
     * positive canvasSize.
     */
    fun playWordListStroke(index: Int) {
        WelderexLogApi.uLog("$logTag->playWordListStroke() index=$index")
        // A word without stroke data stops here, before the selection changes.
        wordListAdapter?.data?.get(index)?.let {
            if (!it.hasBishun) {
                WelderexAppUiApi.showToast(R.string.com_welderex_hdb_word_not_support_stroke)
                return
            }
        }

        // The old selection is cleared before selectedIndex is replaced; if index equals
        // selectedIndex, the item ends up selected.
        wordListAdapter?.data?.get(selectedIndex)?.selected = false
        wordListAdapter?.notifyItemChanged(selectedIndex)

        wordListAdapter?.data?.get(index)?.selected = true
        wordListAdapter?.notifyItemChanged(index)

        selectedIndex = index

        setVisible(this, true)
        // One UTF-16 unit of wordText at index is looked up.
        val charText = wordText!!.substring(index, index + 1)
        val strokeText = DaoAppHdb.getStrokeText(charText)
        if (strokeText.isNullOrEmpty()) {
            WelderexLogApi.error(logTag, "get bishun data error!")
            return
        }
        WelderexLogApi.debug(logTag, "on_word_item_clicked() strokeText=$strokeText")
        val strings = strokeText.split("\t");
        // Anything other than exactly two tab-separated parts leaves everything past the selection
        // update unchanged.
        if (strings.size == 2) {
            strokeData["cvec"] = strings[0]
            strokeData["sorder"] = strings[1]
            // resetBiHua must run before addAll; otherwise the new strokes would be appended to
            // the previous character's strokes.
            resetBiHua()
            charVector.addAll(parseCharVector())
            strokeInfo.addAll(parseStrokeInfo())
            WelderexLogApi.debug(logTag, "generateWordStrokeSteps()")
            viewPath.reset()
            // Full character in defaultColor. viewPath keeps accumulating across the loop, so each
            // draw repaints every stroke added so far.
            val bitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888)
            resultBitmap = bitmap
            val canvas = Canvas(bitmap)
            for (charVectorIndex in charVector.indices) {
                viewPaint.color = defaultColor
                createStrokePath(canvas, charVectorIndex)
            }
            stepAdapter?.setNewData(null)
            stepAdapter?.bgBitmap = resultBitmap
            bitmapImageView?.setImageBitmap(resultBitmap)
            viewPath.reset()
            // viewRect now covers the whole bitmap, so each step image is first filled with
            // transparentColor.
            viewRect.set(0f, 0f, canvasSize * 1f, canvasSize * 1f)
            strokeBitmapList.clear()
            var continualCount = 0
            var stepNumber = 0
            // An image is built for every stroke, but only the image of a group's last stroke is
            // kept. Because viewPath is reset only after a kept step, that image holds the whole
            // group. If stroke 1 is flagged as continuing stroke 0, stroke 0 is skipped with
            // continualCount 1, and stroke 1 yields step 1 with dStrokeId 0.
            for (strokeId in strokeInfo.indices) {
                viewPaint.color = transparentColor
                val stepBitmap =
                    Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888)
                Canvas(stepBitmap).apply {
                    drawRect(viewRect, viewPaint)
                    viewPaint.color = animatingColor
                    createStrokePath(this, strokeId)
                }

                val continualStrokeNum = getContinualStrokeNum(strokeId)
                if (continualStrokeNum <= 0) {
                    val dStrokeId = strokeId - continualCount
                    stepNumber++
                    val html =
                        WelderexAppStringApi.text2Html(
                            context.getString(
                                R.string.com_welderex_hdb_stroke_step_name,
                                stepNumber
                            )
                        )
                    val stepInfo = StepInfo(dStrokeId, html, stepBitmap)
                    strokeBitmapList.add(stepBitmap)
                    stepAdapter?.addData(stepInfo)
                    WelderexLogApi.debug(
                        logTag,
                        "generateWordStrokeSteps() strokeStepInfo=$stepInfo"
                    )
                    viewPath.reset()
                    continualCount = 0
                } else {
                    continualCount++;
                }
            }
            drawStrokeOrderAnimate();
        }
    }

    /**
     * Reads sorder as consecutive two-hex-digit values. A pair that is not valid hex is dropped,
     * so later values move one index earlier.
     */
    private fun parseStrokeInfo(): ArrayList<Int> {
        val strokes = ArrayList<Int>()
        val sorder = strokeData["sorder"]
        WelderexLogApi.debug(logTag, "parseStrokeInfo() a=$sorder")
        if (!sorder.isNullOrEmpty()) {
            // two hex digits per stroke
            for (offset in 0 until sorder.length step 2) {
                val hex = sorder.substring(offset, offset + 2)
                val value = hex.toIntOrNull(16)
                value?.let { strokes.add(it) }
            }
        }
        return strokes
    }

    /**
     * After skipping two leading characters, each stroke is a three-digit decimal point count
     * followed by nine characters per point. A 2-point stroke starting at offset 2 spans offsets 2
     * to 22, and the next stroke begins at 23.
     */
    private fun parseCharVector(): ArrayList<ArrayList<HashMap<String, Float>>> {
        val strokes = ArrayList<ArrayList<HashMap<String, Float>>>()
        var offset: Int
        val cvec = strokeData["cvec"]
        WelderexLogApi.debug(logTag, "parseCharVector() char_vectors=$cvec")
        if (!cvec.isNullOrEmpty()) {
            offset = 2
            val length = cvec.length
            while (offset < length) {
                var pointOffset = offset + 3
                val pointCount = cvec.substring(offset, pointOffset).toInt()
                val points = ArrayList<HashMap<String, Float>>()
                for (pointIndex in 0 until pointCount) {
                    // each point: masked 4-hex-digit x, masked 4-hex-digit y, 1-digit type
                    val yOffset = pointOffset + 4
                    // Coordinates are XORed with fixed values before scaling. Non-hex digits give
                    // a coordinate of 0 rather than an error, whereas a non-numeric point count
                    // above throws.
                    val x = cvec.substring(pointOffset, yOffset).toIntOrNull(16)?.xor(62953)
                    val typeOffset = yOffset + 4
                    val y = cvec.substring(yOffset, typeOffset).toIntOrNull(16)?.xor(10935)
                    pointOffset = typeOffset + 1
                    val type = cvec.substring(typeOffset, pointOffset)
                    val point = HashMap<String, Float>()
                    point["x"] = (x ?: 0) * scale
                    point["y"] = (y ?: 0) * scale
                    point["t"] = if (type == "1") 1f else 0f
                    points.add(point)
                }
                strokes.add(points)
                offset = pointOffset
            }
        }
        return strokes
    }

    /**
     * Releases bitmaps and adapter data. resetBiHua clears the ImageView before resultBitmap is
     * recycled, so the view no longer holds that bitmap.
     */
    fun releaseView() {
        WelderexLogApi.debug(logTag, "releaseView()")
        stepAdapter?.setNewData(null)
        wordListAdapter?.setNewData(null)
        recordingCanvas = null
        if (!strokeBitmapList.isNullOrEmpty()) {
            for (bitmap in strokeBitmapList) {
                WelderexAppUiApi.recycleBitmap(bitmap)
            }
        }
        resetBiHua()
        WelderexAppUiApi.recycleBitmap(resultBitmap)
    }

    /**
     * Pending messages are removed before MSG_RESET is posted, so the reset message itself is not
     * removed.
     */
    fun resetBiHua() {
        WelderexLogApi.debug(logTag, "resetBiHua()")
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.sendEmptyMessage(MSG_RESET)
        bitmapImageView?.setImageBitmap(null)
        viewPath.reset()
        strokeIndex = 0
        strokeInfo.clear()
        charVector.clear()
    }

    /**
     * Paints the last recording, then starts a new Picture that replays it, so drawing from
     * earlier ticks carries forward. On the first call nothing is painted; a recording is only
     * opened.
     */
    override fun onDraw(canvas: Canvas) {
        val nanoTime = System.currentTimeMillis();
        val picture = picture
        if (null == picture) {
            val pic = Picture()
            this.picture = pic
            recordingCanvas = pic.beginRecording(width, height)
        } else {
            canvas.drawPicture(picture);
            val pic = Picture()
            recordingCanvas = pic.beginRecording(width, height)
            recordingCanvas?.drawPicture(picture);
            this.picture = pic
        }
        WelderexLogApi.debug(logTag, "onDraw() time=${System.currentTimeMillis() - nanoTime}")
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        WelderexLogApi.debug(
            logTag,
            "onLayout() changed=$changed left=$left top=$top right=$right bottom=$bottom"
        )
        onLayouted = true
    }

    companion object {
        const val ZERO = 0

        /**
         * Cancels pending messages, discards the recording and restarts from strokeIndex.
         * strokeIndex is not reset here, so it starts at 0 only after a finished run or
         * resetBiHua; otherwise it starts at the stroke in progress.
         */
        @JvmStatic
        fun replayStrokes(view: WordStrokeAnimView) {
            WelderexLogApi.nLog("${view.logTag}->onClick() play stroke()")
            view.mainHandler.removeCallbacksAndMessages(null)
            view.clearCanvasAndInvalidate()
            view.drawStrokeOrderAnimate()
        }
    }
}

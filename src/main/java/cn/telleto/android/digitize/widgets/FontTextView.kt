/*
 * Draws glyphs from an asset typeface centered in the view, either as static layered text or as a
 * frame animation. loadAttributes fills the text and color arrays, the paint and the typeface from
 * styled attributes. onLayout sizes textBounds to the view, onMeasure sizes the view from
 * fontSize, and onDraw derives a vertically centered baseline and draws. The default text is drawn
 * first. Then every non-empty text is drawn in its matching color when animateDuration is -1;
 * otherwise one frame is drawn per draw, with an InvalidateTask built from this view scheduled on
 * a new Timer after animateDuration milliseconds.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictFontLoader
import welderex.hub.DictationSync
import welderex.hub.InvalidateTask
import java.util.Timer
import kotlin.math.roundToLong

class FontTextView : View {

    companion object {
        val TAG: String by lazy { "FontTextView" }
    }

    private var fontSize = 0f
    private var fontAssetPath: String? = null

    private var fontTexts: Array<String>? = null
    private var fontColors: MutableList<Int>? = null
    private var defaultText: String? = null

    private var defaultColor = 0
    private var animateDuration = 0

    /**
     * Starts at -1. While it is -1, the animated branch of onDraw shows only the last frame's
     * color and schedules no timer.
     */
    private var frameIndex = -1

    private var timer: Timer? = null
    private var frameTask: InvalidateTask? = null

    private var paint: TextPaint? = null
    private var textBounds: Rect? = null

    /**
     * An index at or past frameCount wraps back to 0, and -1 passes through; onDraw treats -1 as
     * the not-started state.
     */
    private val curFrame: Int
        get() = if (frameIndex >= frameCount) 0 else frameIndex

    private val lastFrame: Int
        get() = frameCount - 1

    // 文本数组与颜色数组长度一致时才算有效帧数，否则为 -1
    private val frameCount: Int
        get() = when {
            // For example, 3 texts with 3 colors give 3, while 3 texts with 2 colors, or a null
            // array, give -1, and onDraw then draws only the default text.
            fontTexts != null && fontColors != null && fontTexts?.size == fontColors?.size -> fontTexts?.size
            else -> -1
        } ?: -1

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // In edit mode nothing is loaded, so paint and textBounds stay null and onDraw returns
        // before touching them.
        if (isInEditMode) return
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style) {
        if (isInEditMode) return
        loadAttributes(context, attrs)
    }

    fun loadAttributes(context: Context, set: AttributeSet) {
        val res = context.resources
        val a = context.obtainStyledAttributes(set, welderex.hub.fontStyleable)

        // When the attribute is absent, fontSize falls back to 30.
        fontSize = a.getDimension(4, 30f)
        fontAssetPath = a.getString(1)

        defaultText = a.getString(6)
        defaultColor = a.getColor(3, ContextCompat.getColor(context, R.color.base_black))


        val texts = a.getString(5)
        val colors = a.getString(2)
        // When absent, animateDuration falls back to -1, which onDraw treats as the static layered
        // mode.
        animateDuration = a.getInteger(0, -1)

        // Both names must be non-empty. Each name is resolved to an array resource, and each entry
        // of the color array is itself a color resource name turned into a color int, so
        // fontColors keeps the order of fontTexts. fontColors becomes an empty list even if the
        // color array name does not resolve.
        if (!TextUtils.isEmpty(texts) && !TextUtils.isEmpty(colors)) {
            DictFontLoader.getInstance()

            WelderexAppResApi.getArrayIdByName(texts)?.let {
                fontTexts = res.getStringArray(it)
            }

            fontColors = mutableListOf()
            DictFontLoader.getInstance()

            WelderexAppResApi.getArrayIdByName(colors)?.let {
                res.getStringArray(it)
                        .forEach {
                            DictFontLoader.getInstance()
                            fontColors!!.add(ContextCompat.getColor(context, WelderexAppResApi.getColorIdByName(it)))
                        }
            }

        }

        // This transparent start color is replaced before every drawText call in onDraw.
        paint = TextPaint().apply { color = ContextCompat.getColor(context, R.color.base_transparent) }
        paint!!.isAntiAlias = true

        // An empty path, or any exception while loading the given asset, falls back to the bundled
        // icomoon font; an exception is logged first.
        val tf = try {
            if (fontAssetPath.isNullOrEmpty()) {
                Typeface.createFromAsset(context.assets, "font_ch/icomoon.ttf")
            } else {
                Typeface.createFromAsset(context.assets, fontAssetPath)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            Typeface.createFromAsset(context.assets, "font_ch/icomoon.ttf")
        }

        paint!!.typeface = tf

        textBounds = Rect()

        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isInEditMode) return

        // A size that rounds to zero, such as 0.4, is replaced by the bounds width and stored, so
        // later draws keep using it.
        if (fontSize.roundToLong() == 0L)
            fontSize = textBounds!!.width().toFloat()

        paint!!.textSize = fontSize

        val fm = paint!!.fontMetricsInt
        // The baseline centers the font's top-to-bottom box in textBounds. With bounds 0..100,
        // fm.top -40 and fm.bottom 10, it gives (100 - 10 - 40) / 2 + 40 = 65, which places the
        // glyph extents at 25..75.
        val baseline = (((textBounds!!.bottom
                - textBounds!!.top - fm.bottom + fm.top) / 2).toInt() + (textBounds!!.top - fm.top)).toFloat()

        paint!!.textAlign = Paint.Align.CENTER
        val centerX = textBounds!!.centerX().toFloat()

        if (!TextUtils.isEmpty(defaultText)) {
            paint!!.color = defaultColor
            canvas.drawText(defaultText!!, centerX, baseline, paint!!)
        }

        if (frameCount != -1) {
            // With -1, all non-empty texts are drawn at the same point, each over the previous
            // one, in their matching colors.
            when (animateDuration) {
                -1 -> fontTexts!!.indices
                        .filter { !TextUtils.isEmpty(fontTexts!![it]) }
                        .forEach { paint!!.color = fontColors!![it]; canvas.drawText(fontTexts!![it], centerX, baseline, paint!!) }

                else -> {
                    if (curFrame == -1) {
                        if (!TextUtils.isEmpty(defaultText)) {
                            paint!!.color = fontColors!![lastFrame]
                            canvas.drawText(defaultText!!, centerX, baseline, paint!!)
                        } else {
                            paint!!.color = fontColors!![lastFrame]
                            canvas.drawText(fontTexts!![lastFrame], centerX, baseline, paint!!)
                        }
                    } else {
                        paint!!.color = fontColors!![curFrame]
                        canvas.drawText(fontTexts!![curFrame], centerX, baseline, paint!!)


                        // The index advances cyclically; with 3 frames it goes 0, 1, 2, 0.
                        if (frameIndex >= 0 && frameIndex < (frameCount - 1)) {
                            frameIndex++
                        } else {
                            frameIndex = 0
                        }

                        // Each animated draw creates a new Timer and task that fire once after
                        // animateDuration milliseconds.
                        timer = Timer()
                        frameTask = InvalidateTask(this)

                        timer?.schedule(frameTask, animateDuration.toLong())
                    }
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // textBounds is in local coordinates, from 0,0 to the view's own size. The safe call
        // covers edit mode, where it stays null.
        textBounds?.set(0, 0, right - left, bottom - top)

        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        // The desired size in both directions is fontSize truncated, so 30.7 gives 30. AT_MOST
        // caps it by the offered size, UNSPECIFIED uses it as is, and EXACTLY keeps the offered
        // size.
        val iFontSize = fontSize.toInt()

        val wMode = View.MeasureSpec.getMode(widthMeasureSpec)
        when (wMode) {
            View.MeasureSpec.AT_MOST -> width = Math.min(iFontSize, width)
            View.MeasureSpec.EXACTLY -> {}
            View.MeasureSpec.UNSPECIFIED -> width = iFontSize
        }

        val hMode = View.MeasureSpec.getMode(heightMeasureSpec)
        when (hMode) {
            View.MeasureSpec.AT_MOST -> height = Math.min(iFontSize, height)
            View.MeasureSpec.EXACTLY -> {}
            View.MeasureSpec.UNSPECIFIED -> height = iFontSize
        }

        setMeasuredDimension(width, height)
    }

    /**
     * The setters only store values and request neither a layout pass nor a redraw, so each change
     * takes effect at the next measure or draw.
     */
    fun setAnimateDuration(animateDuration: Int) {
        this.animateDuration = animateDuration
    }

    fun setDefaultFontColor(defaultFontColor: Int) {
        defaultColor = defaultFontColor
    }

    fun setDefaultFontText(defaultFontText: String) {
        defaultText = defaultFontText
    }

    fun setFontColorArray(fontColorArray: MutableList<Int>) {
        fontColors = fontColorArray
    }

    fun setFontSize(fontSize: Float) {
        this.fontSize = fontSize
    }

    fun setFontTextArray(fontTextArray: Array<String>) {
        fontTexts = fontTextArray
    }
}

/*
 * Shows HTML text as a vertical column with one character per row, keeping per-character styles.
 * rebuildLayouts parses the HTML and builds one StaticLayout and one width per character, plus the
 * widest width and the tallest height. setHtmlText and setTextSize run it, then request a layout
 * pass and a redraw. onMeasure sizes the view to the widest character and to one maxCharHeight row
 * per character, and onDraw stacks the layouts in those rows, each one centered.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.text.HtmlCompat
import welderex.hub.DictationSync
import welderex.hub.StaticLayoutBuilderFactory
import kotlin.math.ceil
import kotlin.math.min

/**
 * 用来显示多行的带有样式的HTML
 */
class HtmlMultiLineTextView : View {
    /**
     * These defaults apply when no attributes are given; the constructor overrides size and color
     * from attributes.
     */
    private val textPaint = TextPaint().apply {
        color = Color.BLACK
        textSize = 48f
        isAntiAlias = true
    }

    /**
     * These are parallel lists: index i holds the layout and the first-line width of the i-th
     * character of the parsed text.
     */
    private var layouts: List<StaticLayout> = emptyList()
    private var lineWidths: List<Float> = emptyList()
    /**
     * Starts empty, so setHtmlText with an empty string returns early and nothing is built.
     */
    private var html: String = ""

    private var defaultHtml: String? = null

    /**
     * The widest character line width, which sets the measured width.
     */
    @get:VisibleForTesting
    internal var maxCharWidth = 0f
        private set

    /**
     * The tallest layout height; every character gets a row of this height.
     */
    @get:VisibleForTesting
    internal var maxCharHeight = 0f
        private set

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        // Without attributes, the paint defaults stay and there is no default HTML.
        if (set != null) {
            // Read from the standard android:textSize / android:textColor / android:text attributes
            // (the array must be sorted by attribute id): 0 the size in pixels, 1 the color, 2 the
            // default HTML.
            val array = context.obtainStyledAttributes(set, HTML_TEXT_ATTRS)
            defaultHtml = array.getString(2)
            textPaint.textSize = array.getDimensionPixelSize(0, textPaint.textSize.toInt()).toFloat()
            textPaint.color = array.getColor(1, Color.BLACK)
            array.recycle()
        }
        // In the layout editor, the default HTML is shown as a preview, or a sample string when
        // none is set.
        if (isInEditMode) setHtmlText(defaultHtml ?: "竖排文本")
    }

    private fun createLayout(text: CharSequence): StaticLayout {
        val paint = textPaint
        // The layout width is the measured text width rounded up plus 10 pixels of slack. For
        // example, 27.3 gives 38, leaving room for the character on one line.
        val width = ceil(paint.measureText(text.toString())).toInt() + 10
        // From API 23 the layout comes from StaticLayoutBuilderFactory. Older versions use the
        // deprecated constructor with normal alignment, spacing multiplier 1, no extra spacing and
        // no font padding.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayoutBuilderFactory
                .obtainStaticLayoutBuilder(text, text.length, paint, width)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                text,
                paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
        }
    }

    private fun rebuildLayouts() {
        val htmlText = html
        // Empty HTML clears all derived state, so onMeasure uses its empty-size branch and onDraw
        // draws nothing.
        if (TextUtils.isEmpty(htmlText)) {
            layouts = emptyList()
            lineWidths = emptyList()
            maxCharWidth = 0f
            maxCharHeight = 0f
            return
        }

        // If parsing throws, the raw HTML string is shown as unstyled text.
        val spanned: Spanned = try {
            HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: Exception) {
            Log.e("HtmlTextView", "HTML解析失败: ${e.message}")
            val fallbackText = SpannableStringBuilder(htmlText)
            fallbackText
        }

        // 创建单个字符的布局来计算行高
        val singleCharLayout = createLayout("A")
        // charHeight only matters when the parsed text has no characters and no layouts are built.
        val charHeight = singleCharLayout.height.toFloat()

        val builtLayouts = mutableListOf<StaticLayout>()
        val widths = mutableListOf<Float>()
        val totalLength = spanned.length

        for (i in 0 until totalLength) {
            val charSequence = if (i < spanned.length) {
                val singleCharBuilder = SpannableStringBuilder(spanned.subSequence(i, i + 1))

                // 重新设置所有Span
                val spans = spanned.getSpans(i, i + 1, Any::class.java)
                spans.forEach { span ->
                    val spanStart = spanned.getSpanStart(span)
                    val spanEnd = spanned.getSpanEnd(span)
                    val spanFlags = spanned.getSpanFlags(span)

                    // 检查Span范围是否在当前字符范围内
                    val adjustedStart =
                        if (spanStart < i) 0 else spanStart - i
                    val adjustedEnd =
                        if (spanEnd > i + 1) 1 else spanEnd - i

                    if (adjustedStart < adjustedEnd) {
                        try {
                            // A failed setSpan is logged, and the character keeps whatever spans
                            // were already set.
                            singleCharBuilder.setSpan(
                                copySpan(span),
                                adjustedStart,
                                adjustedEnd,
                                spanFlags
                            )
                        } catch (e: Exception) {
                            // 日志记录但忽略Span设置异常
                            Log.w("HtmlTextView", "设置span失败: ${e.message}")
                        }
                    }
                }
                singleCharBuilder
            } else {
                // 当索引超出范围时使用空字符串作为fallback
                ""
            }

            val layout = createLayout(charSequence)
            builtLayouts += layout

            val width = if (layout.lineCount > 0) {
                layout.getLineWidth(0)
            } else {
                // 当layout.lineCount为0时，使用paint直接计算宽度
                textPaint.measureText(charSequence.toString())
            }
            widths += width
        }

        layouts = builtLayouts
        lineWidths = widths
        maxCharWidth = widths.maxOrNull() ?: 0f
        maxCharHeight = layouts.maxOfOrNull { it.height.toFloat() } ?: charHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val desiredWidth = ceil(maxCharWidth).toInt() + paddingLeft + paddingRight
        // Height is one maxCharHeight row per character, so 4 characters at 57 px give 228 plus
        // padding. With no layouts, it is 1.5 times the text size plus padding.
        val desiredHeight = if (layouts.isNotEmpty()) {
            ceil(maxCharHeight * layouts.size).toInt() + paddingTop + paddingBottom
        } else {
            (textPaint.textSize * 1.5f).toInt() + paddingTop + paddingBottom
        }

        // AT_MOST caps the desired size, EXACTLY takes the offered size, and UNSPECIFIED uses the
        // desired size.
        val width = when (widthMode) {
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> desiredWidth
        }

        val height = when (heightMode) {
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            MeasureSpec.EXACTLY -> heightSize
            else -> desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (layouts.isEmpty()) return

        // baseLine is the top of the current row, not a text baseline; it grows by maxCharHeight
        // for each character.
        var baseLine = paddingTop.toFloat()
        val availableWidth = width - paddingLeft - paddingRight

        layouts.forEachIndexed { index, layout ->
            val lineWidth = lineWidths.getOrNull(index) ?: 0f
            // Each character is centered in the content width and in its row. A 40 px character in
            // 60 px of content starts 10 px right of the left padding.
            val left = paddingLeft + (availableWidth - lineWidth) / 2f
            val top = baseLine + (maxCharHeight - layout.height) / 2f

            // save and restore keep each translation from adding up across characters.
            canvas.save()
            canvas.translate(left, top)
            layout.draw(canvas)
            canvas.restore()

            baseLine += maxCharHeight
        }
    }

    fun setHtmlText(html: String) {
        // An unchanged string skips the rebuild and the layout pass.
        if (html == this.html) return
        this.html = html
        rebuildLayouts()
        requestLayout()
        invalidate()
    }

    fun setTextColor(color: Int) {
        // A color change only redraws; layouts and sizes are not rebuilt.
        textPaint.color = color
        invalidate()
    }

    fun setTextSize(size: Float) {
        // A size change triggers a rebuild because every width and height is derived from
        // textPaint.
        textPaint.textSize = size
        rebuildLayouts()
        requestLayout()
        invalidate()
    }

    companion object {
        // 为单个字符复制常见的样式Span，其他Span原样返回
        private fun copySpan(span: Any): Any {
            return when (span) {
                is ForegroundColorSpan -> ForegroundColorSpan(span.foregroundColor)
                is StyleSpan -> StyleSpan(span.style)
                is RelativeSizeSpan -> RelativeSizeSpan(span.sizeChange)
                is AbsoluteSizeSpan -> AbsoluteSizeSpan(span.size, span.dip)
                else -> span
            }
        }
    }
}

/** android:textSize, android:textColor, android:text（按属性 id 升序） */
private val HTML_TEXT_ATTRS = intArrayOf(
    android.R.attr.textSize,
    android.R.attr.textColor,
    android.R.attr.text
)

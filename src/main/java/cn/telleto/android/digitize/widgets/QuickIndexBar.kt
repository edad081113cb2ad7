/*
 * Draws a vertical strip of index labels and turns finger position into a selected header. A
 * caller fills the header list through one of two setters, which also size the layout params. The
 * slot height comes from the measured height divided by the header count, and onDraw and
 * onTouchEvent both treat slot i as the band from i*itemHeight to (i+1)*itemHeight. Touch handling
 * and the setmTouchIndex methods share touchIndex, which picks the slot drawn with the pressed
 * circle and selected color.
 */
package cn.telleto.android.digitize.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.SectionItem
import welderex.hub.TextSegment

class QuickIndexBar : View {
    interface OnLetterUpdateListener {
        fun onLetterChanged(section: TextSegment)
        fun onTouchReleased()
    }

    /**
     * startOffset is an entry's slot in this list and endOffset the position it points at. The
     * list is null until a setter runs, then cleared and reused.
     */
    private var headers: ArrayList<TextSegment>? = null
    private var paint: Paint? = null
    private var viewWidth = 0
    private var itemHeight = 0f
    private var fontSize = 0
    private var indexBarWidth = 0f
    private var circleRadius = 0f
    private var selectedColor = 0
    private var unselectedColor = 0
    private var pressedColor = 0
    private var transparentColor = 0
    /**
     * Both header setters reset this to 0, so the first slot is highlighted after new data.
     */
    private var touchIndex = 0
    private val textBounds = Rect()

    private var listener: OnLetterUpdateListener? = null
    private var vibrator: Vibrator? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initialize(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    @SuppressLint("WrongConstant")
    private fun initialize(context: Context) {
        val resources = context.resources
        val density = resources.displayMetrics.density

        // Half of 13 dp, rounded: at density 2, (26 + 0.5) / 2 = 13.25 px.
        circleRadius = (13 * density + 0.5f) / 2
        // This value is both the bar width and the per-slot height used for layout: 20 dp gives
        // 40.5 px at density 2.
        indexBarWidth = (20 * density + 0.5f)
        fontSize = 10
        selectedColor = ContextCompat.getColor(context, R.color.color_text_index_indicator_select)
        unselectedColor = ContextCompat.getColor(context, R.color.color_text_index_indicator_unselect)
        pressedColor = ContextCompat.getColor(context, R.color.color_index_indicator_pressed)
        transparentColor = ContextCompat.getColor(context, R.color.base_transparent)

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint?.color = unselectedColor
        // Converts sp to whole pixels: 10 * 2.0 + 0.5 = 20.5, truncated to 20.
        paint?.textSize = (fontSize * resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()

        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val headers = headers ?: return

        for (i in headers.indices) {
            val h = headers[i]
            // Entries with null text are skipped, so headers built by setBookIndexHeadersForWord
            // draw neither a circle nor a label.
            val str = h.text ?: continue

            val x = (viewWidth / 2f - paint!!.measureText(str) / 2f).toInt()
            paint!!.getTextBounds(str, 0, str.length, textBounds)
            val height: Int = textBounds.height()
            // The baseline is the slot center plus half the text height. For example, itemHeight
            // 30, slot 2 and text height 10 give 60 + 5 + 15 = 80.
            val y = (itemHeight * i + height / 2f + itemHeight / 2f).toInt()

            // One paint is recolored twice per slot: first for the circle (pressed or
            // transparent), then for the text.
            paint!!.color = if (touchIndex == i) pressedColor else transparentColor
            canvas.drawCircle(viewWidth / 2f, itemHeight * i + itemHeight / 2f, circleRadius, paint!!)

            paint!!.color = if (touchIndex == i) selectedColor else unselectedColor
            canvas.drawText(str, x.toFloat(), y.toFloat(), paint!!)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val headers = headers ?: return
        viewWidth = measuredWidth
        val viewHeight = measuredHeight * 1f
        // Also set by setBookIndexHeadersForList, for a new list that leaves the size unchanged.
        itemHeight = viewHeight / headers.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (headers == null) {
            return true
        }

        val y = event.y
        var index: Int

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Example: y = 95 with itemHeight 30 gives slot 3. Indexes at or past headers.size
                // are ignored.
                index = (y / itemHeight).toInt()

                // Only a change of slot notifies the listener, so dragging within one slot sends
                // nothing. The 25 ms vibration happens only when a listener is set.
                if ((index >= 0) && (index < headers!!.size) && (index != touchIndex)) {
                    touchIndex = index
                    if (listener != null) {
                        vibrator!!.vibrate(25)
                        listener!!.onLetterChanged(headers!![index])
                    }

                    invalidate()
                }

                // Stops the parent from intercepting the rest of the gesture, so drags stay on the
                // bar until up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                index = (y / itemHeight).toInt()

                if ((index >= 0) && (index < headers!!.size) && (index != touchIndex)) {
                    touchIndex = index
                    if (listener != null) {
                        vibrator!!.vibrate(25)
                        listener!!.onLetterChanged(headers!![index])
                    }

                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Runs whether or not any slot changed during the gesture.
                parent.requestDisallowInterceptTouchEvent(false)
                listener?.onTouchReleased()
            }
        }

        // Every event is consumed, even with no headers, so touches never pass through the bar.
        return true
    }

    fun setBookIndexHeadersForList(bookIndexList: List<String>?) {
        touchIndex = 0

        // A null list keeps the old headers, but the selection has already been reset.
        if (bookIndexList == null) {
            return
        }

        if (headers == null) {
            headers = ArrayList()
        } else {
            headers!!.clear()
        }

        for (i in bookIndexList.indices) {
            val content = bookIndexList[i]
            val header = TextSegment()
            header.startOffset = i
            header.text = content
            header.extra = content
            header.endOffset = i
            headers!!.add(header)
        }
        // 高度不变（均超过 20 项）时 onSizeChanged 不会再来
        itemHeight = measuredHeight * 1f / headers!!.size

        invalidate()

        // Height is capped at 20 items
        val layoutParams = layoutParams
        layoutParams.width = indexBarWidth.toInt()
        val headersSize = if (headers != null) headers!!.size else 0
        // Example: 25 entries at 40.5 px give 20 * 40.5 = 810 px, which the 25 slots share at 32.4
        // px each once measured.
        layoutParams.height =
                (indexBarWidth * (if (headersSize > 20) 20 else headersSize)).toInt()
        this.layoutParams = layoutParams
    }

    /**
     * Keeps only the header rows of the mixed data. Each gets the next slot number as startOffset,
     * its data position as endOffset and its header value in extra. For example, headers at
     * positions 0, 4 and 9 give slots 0, 1 and 2.
     */
    fun setBookIndexHeadersForWord(data: List<SectionItem>?) {
        touchIndex = 0

        if (data == null) return

        if (headers == null) {
            headers = ArrayList()
        } else {
            headers!!.clear()
        }

        var i = 0
        var j = 0
        while (i < data.size) {
            val entity = data[i]
            if (entity.isHeader) {
                val header = TextSegment()
                header.startOffset = j++
                header.text = null
                header.extra = entity.header
                header.endOffset = i
                headers!!.add(header)
            }
            i++
        }

        invalidate()

        val layoutParams: ViewGroup.LayoutParams = layoutParams
        layoutParams.width = indexBarWidth.toInt()
        // This height has no cap: 12 headers at 40.5 px give 486 px.
        layoutParams.height = (indexBarWidth * headers!!.size).toInt()

        this.layoutParams = layoutParams
    }

    fun setOnLetterUpdateListener(listener: OnLetterUpdateListener) {
        this.listener = listener
    }

    // Selects the header whose range of list positions contains the given position
    fun setmTouchIndex(viewOffset: Int) {
        headers ?: return

        val size = headers!!.size
        // The search relies on endOffsets ascending, which both setters produce. With endOffsets
        // 0, 5 and 12, a viewOffset of 7 picks slot 1 and 15 picks the last slot. A viewOffset
        // below the first endOffset matches nothing and keeps touchIndex.
        for (i in 0 until size) {
            val current = headers!![i]

            if (i == size - 1) {
                if (current.endOffset <= viewOffset) {
                    touchIndex = current.startOffset
                    listener?.onLetterChanged(current)
                    break
                }
            } else {
                if (current!!.endOffset <= viewOffset) {
                    val next = headers!![i + 1]
                    if (next.endOffset > viewOffset) {
                        touchIndex = current.startOffset
                        listener?.onLetterChanged(current)
                        break
                    }
                }
            }
        }
        invalidate()
    }

    fun setmTouchIndexSimple(key: String) {
        // Matches on extra, which holds the list string or the header value. An unknown key or a
        // missing list selects slot 0.
        touchIndex = headers?.firstOrNull { it.extra == key }?.startOffset ?: 0
        invalidate()
    }

    fun setFontSize(fontSize: Int) {
        this.fontSize = fontSize
        // Uses the same sp-to-pixel rounding as initialize. The paint exists because both
        // constructors create it.
        paint!!.textSize = (fontSize * resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()
        invalidate()
    }
}

/*
 * Offers a few helpers. One shifts rectangles so they line up with a bitmap centred in an
 * ImageView. One compares nullable values. One wraps the standard iterator builder. An instance
 * method reads cursor rows into TransportContext objects.
 */
package welderex.hub

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Base64
import android.widget.ImageView
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import kotlin.BuilderInference
import kotlin.SinceKotlin
import kotlin.experimental.ExperimentalTypeInference

open class ImageRectMapper {

    companion object {
        val INSTANCE = ImageRectMapper()

        fun mapRectsToView(view: ImageView, list: ArrayList<Rect>, bitmap: Bitmap?): List<Rect> {
            // The offset is half the free space, so the bitmap is centred. For a 1080x1920 view
            // and a 1000x1000 bitmap, xOffset is 40 and yOffset is 460, and the rect
            // (10,20,110,120) becomes (50,480,150,580). A bitmap larger than the view gives
            // negative offsets.
            var yOffset: Int
            var xOffset: Int
            val viewWidth = view.getWidth()
            val viewHeight = view.getHeight()
            if (bitmap != null) {
                yOffset = (viewHeight - bitmap.getHeight()) / 2
                xOffset = (viewWidth - bitmap.getWidth()) / 2
            } else {
                yOffset = 0
                xOffset = 0
            }
            // Before layout the view size is 0, and the input list itself is returned unshifted.
            if (viewWidth <= 0 || viewHeight <= 0) {
                return list
            }
            // New Rect objects are built, so the caller's rects are never modified.
            val createListBuilder = ArrayList<Rect>()
            for (rect in list) {
                createListBuilder.add(Rect(
                    ((1.0f * rect.left.toFloat()).toInt() + xOffset),
                    ((1.0f * rect.top.toFloat()).toInt() + yOffset),
                    (xOffset + (1.0f * rect.right.toFloat()).toInt()),
                    ((1.0f * rect.bottom.toFloat()).toInt() + yOffset)
                ))
            }
            return createListBuilder
        }

        @OptIn(ExperimentalTypeInference::class)
        @SinceKotlin("1.3")
        fun <T> buildIterator(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
            // 由挂起的 block 逐个产出元素（kotlin 标准库 iterator 构建器）
            return iterator(block)
        }

        /**
         * The identity check covers two nulls, so (null, null) is true and (null, x) is false.
         * Otherwise oldItem's equals decides.
         */
        fun equalsNullable(
            oldItem: Any?, newItem: Any?
        ): Boolean = oldItem === newItem || (oldItem != null && oldItem == newItem)
    }

    fun apply(value: Cursor): List<TransportContext> {
        val cursor = value as android.database.Cursor
        val result = arrayListOf<TransportContext>()

        // moveToNext starts from the cursor's current position and stops after the last row. An
        // empty cursor gives an empty list. The cursor is not closed here.
        while (cursor.moveToNext()) {
            val builder = TransportContext.builder()
            builder.setBackendName(cursor.getString(1))
            // Column 2 holds an int priority that PriorityMapping turns into a Priority. Column 3
            // holds the extras as a Base64 string, and a null there gives null extras.
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
            val string = cursor.getString(3)
            builder.setExtras(if (string == null) null else Base64.decode(string, 0))
            result.add(builder.build())
        }
        return result
    }
}

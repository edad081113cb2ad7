package welderex.hub

import android.graphics.Bitmap

/** 位图回收：未回收过的才回收 */
object BitmapRecycler {
    @JvmStatic
    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }
}

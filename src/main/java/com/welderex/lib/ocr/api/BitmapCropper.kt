/*
 * Crops the bitmap shown in an ImageView to the bounding box of a Path, grown by a pixel margin on
 * every side and clamped to the bitmap's edges. The view's drawable must be a BitmapDrawable, or
 * the cast throws. Path coordinates are used directly as bitmap pixel coordinates.
 */
package com.welderex.lib.ocr.api

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

object BitmapCropper {
   public fun cropBitmap(imageView: ImageView, path: Path, margin: Int): Bitmap {
       val drawable = imageView.drawable
       val bitmap = (drawable as BitmapDrawable).bitmap
       val rect = RectF()
       path.computeBounds(rect, true)

       // 扩充矩形（单位：像素）
       rect.left -= margin
       rect.top -= margin
       rect.right += margin
       rect.bottom += margin

       // 限制在位图范围内
       rect.left = max(rect.left.toDouble(), 0.0).toFloat()
       rect.top = max(rect.top.toDouble(), 0.0).toFloat()
       rect.right = min(rect.right.toDouble(), bitmap.width.toDouble()).toFloat()
       rect.bottom = min(rect.bottom.toDouble(), bitmap.height.toDouble()).toFloat()

       // Width and height are truncated to whole pixels; for example, bounds 50..150 with margin
       // 20 on a 160-wide bitmap give left 30, right clamped to 160, width 130.
       return Bitmap.createBitmap(
           bitmap,
           rect.left.toInt(),
           rect.top.toInt(),
           rect.width().toInt(),
           rect.height().toInt()
       )
   }
}

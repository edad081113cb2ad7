package welderex.hub

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import java.io.IOException
import java.util.Collections
import kotlin.math.sqrt

object ImageUtils {

    /** 四舍五入取整（Math.round） */
    @JvmStatic
    fun roundFloatToInt(value: Float): Int = Math.round(value)

    /**
     * Given `choices` of `Size`s supported by a camera, chooses the smallest one whose
     * width and height are at least as large as the minimum of both, or an exact match if possible.
     * In other words the smallest image size that is large enough. If no image is large enough,
     * it picks the largest one available.
     * Only sizes within the maximum and with the aspect ratio of `aspectRatio` are considered.
     *
     * @param choices The list of sizes that the camera supports for the intended output class
     * @return The optimal `Size`, or the first choice if no suitable size could be found.
     */
    @JvmStatic
    fun chooseOptimalSize(
        choices: Array<Size>,
        minWidth: Int,
        minHeight: Int,
        maxWidth: Int,
        maxHeight: Int,
        aspectRatio: Size
    ): Size {
        // Collect all sizes with larger dimensions
        val bigEnough = ArrayList<Size>()
        // Collect all sizes with smaller dimensions
        val notBigEnough = ArrayList<Size>()
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (option in choices) {
            // Integer division truncates the expected height. With 16:9, a width of 1366 gives
            // 1366*9/16 = 768, so 1366x768 is accepted. A zero aspect width throws
            // ArithmeticException.
            if (option.width <= maxWidth && option.height <= maxHeight &&
                option.height == option.width * h / w
            ) {
                if (option.width >= minWidth && option.height >= minHeight) {
                    bigEnough.add(option)
                } else {
                    notBigEnough.add(option)
                }
            }
        }

        // Pick the smallest of those big enough. If there is no one big enough, pick the
        // largest of those not big enough.
        return when {
            bigEnough.size > 0 -> Collections.min(bigEnough, PhotoHmsTranslationActivity.CompareSizesByArea())
            notBigEnough.size > 0 -> Collections.max(notBigEnough, PhotoHmsTranslationActivity.CompareSizesByArea())
            else -> {
                Log.e("CameraControlHelper", "Couldn't find any suitable preview size")
                // The first choice is returned without checking limits or ratio, and an empty
                // array throws here.
                choices[0]
            }
        }
    }

    @JvmStatic
    fun loadBitmapFile(context: Context, filePath: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(filePath, options)
            // This is the decoded size in bytes at 4 per pixel; the bounds-only decode above
            // filled outWidth and outHeight.
            val densityDpi = options.outWidth * options.outHeight * 4
            val DEFAULT_DISPLAY_DENSITY = 0
            options.inJustDecodeBounds = false
            // Scale down images that would take more than 64 MiB at 4 bytes per pixel
            if (densityDpi.toFloat() > 67108864F) {
                // Both sides shrink by sqrt(limit / bytes). 8000x6000 is 192,000,000 bytes, so the
                // factor is about 0.591, the target is 4729, and the decode is about 4729x3547.
                val targetDensity = (options.outWidth.toFloat() * sqrt(67108864F / densityDpi.toFloat())).toInt()
                options.inScaled = true
                options.inDensity = options.outWidth
                options.inTargetDensity =
                    if (targetDensity > 0) targetDensity else DEFAULT_DISPLAY_DENSITY
            }
            // An undecodable file returns null, which fails the non-null declaration; the catch
            // logs it and the method returns null.
            val decoded: Bitmap = BitmapFactory.decodeFile(filePath, options)
            bitmap = decoded.adjustedForFile(filePath)
        } catch (e: Exception) {
            Log.e(context.javaClass.name, e.message.toString())
        }
        return bitmap
    }

    @JvmStatic
    fun decodeUriBitmap(context: Context, photoUri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (ContentResolver.SCHEME_CONTENT == photoUri.scheme || ContentResolver.SCHEME_FILE == photoUri.scheme) {
                try {
                    val source = ImageDecoder.createSource(context.contentResolver, photoUri)
                    // Software allocation lets isMutableRequired succeed. Other schemes and API
                    // levels below 28 return null, and only IOException is caught.
                    bitmap = ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                        decoder.isMutableRequired = true
                    }
                } catch (e: IOException) {
                    Log.e(context.javaClass.name, e.message.toString())
                }
            }
        }
        return bitmap
    }

    @JvmStatic
    fun contrastingTextColor(color: Int): Int {
        // Calculate the perceived brightness of the background color
        val brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
        return when {
            brightness < 128 -> Color.parseColor("#FFFFFF")
            else -> Color.parseColor("#343434")
        }
    }

    @JvmStatic
    fun signumOf(num: Int): Int = when {
        num < 0 -> -1
        num > 0 -> 1
        else -> 0
    }

    /**
     * Returns the most frequent fully opaque color among sampled pixels, or 0 if none was counted.
     */
    @JvmStatic
    fun dominantColor(bmp: Bitmap): Int {
        val cols = mutableMapOf<Int, Int>()
        val pct = 10
        val bmpWidth: Int = bmp.width
        val bmpHeight: Int = bmp.height
        // About a 10 by 10 grid: 1000x800 gives steps 100 and 80, so 100 samples. Sides under 10
        // pixels give step 0, which `step` rejects with IllegalArgumentException.
        val stepX = bmpWidth / pct
        val stepY = bmpHeight / pct
        for (x in 0 until bmpWidth step stepX) {
            for (y in 0 until bmpHeight step stepY) {

                val colRgb: Int = bmp.getPixel(x, y)
                val alpha = Color.alpha(colRgb)
                if (alpha < 255) {
                    continue
                }
                // getOrDefault needs API 24, so below that nothing is counted and the result is
                // always 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cols[colRgb] =  cols.getOrDefault(colRgb, defaultValue = 0) + 1
                }
            }
        }

        // On a tie the first inserted color wins, since mutableMapOf keeps insertion order.
        val mostComonClr = cols.maxByOrNull { it.value }
        return (mostComonClr?.key ?: 0)
    }

    @JvmStatic
    fun rotateBitmap90(bitmap: Bitmap?): Bitmap? {
        var src = bitmap
        if (src != null) {
            val matrix = Matrix()
            matrix.setRotate(90F, src.width / 2f, src.height / 2f)
            try {
                val converted =
                    Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
                // The input is recycled whenever a new bitmap returns, so callers must use only
                // the result. On OutOfMemoryError the input comes back unrotated.
                if (src != converted) {
                    src.recycle()
                    src = converted
                }
            } catch (e: OutOfMemoryError) {
            }
        }
        return src
    }

    @SinceKotlin("1.2")
    @JvmStatic
    fun Double.roundToInt(): Int {
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        // Out-of-range values clamp to the Int limits. Math.round rounds halves upward, so 2.5
        // gives 3 and -2.5 gives -2.
        return if (this > Int.MAX_VALUE) Int.MAX_VALUE
        else if (this < Int.MIN_VALUE) Int.MIN_VALUE
        else Math.round(this).toInt()
    }

    @SinceKotlin("1.2")
    @JvmStatic
    fun Float.roundToInt(): Int {
        // Without this check Math.round would return 0 for NaN; it already saturates at the Int
        // limits.
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(this)
    }

    @SinceKotlin("1.2")
    @JvmStatic
    fun Double.roundToLong(): Long {
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(this)
    }

    @JvmStatic
    fun <T> Set<T>.setHashCode(): Int {
        var hash = 0
        var i = 0
        val it = iterator()
        // This sums element hashes with null as 0, matching the Set.hashCode contract; overflow
        // wraps, so iteration order does not matter.
        while (i < size) {
            val element = it.next()
            hash += element?.hashCode() ?: 0
            i++
        }
        return hash
    }

    /**
     * Checks set equality resembling `AbstractSet.equals`.
     */
    @JvmStatic
    fun Set<*>.setEquals(other: Any?): Boolean = when {
        this === other -> true
        other !is Set<*> -> false
        else -> try {
            this.size == other.size && this.containsAll(other)
        } catch (ignored: NullPointerException) {
            false
        } catch (ignored: ClassCastException) {
            false
        }
    }

    /**
     * Removes all elements in `elementsToRemove` from this set and returns whether any was removed.
     */
    @JvmStatic
    fun MutableSet<Any?>.removeAllFrom(elementsToRemove: Collection<Any?>): Boolean {
        val iterator = this.iterator()
        var removed = false

        // Use the element set of the given collection where it provides one (no multiset type
        // exists in this app, so the collection is used as it is)
        val elementsToRemove = when (elementsToRemove) {
            else -> elementsToRemove
        }
        if (elementsToRemove is Set<*> && elementsToRemove.size > this.size) {
            // When the other set is larger, iterate this set and look its elements up in the other one
            while (iterator.hasNext()) {
                if (elementsToRemove.contains(iterator.next())) {
                    iterator.remove()
                    removed = true
                }
            }
            return removed
        }
        for (element in elementsToRemove) {
            // `or` does not short-circuit, so remove runs for every element even after one
            // succeeded.
            removed = removed or this.remove(element)
        }
        return removed
    }

    /**
     * 尺寸换算成像素：确定的像素值原样返回；未指定时按缩放方式取极值（0 填充取 Int.MIN_VALUE，其余适应取 Int.MAX_VALUE）
     */
    @JvmStatic
    fun resolveDimension(dimension: Dimension2, scale: Int): Int = when (dimension) {
        is Dimension2.Pixel -> dimension.px
        else -> if (scale == 0) Int.MIN_VALUE else Int.MAX_VALUE
    }
}

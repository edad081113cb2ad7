/*
 * Hands a ready drawable back to the loading pipeline, rasterising vector drawables first so
 * callers receive a bitmap drawable for them.
 */
package welderex.hub

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class DrawableFetcher(
    val drawable: Drawable,
    val options: RequestOptions
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        var _drawable: Drawable = drawable
        // Both the framework and compat vector classes are checked; other drawables are returned
        // unchanged.
        val isVector = _drawable is VectorDrawable || _drawable is VectorDrawableCompat
        if (isVector) {
            val bitmap = ImageUtils2.drawableToBitmap(
                _drawable, options.config, options.scale, options.size, options.mutable
            )
            _drawable = BitmapDrawable(options.context.resources, bitmap)
        }

        // isVector tells the result whether the drawable was converted.
        return DrawableParams(_drawable, isVector, 2)
    }

    class Factory : Fetcher.Factory<Drawable> {
        override fun create(data: Drawable, options: RequestOptions): Fetcher {
            return DrawableFetcher(data, options)
        }
    }
}

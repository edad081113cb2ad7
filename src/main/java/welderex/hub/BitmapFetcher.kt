/*
 * Wraps an already-decoded Bitmap in a BitmapDrawable built with the resources of the request's
 * context; the nested Factory makes one fetcher for each bitmap and its options.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** Convert [Bitmap]s into [Drawable]s. */
class BitmapFetcher(
    val bitmap: Bitmap,
    val context: RequestOptions,
) : Fetcher {

    override suspend fun fetch(): AbstractPlaceholder {
        val resources = context.context.resources
        val drawable = BitmapDrawable(resources, bitmap)
        return DrawableParams(drawable, false, 2)
    }

    class Factory : Fetcher.Factory<Bitmap> {
        override fun create(data: Bitmap, options: RequestOptions): Fetcher {
            return BitmapFetcher(data, options)
        }
    }
}

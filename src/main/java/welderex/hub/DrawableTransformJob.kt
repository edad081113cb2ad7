/*
 * Rebuilds an image result by getting a bitmap from the result's drawable, running each
 * transformation over it in list order, and wrapping the final bitmap in a BitmapDrawable built
 * with the target view's resources. The tracker is notified before and after the transformation
 * loop. The cache flag, source and extra carry over unchanged.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class DrawableTransformJob(
    private val imageEngine: ImageEngine,
    private val request: ImageEngine.ImageResult,
    private val options: RequestOptions,
    private val transformations: List<BitmapTransformation>,
    private val tracker: TaskListener,
    private val target: RequestTarget,
) {
    suspend fun run(scope: CoroutineScope): ImageEngine.ImageResult {
        val bitmapDrawable = request.drawable as? BitmapDrawable
        // This falls back to ARGB_8888 when the drawable is not a BitmapDrawable or its bitmap
        // reports no config. Non-bitmap drawables always go through drawableToBitmap.
        val config = bitmapDrawable?.bitmap?.config?: Bitmap.Config.ARGB_8888
        // Reuse the drawable's own bitmap only when its config can be transformed directly
        var bitmap: Bitmap = if(bitmapDrawable != null && ImageUtils2.SUPPORTED_CONFIGS.contains(config)) {
            bitmapDrawable.bitmap
        } else {
            DictationSync.drawableToBitmap(
                request.drawable,
                options.config,
                options.size,
                options.sampleSize,
                options.flag
            )
        }

        tracker.onBackgroundRetry()

        transformations.forEach { transformation ->
            val size = options.size
            // Each transformation receives the previous one's output, and all of them get the same
            // options.size.
            bitmap = transformation.transform(bitmap, size)

            // Cancellation throws here, so the remaining transformations and onBackgroundCleanup
            // are skipped.
            scope.ensureActive()
        }
        tracker.onBackgroundCleanup()
        val resources = target.view.resources
        val bitmapDrawable2 = bitmap.let {
            BitmapDrawable(
                resources,
                it
            )
        }

        return ImageEngine.ImageResult(bitmapDrawable2, request.isFromCache, request.source, request.extra)
    }
}

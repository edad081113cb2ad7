/*
 * Glide helpers that load a URL or a Bitmap into an ImageView with the same options. defaultRes
 * serves as the placeholder, fallback and error image, and each load can bypass the cache, set a
 * fixed size and apply at most one transformation. tagLazy holds the class's simple name, computed
 * on first access. Both loaders do nothing when the view is null. Glide.with(view.context) ties
 * each request to that context.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageLoaders {

    @JvmField
    val tagLazy: Lazy<String> = lazy {
        ImageLoaders::class.java.simpleName
    }

    object ImageLoader {

        @JvmStatic
        fun loadUrl(
            view: ImageView?,
            imageUrl: String?,
            defaultRes: Int,
            ignoreCache: Boolean,
            isCircle:Boolean,
            radius:Int,
            transform:Boolean,
            width:Int,
            height:Int
        ) {
            if (view == null) {
                return
            }
            val glide = Glide.with(view.context)
            val builder = glide.load(imageUrl)
                .placeholder(defaultRes)
                .fallback(defaultRes)
                .error(defaultRes)
            // ignoreCache: skip both the memory and the disk cache for this load
            if (ignoreCache) {
                builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }

            // The size is forced only when both sides are positive; e.g. width 200 with height 0
            // keeps Glide's own sizing.
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }

            // 超优先级：圆角 > 模糊处理
            if (isCircle) {
                builder.transform(CircleCrop())
            } else if (radius > 0) {
                builder.transform(RoundedCorners(radius))
            } else if (transform)
                builder.transform(BlurTransformation(30))


            // into(view) starts the request and replaces any earlier load on this view.
            builder.into(view)
        }

        @SuppressLint("CheckResult")
        @JvmStatic
        fun loadBitmap(
            view: ImageView?,
            bitmap: Bitmap?,
            defaultRes: Int,
            ignoreCache: Boolean,
            isCircle:Boolean,
            radius:Int,
            transform:Boolean,
            width:Int,
            height:Int
        ) {
            if (view == null) {
                return
            }
            val glide = Glide.with(view.context)
            // Same pipeline as loadUrl, but the model is a Bitmap; a null bitmap shows the
            // fallback image.
            val builder = glide.load(bitmap)
                .placeholder(defaultRes)
                .fallback(defaultRes)
                .error(defaultRes)
            // ignoreCache: skip both the memory and the disk cache for this load
            if (ignoreCache) {
                builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }

            if (width > 0 && height > 0) {
                builder.override(width, height)
            }

            // 超优先级：圆角 > 模糊处理
            if (isCircle) {
                builder.transform(CircleCrop())
            } else if (radius > 0) {
                builder.transform(RoundedCorners(radius))
            } else if (transform)
                builder.transform(BlurTransformation(30))

            builder.into(view)
        }
    }
}

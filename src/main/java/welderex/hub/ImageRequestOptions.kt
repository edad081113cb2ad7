/*
 * Immutable per-request image settings: dispatchers for main, IO, decode and disk work, bitmap
 * format choices, fallback drawables and cache policies. As a data class, variants are made with
 * copy().
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class ImageRequestOptions(
	val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
	val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
	val decodeDispatcher: CoroutineDispatcher = Dispatchers.IO,
	val diskDispatcher: CoroutineDispatcher = Dispatchers.IO,
	val transitionFactory: MainThreadTask.Factory = MainThreadTask.Factory.DEFAULT,
	val precision: Int = 3,
	val bitmapConfig: Bitmap.Config = ImageUtils2.DEFAULT_CONFIG,
	val allowHardware: Boolean = true,
	val allowRgb565: Boolean = false,
	val placeholder: Drawable? = null,
	val errorImage: Drawable? = null,
	val fallbackImage: Drawable? = null,
	val memoryCachePolicy: Int = 1,
	val diskCachePolicy: Int = 1,
	val networkCachePolicy: Int = 1,
)

/*
 * Callbacks for the start, success and failure of an image load, each marked for the main thread.
 */
package welderex.hub

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface ImageLoadCallback {
    @MainThread
    fun onLoadSuccess(drawable: Drawable)

    @MainThread
    fun onLoadError(errorDrawable: Drawable?)

    @MainThread
    fun onLoadStart(placeholder: Drawable?)
}

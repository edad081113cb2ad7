/*
 * Exposes a nullable Drawable; implementers also implement ImageLoadCallback.
 */
package welderex.hub

import android.graphics.drawable.Drawable

interface DrawableProvider : ImageLoadCallback {
    fun getDrawable(): Drawable?
}

/*
 * Supplies a shared provider that never returns a drawable and ignores every load callback, plus a
 * helper that always throws IllegalArgumentException naming an unsupported type.
 */
package welderex.hub

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

object ImagePlaceholders {

    /**
     * [DrawableProvider] whose callbacks do nothing and that supplies no [Drawable].
     */
    val EMPTY_PLACEHOLDER: DrawableProvider = object : DrawableProvider {
        override fun getDrawable(): Drawable? = null

        @MainThread
        override fun onLoadSuccess(drawable: Drawable) {
        }

        @MainThread
        override fun onLoadError(drawable: Drawable?) {
        }

        @MainThread
        override fun onLoadStart(drawable: Drawable?) {
        }
    }

    /**
     * Declared as returning Nothing, so a call can stand where any value is expected, such as an
     * else branch of a when.
     */
    fun throwUnsupportedType(type: String): Nothing {
        val description = "If you wish to display this $type, use androidx.compose.foundation.Image."
        throw IllegalArgumentException("Unsupported type: $type. $description")
    }

}

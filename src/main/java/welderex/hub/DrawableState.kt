/*
 * Pairs a drawable with a selected flag as a value whose equality and hash depend on both.
 */
package welderex.hub

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableState(drawable: BitmapDrawable, val selected: Boolean) {
    val drawable: Drawable = drawable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DrawableState) {
            if (drawable != other.drawable) return false
            if (selected != other.selected) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false, which
        // keeps hashCode consistent with equals.
        result = 31 * result + if (selected) 1231 else 1237
        return result
    }
}

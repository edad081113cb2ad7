/*
 * Returns a new, empty RectF on every call.
 */
package welderex.hub

import android.graphics.RectF

object RectFactory : () -> RectF {
    override fun invoke(): RectF {
        return RectF()
    }
}

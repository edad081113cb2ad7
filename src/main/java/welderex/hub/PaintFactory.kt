package welderex.hub

import android.graphics.Paint

/**
 * Each call builds a new Paint, so callers never share one instance.
 */
object PaintFactory : () -> Paint {

    override fun invoke() = Paint()
}

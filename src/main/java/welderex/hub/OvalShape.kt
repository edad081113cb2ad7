/*
 * Turns a drag into an oval path: startShape fixes one corner, and updateShape takes the current
 * point as the opposite corner and rebuilds the oval inscribed in that rectangle.
 */
package welderex.hub

import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import kotlin.math.abs

/**
 * 椭圆图形
 */
class OvalShape : DrawShape("OvalShape") {
    private var lastX = 0f
    private var lastY = 0f

    override fun updateShape(X: Float, Y: Float) {

        currentX = X
        currentY = Y

        // Rebuilds only after a move of at least 4 on either axis since the last rebuild; from
        // (10,10), a move to (12,13) keeps the old path, while (14,10) rebuilds it.
        if (abs(X - lastX) >= 4f || abs(Y - lastY) >= 4f) {

            val rectF = RectF(startX, startY, currentX, currentY)
            val newPath = Path().apply {
                moveTo(startX, startY)
                addOval(rectF, Path.Direction.CW)
                close()
            }
            this.path = newPath

            lastX = X
            lastY = Y
        }
    }


    override fun startShape(X: Float, Y: Float) {

        Log.d(TAG, "startShape@ $X,$Y")

        startX = X
        startY = Y


    }

    override fun stopShape() {

        Log.d(TAG, "stopShape")
    }
}

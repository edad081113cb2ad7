/*
 * Builds a line or arrow path for drawing while the pointer moves away from a start point.
 * startShape stores the anchor. Each moveShape rebuilds path from the anchor to the current point
 * once the point has moved far enough. shapeType puts arrowheads at the start (1), at the end (2),
 * at both ends (3), or nowhere for any other value.
 */
package welderex.hub

import android.content.Context
import android.graphics.Path
import android.util.Log
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

class LineShape(ctx: Context, private val shapeType: Int) : DrawShape("LineShape") {

    /**
     * Cap on the arrowhead wing length: 32 dp rounded to whole pixels. For example, density 2.75
     * gives 88.5, which truncates to 88.
     */
    private val length = (32f * ctx.resources.displayMetrics.density + 0.5f).toInt().toFloat()
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    override fun moveShape(x: Float, y: Float) {
        endX = x
        endY = y
        val dx: Float = abs(x - lastX)
        val dy: Float = abs(y - lastY)
        // Moves of under 4 px on both axes from the last rebuilt point are ignored; lastX and
        // lastY advance only when the path is rebuilt.
        if (dx >= 4 || dy >= 4) {
            val path = Path()
            /*两边头或者左边头*/
            if (shapeType == 3 || shapeType == 1) {
                // Passing the end point first puts the tip of this head on the start point.
                drawArrowHead(path, endX, endY, startX, startY)
            }
            /*两边头或者右边头*/
            if (shapeType == 3 || shapeType == 2) {
                drawArrowHead(path, startX, startY, endX, endY)
            }
            // 绘制主线段
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            path.close()
            this.path = path
            lastX = x
            lastY = y
        }
    }

    override fun startShape(x: Float, y: Float) {
        Log.d(tag, "startShape@ $x,$y")
        startX = x
        startY = y
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }

    private fun drawArrowHead(path: Path, sx: Float, sy: Float, ex: Float, ey: Float) {
        val deltaY = (ey - sy).toDouble()
        val deltaX = (ex - sx).toDouble()
        val radian =
            atan2(deltaY, deltaX).toFloat() // 计算线段和正右的夹角
        var len = hypot(deltaX, deltaY)
            .toFloat() / 2.5f // 箭头长度取线段长度的 1/2.5
        if (len > length) { // 箭头长度不超过 length
            len = length
        }
        val preRadian = radian - (Math.PI / 6).toFloat() // 箭头翼尖的夹角和线段夹角参照30度
        val nextRadian = radian + (Math.PI / 6).toFloat() // 箭头翼尖的夹角和线段夹角参照30度
        path.moveTo(ex, ey) // 以结束点画箭头
        // Each wing end steps back from the tip by len along the line angle turned 30 degrees each
        // way. For example, a 100 px segment gets 40 px wings.
        path.lineTo(
            ex - (cos(preRadian) * len).toFloat(),
            ey - (sin(preRadian) * len).toFloat()
        ) // 绘制一条箭头边
        path.moveTo(ex, ey) // 以结束点画箭头
        path.lineTo(
            ex - (cos(nextRadian) * len).toFloat(),
            ey - (sin(nextRadian) * len).toFloat()
        ) //绘制另一条箭头边
    }
}

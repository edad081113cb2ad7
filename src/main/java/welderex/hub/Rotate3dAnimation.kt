package welderex.hub

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * 绕 Y 轴的 3D 翻转动画（卡片翻面）：从 fromDegrees 转到 toDegrees，以 (centerX, centerY) 为中心；
 * depthZ 为 Z 方向的位移，reverse 为 true 时位移随进度增大，否则随进度减小（ApiDemos 的 Rotate3dAnimation）。
 */
class Rotate3dAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val centerX: Float,
    private val centerY: Float,
    private val depthZ: Float,
    private val reverse: Boolean
) : Animation() {

    constructor(fromDegrees: Float, toDegrees: Float, centerX: Int, centerY: Int, depthZ: Int, reverse: Boolean) :
        this(fromDegrees, toDegrees, centerX.toFloat(), centerY.toFloat(), depthZ.toFloat(), reverse)

    private var camera: Camera? = null

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        camera = Camera()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val camera = camera ?: return
        val matrix = t.matrix
        camera.save()
        if (reverse) {
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime)
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime))
        }
        camera.rotateY(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }
}

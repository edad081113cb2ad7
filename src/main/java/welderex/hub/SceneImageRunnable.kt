package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.image.zoom.ui.WelderexZoomImageView

/**
 * 场景图显示后的动作（kind 0）：按 midScale 放大，并以图中该词的框（rectInfo.data 第一项的左上、右下角）中心为焦点。
 * 图片按控件宽度等比显示，框坐标按 rectInfo 的图片宽度换算到控件坐标。
 */
class SceneImageRunnable(
    private val activity: SceneImageShowActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 0) return
        val view = activity.findViewById<WelderexZoomImageView>(R.id.image_content) ?: return
        val rectInfo = activity.rectInfo
        val item = rectInfo?.data?.firstOrNull()
        val leftTop = item?.left_top
        val rightBottom = item?.right_bottom
        if (rectInfo == null || leftTop == null || rightBottom == null || rectInfo.width <= 0f || rectInfo.height <= 0f) {
            view.setScale(activity.midScale, true)
            return
        }
        // 图片以控件宽度等比缩放后垂直居中
        val ratio = view.width / rectInfo.width
        val offsetY = (view.height - rectInfo.height * ratio) / 2f
        val focusX = (leftTop.x + rightBottom.x) / 2f * ratio
        val focusY = (leftTop.y + rightBottom.y) / 2f * ratio + offsetY
        view.setScale(activity.midScale, focusX, focusY)
    }
}

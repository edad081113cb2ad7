package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.lib.ocr.PhotoTranslationActivity

/**
 * kind 2 复习计划编辑框点“取消”关闭，3 一键登录，其他（5）拍照翻译页拍照。
 */
class FlashmobClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> (target as ReviewPlanEditWindow).dismiss()
            3 -> (target as LoginChannelView).loginWithShanyan()
            else -> (target as PhotoTranslationActivity).takePicture()
        }
    }
}

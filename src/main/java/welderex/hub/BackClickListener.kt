package welderex.hub

import android.app.Activity
import android.view.View
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment

/**
 * 返回按钮：kind 2 剪贴板页返回，3 页面返回（附录页、重设密码页），4 关闭拍照识别框。
 */
class BackClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> (target as ClipBoardWebActivity).onBackPressed()
            3 -> (target as Activity).onBackPressed()
            else -> (target as OcrTextRecognitionDialogFragment).dismiss()
        }
    }
}

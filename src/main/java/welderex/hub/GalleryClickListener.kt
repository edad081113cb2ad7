package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionShowSetting
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment

/**
 * kind 1 收藏显示设置框点“确定”关闭（各开关已即时生效），2 设置密码页返回，
 * 3 拍照识别框拍照：取当前预览画面进入裁剪。
 */
class GalleryClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as DialogCollectionShowSetting).dismiss()
            2 -> (target as WelderexSetPasswordActivity).onBackPressed()
            else -> {
                val fragment = target as OcrTextRecognitionDialogFragment
                fragment.showPictureClip(fragment, fragment.binding.textureCamera.bitmap)
            }
        }
    }
}

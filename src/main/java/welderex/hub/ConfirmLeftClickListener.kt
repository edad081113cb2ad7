package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryActivity
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.policy.ui.UserAccountCancellationConfirmDialog

/**
 * 多个页面共用的点击监听，kind 决定对 target 做什么：
 * 0 附录内容页返回，2 打开剪贴板历史，4 语音翻译页打开拍照翻译，5 关闭注销确认框。
 */
class ConfirmLeftClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as FuluContentWebActivity).onBackPressed()

            2 -> {
                val activity = target as ClipBoardWebActivity
                activity.startActivity(Intent(activity, WebBrowserHistoryActivity::class.java))
            }

            4 -> WelderexOcrPpModule.openPhotoHmsTranslation(target as VoiceTranslationActivity)

            else -> (target as UserAccountCancellationConfirmDialog).dismiss()
        }
    }
}

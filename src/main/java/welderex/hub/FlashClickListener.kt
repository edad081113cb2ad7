package welderex.hub

import android.hardware.camera2.CaptureRequest
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.base.binding.BaseViewBindingActivity
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexSetUserInfoWebActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.log.api.WelderexLogApi

/**
 * 多个页面共用的点击监听，kind 决定对 target 做什么：
 * 0 返回（BaseViewBindingActivity），3 选择复习提醒时间（StudyRemindActivity），
 * 4 关闭资料设置页，5 重新加载活动页，6 拍照识别时开关闪光灯。
 */
class FlashClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as BaseViewBindingActivity<*>).onBackPressed()

            3 -> {
                val activity = target as StudyRemindActivity
                val options = activity.hourOptions
                // 先选开始时间再选结束时间，由 ReviewTimeSelector 保存 "开始-结束" 并设置提醒
                AlertDialog.Builder(activity)
                    .setTitle(R.string.study_remind)
                    .setItems(options) { _, start ->
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.study_remind)
                            .setItems(options) { _, end ->
                                ReviewTimeSelector(activity).saveReviewNotifyTime(start, end, 0)
                                val time by PreferenceDelegate(0, "review_notify_time", "")
                                if (time.isNotEmpty()) activity.findViewById<TextView>(R.id.tv_notify_time)?.text = time
                            }
                            .show()
                    }
                    .show()
            }

            4 -> (target as WelderexSetUserInfoWebActivity).finish()

            5 -> {
                val activity = target as AppPromotionPageActivity
                // 与首次加载相同：活动通知加载 npages，红包/优惠券列表加载 hongbaopages
                when (activity.action) {
                    "hongbao_list", "coupon_list", "coupon_hongbao_list" -> activity.loadPageData("hongbaopages")
                    else -> activity.loadPageData("npages")
                }
            }

            else -> {
                val fragment = target as OcrTextRecognitionDialogFragment
                if (fragment.flashEnabled) {
                    fragment.turnOffFlash()
                } else {
                    try {
                        fragment.binding.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
                        fragment.requestBuilder?.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
                        fragment.requestBuilder?.build()?.let { fragment.captureSession?.setRepeatingRequest(it, null, null) }
                        fragment.flashEnabled = true
                    } catch (e: Exception) {
                        WelderexLogApi.exception("FlashClickListener", e)
                    }
                }
            }
        }
    }
}

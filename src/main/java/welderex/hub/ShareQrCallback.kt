/*
 * Reacts to a chosen share channel. It builds a link from that channel and the activity's
 * defaultId and renders it as a 140 by 140 QR bitmap, shown in the QR image view. It then makes
 * the QR row visible and captures the share card as a bitmap, which goes to ShareImageCallback
 * together with the channel.
 */
package welderex.hub

import android.widget.ImageView
import android.widget.LinearLayout
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.card.MaterialCardView
import com.welderex.log.api.WelderexLogApi

class ShareQrCallback(
    @JvmField val viewModel: ExamResultShareActivity
) : ShareChannelBottomDialog.ChannelListener {
    override fun onChannelSelected(channel: String) {
        val activityRef = viewModel
        // Any Exception in these steps ends the share there and is only logged.
        try {
            val qrUrl = DeepLinkHelper.buildShareUri("", channel, activityRef.defaultId)

            // The bitmap is kept on the activity as well as set on the view.
            activityRef.watermarkBitmap = BarcodeHelper.generateQRCode(qrUrl, 140, 140, 4)
            (activityRef.findCachedViewById(R.id.iv_review_QR) as ImageView?)?.setImageBitmap(activityRef.watermarkBitmap)

            (activityRef.findCachedViewById(R.id.ll_review_result_qr) as LinearLayout).visibility = LinearLayout.VISIBLE

            // The QR row is made visible before this call, so the capture can include it.
            BarcodeHelper.captureViewBitmap(
                activityRef.window,
                activityRef.findCachedViewById(R.id.cv_share_content) as MaterialCardView,
                ShareImageCallback(activityRef, channel)
            )

        } catch (e: Exception) {
            // Logged under the activity's own tag; nothing is shown to the user.
            WelderexLogApi.exception(activityRef.getLogTag(), e)
        }
    }
}

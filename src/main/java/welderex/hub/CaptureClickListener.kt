package welderex.hub

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment

/**
 * kind 3 活动页返回，其他（4）拍照识别框从相册选图。
 */
class CaptureClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> (target as AppPromotionPageActivity).onBackPressed()
            else -> (target as OcrTextRecognitionDialogFragment).pickMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }
}

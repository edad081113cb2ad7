package welderex.hub

import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment

/**
 * 取图失败后延时执行：页面仍在且相机未打开时重新开始拍照。kind 保留调用方的编号。
 */
class ClipCallbackRunnable(
    private val fragment: OcrTextRecognitionDialogFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        if (fragment.cameraDevice == null) {
            fragment.activity?.runOnUiThread { fragment.restartCapture() }
        }
    }
}

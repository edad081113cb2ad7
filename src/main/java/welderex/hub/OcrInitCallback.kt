/*
 * Reports the outcome of OCR model loading by writing a status message into the activity's result
 * text view and logging it under the activity's tag.
 */
package welderex.hub

import android.util.Log

import com.welderex.lib.ocr.OcrRecognitionActivity

/**
 * OCR 引擎初始化回调实现。
 */
class OcrInitCallback(
    val activity: OcrRecognitionActivity
) : ResultCallback7 {
    override fun onSuccess() {
        activity.binding.resultText.text = "加载模型成功"
        Log.i(activity.logTag, "onSuccess: 初始化成功")
    }

    /**
     * The failure message includes the throwable's string form, and the full exception goes to the
     * error log.
     */
    override fun onFail(e: Throwable) {
        activity.binding.resultText.text = "加载模型失败: $e"
        Log.e(activity.logTag, "onFail: 初始化失败", e)
    }
}

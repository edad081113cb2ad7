package welderex.hub

import android.content.Context
import android.graphics.Bitmap
import com.welderex.lib.ocr.bean.OcrResult
import com.welderex.log.api.WelderexLogApi

/**
 * Paddle OCR 引擎的封装：loadModel 读取字典并加载模型，recognize 识别图片。
 * 推理依赖 Paddle Lite 原生库和 assets 中的模型文件；两者缺一时加载与识别都通过回调报告失败。
 */
class OcrEngine(private val context: Context) {

    /** 识别器：wordLabels 为字典，wordIndex 的下标指向其中的字 */
    class Predictor {
        var wordLabels: List<String> = emptyList()
        var loaded = false
    }

    val predictor = Predictor()

    fun loadModel(config: OcrConfig, callback: ModelLoadCallback) = loadModel(config.toPaddleConfig(), callback)

    fun loadModel(config: PaddleOcrConfig, callback: ModelLoadCallback) {
        try {
            val labelPath = config.labelPath ?: PaddleModelDefaults.labelPath
            predictor.wordLabels = context.assets.open(labelPath).bufferedReader().useLines { lines ->
                // 下标 0 为空白占位，与模型输出对齐
                listOf("") + lines.toList()
            }
            // 原生推理库不在本构建中
            System.loadLibrary("paddle_lite_jni")
            predictor.loaded = true
            callback.onSuccess()
        } catch (e: Throwable) {
            WelderexLogApi.error("OcrEngine", "loadModel() failed: $e")
            predictor.loaded = false
            callback.onFail(e)
        }
    }

    fun recognize(bitmap: Bitmap, callback: OcrCallback) {
        if (!predictor.loaded) {
            callback.onFail(IllegalStateException("OCR model is not loaded"))
            return
        }
        // 推理由原生库完成；此处没有可用的推理实现
        callback.onFail(UnsupportedOperationException("OCR inference is not available"))
    }
}

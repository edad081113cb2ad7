/*
 * Creates an OcrEngine and asks it to load a PaddleOCR model set from the "models" directory, with
 * detection, classification, recognition and orientation all enabled. The engine is returned right
 * after loadModel is called. Load success or failure is reported only through the callback, which
 * logs it. Whether the model is ready on return depends on how loadModel behaves.
 */
package com.welderex.lib.ocr.api

import android.content.Context
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ModelLoadCallback
import welderex.hub.OcrEngine
import welderex.hub.PaddleModelDefaults
import welderex.hub.PaddleOcrConfig

/**
 *
 * init model.
 */
object PaddleOcrModelBuilder {
    val TAG: String = "PaddleOcrModelBuilder"

    fun initOcrModel(context: Context): OcrEngine {
        val engine = OcrEngine(context)
        val config = PaddleOcrConfig(0)
        config.modelDir = "models"
        config.clsModelName = "ch_ppocr_mobile_v2.0_cls_slim_opt.nb"
        // The detection model and the label file come from PaddleModelDefaults, while the
        // classifier and recognizer files are named here explicitly.
        config.detModelName = PaddleModelDefaults.detModelName
        config.recModelName = "ch_PP-OCRv3_rec_infer.nb"
        config.labelPath = PaddleModelDefaults.labelPath
        config.useDet = true
        config.useCls = true
        config.useRec = true
        config.useOrientation = true
        config.threadCount = 4
        config.maxSideLen = 300
        config.powerMode = 3
        config.useFp16 = false

        WelderexLogApi.error(TAG, "开始加载模型")
        engine.loadModel(config, object : ModelLoadCallback {
            override fun onFail(e: Throwable) {
                WelderexLogApi.error(TAG, "加载模型失败: $e")
            }

            override fun onSuccess() {
                WelderexLogApi.error(TAG, "加载模型成功")
            }
        })

        return engine
    }
}

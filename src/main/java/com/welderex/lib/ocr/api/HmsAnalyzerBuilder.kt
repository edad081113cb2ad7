/*
 * Builds an on-device HMS ML Kit text analyzer with OCR mode 1 and the given language code, which
 * defaults to "zh".
 */
package com.welderex.lib.ocr.api

import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.text.MLLocalTextSetting
import com.huawei.hms.mlsdk.text.MLTextAnalyzer

object HmsAnalyzerBuilder {

    val TAG: String = "HmsAnalyzerBuilder"

    fun initOcrModel(language: String = "zh"): MLTextAnalyzer {

        val settings: MLLocalTextSetting =
            MLLocalTextSetting.Factory().setOCRMode(1)
                .setLanguage(language)
                .create()

        return MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(settings)
    }

}

package com.welderex.lib.ocr.bean

import android.graphics.Bitmap
import welderex.hub.OcrTextBlock

/**
 * 一次 OCR 识别结果
 */
class OcrResult(
    // 识别出的纯文本
    var simpleText: String? = null,
    // 画出文字框的图片
    var imgWithBox: Bitmap? = null,
    // 识别耗时 ms
    var inferenceTime: Float = 0f,
    var outputRawResult: ArrayList<OcrTextBlock> = ArrayList()
)

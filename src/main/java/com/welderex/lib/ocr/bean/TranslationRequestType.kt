/*
 * Kinds of translation request, such as picture, voice, text and OCR.
 */
package com.welderex.lib.ocr.bean

enum class TranslationRequestType {
    PICTURE,
    VOICE,
    TEXT,
    ANALYSIS, // 句法分析
    GRAMMATICAL_ANALYSIS, // 语法分析
    OCR,
    AIREAD
}

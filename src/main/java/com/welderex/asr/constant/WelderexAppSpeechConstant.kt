/*
 * Holds speech settings: the ASR mode names, a map from language tag to number, and source-only
 * marker annotations that carry no runtime data.
 */
package com.welderex.asr.constant

/**
 * 语音配置常量
 */
object WelderexAppSpeechConstant {
    /**
     * Asr模式
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppAsrMode

    val asrModeNames = arrayOf("asr_cn", "asr_en", "ase_cn", "ase_en")

    /**
     * 评测文本类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEvaTextType

    /**
     * 语音识别语言
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppSpeechLanguage
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppSupportedLanguages

    /**
     * Codes run from 0 to 6 in insertion order; an unlisted tag looks up as null.
     */
    val languageCodes = mapOf(
        "zh_cn" to 0,
        "en_us" to 1,
        "ja_jp" to 2,
        "fr_fr" to 3,
        "ru_ru" to 4,
        "ko_ko" to 5,
        "es_es" to 6
    )
}

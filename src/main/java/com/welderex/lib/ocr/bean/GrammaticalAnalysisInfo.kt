package com.welderex.lib.ocr.bean

import com.welderex.log.api.WelderexLogApi

/**
 * 句子语法分析结果（翻译、推荐标签、语法解析）
 */
class GrammaticalAnalysisInfo {
    var originalText: String? = null
    var translateText: String? = null
    var recommendTagList: ArrayList<String>? = null
    var grammaticalAnalysis: String? = null

    fun setTranslateText(key: String, text: String?) {
        translateText = text
        WelderexLogApi.dLog("GrammaticalAnalysisInfo setTranslateText() key=$key")
    }

    fun setRecommendTagList(key: String, list: List<String>?) {
        recommendTagList = list?.let { ArrayList(it) }
        WelderexLogApi.dLog("GrammaticalAnalysisInfo setRecommendTagList() key=$key size=${list?.size}")
    }

    fun setGrammaticalAnalysis(key: String, text: String?) {
        grammaticalAnalysis = text
        WelderexLogApi.dLog("GrammaticalAnalysisInfo setGrammaticalAnalysis() key=$key")
    }
}

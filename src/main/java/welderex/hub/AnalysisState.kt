package welderex.hub

import androidx.lifecycle.ViewModel
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import org.json.JSONObject

/**
 * 单个句子的语法分析页状态：原句、翻译、推荐语法标签、语法解析、关键词
 */
class AnalysisState : ViewModel() {
    val logTag: String = "AnalysisState"
    val tag: String get() = logTag

    /** 语法点查询表（assets/json/grammatical_analysis_query.json），只解析一次 */
    var queryJson: JSONObject? = null

    /** 原句（最多 1000 字） */
    var sentence: String? = null
    val originalText: String? get() = sentence

    /** 朗读、复制用的译文句子（即 translateText） */
    val resultSentence: String? get() = translateText
    var translateText: String? = null

    /** 推荐的语法标签 */
    var recommendTagList: ArrayList<String> = ArrayList()
    /** 语法关键词表（assets/json/grammatical_analysis.txt），只读取一次 */
    var grammarKeywords: ArrayList<String>? = null
    var grammaticalAnalysis: String? = null

    /** 句子中出现的查词结果 */
    var keyWordList: List<TranslateWordDefInfo> = emptyList()

    /** 正在更新的字段 */
    var currentKey: String? = null

    // 以下名字为各更新步骤使用的同一份数据
    val curSentence: String? get() = sentence
    val text: String? get() = translateText
    val analysisResult: String? get() = grammaticalAnalysis
    val aiResultGrammaticalAnalysis: String? get() = grammaticalAnalysis
    val recommendList: List<String> get() = recommendTagList
    val grammaticalBaseBeans: List<String> get() = recommendTagList

    /** 语法点接口流式返回的语法点（去重后累加） */
    val resultList: ArrayList<String> = ArrayList()
    val tagList: List<String> get() = resultList
    val recommendTags: List<String> get() = resultList

    /** 本次返回中尚未出现过的语法点 */
    fun handleNewData(list: List<String>): List<String> =
        list.filter { it.isNotBlank() && it !in resultList }.distinct()
}

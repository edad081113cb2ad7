package welderex.hub

import androidx.lifecycle.ViewModel

/**
 * 语法分析页的句子列表状态（来自 intent），按页切换时更新 selectedIndex
 */
class SentenceViewModel : ViewModel() {
    var selectedIndex = 0
    var sentences: List<String>? = null
    // 本地已有的分词、解析、翻译结果
    var localPt: String? = null
    var localAnalysis: String? = null
    var localTranslate: String? = null
}

package cn.telleto.android.digitize.pojo

/**
 * 练习题（从 .quiz/.train 词库解析）
 * type: 2 拼写/词组, 3 释义, 4 听音, 5 释义选词
 */
class ExamQuestionEntity {
    var uwid: String? = null
    var word: String? = null
    var pos: String? = null
    var symbol: String? = null
    var chdef: String? = null
    var endef: String? = null
    var phrase: String? = null
    var phraseInput: String? = null
    var phraseDef: String? = null
    var type: Int = 0
    var pron: MutableList<DictWord.DictPronounce>? = null
    var phrasePron: MutableList<DictWord.DictPronounce>? = null
    var options: MutableList<ExamOptionEntity>? = null
    var example: MutableList<ExamExampleEntity>? = null
    // 各教材下的词组、释义与例句，key 为 bookId
    var course: Map<String, ExamTrainCourseEntity>? = null
    // 各词条下的题目，key 为 uwid
    var questions: Map<String, List<QuestionItem>?>? = null

    class QuestionItem {
        var type: String? = null
        var phrase: String? = null
        var chdef: String? = null
        var options: MutableList<ExamOptionEntity>? = null
    }
}

/*
 * Data class for an exam training course item, with nullable lists and a phrase that defaults to
 * empty.
 */
package cn.telleto.android.digitize.pojo

data class ExamTrainCourseEntity(
    var chdef: String? = null,
    var endef: String? = null,
    var index: MutableList<Int>? = null,
    var example: MutableList<ExamExampleEntity>? = null,
    var phrase: String? = "")

/*
 * Word example entry with definition, pronunciations and details, nesting child entries of the
 * same type in data.
 */
package cn.telleto.android.digitize.pojo

data class ExamExampleEntity(
        var def: String? = null,
        var pron: MutableList<DictWord.DictPronounce>? = null,
        var word: String? = null,
        var prop: String? = null,
        var collo: String? = null,
        var uwid: String? = null,
        var data: MutableList<ExamExampleEntity>? = null
)

/*
 * Relays each (uwid, answered) callback to the multi-input fragment's
 * indexViewModel.updateQuizList without changing either value.
 */
package cn.telleto.android.digitize.module.exam.fragment

internal class ExamTestMultiInputToggle(private val fragment: ExamTestMultiInputFragment) : (String, Boolean) -> Unit {
    override fun invoke(uwid: String, answered: Boolean) {
        fragment.indexViewModel.updateQuizList(uwid, answered)
    }
}

/*
 * Turns a refresh into two steps: it sends an empty string to the given function, then recomputes
 * the navigation flag for the current quiz.
 */
package cn.telleto.android.digitize.module.exam.activity

class ExamPageRefresher(private val filter: (String) -> Unit, private val host: WordExamActivity) :
    () -> Unit {
    operator override fun invoke() {
        filter("")
        host.viewModel.currentIndex.value?.also { idx ->
            host.viewModel.quizList.value?.get(idx)?.also {
                host.updateNavigationState(it)
            }
        }
    }
}

/*
 * Refreshes the card fragment's view model when invoked, for use as a no-argument callback.
 */
package welderex.hub

import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment

internal class ExamTestDetailRefreshAction(
    private val fragment: ExamTestDetailCardFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.refresh()
    }

}

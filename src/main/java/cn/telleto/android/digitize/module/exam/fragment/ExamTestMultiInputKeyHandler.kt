/*
 * Handles chip events: the "-0-" token is passed to onKeyType, and any other text clears the chip
 * at index and disables commit.
 */
package cn.telleto.android.digitize.module.exam.fragment

internal class ExamTestMultiInputKeyHandler(private val fragment: ExamTestMultiInputFragment) : (String, Int) -> Unit {
    override fun invoke(text: String, index: Int) {
        if (text == "-0-") {
            fragment.onKeyType("-0-")
        } else {
            fragment.clearChipAt(index)
            fragment.binding.btnExamInputCommit.isEnabled = false
        }
    }
}

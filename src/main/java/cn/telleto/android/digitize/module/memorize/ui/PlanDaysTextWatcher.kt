/*
 * On each edit of the plan-days field, posts the parsed number, capped at the dialog's maxLimit,
 * to the view model's bookTitle.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.text.Editable
import android.text.TextWatcher
import welderex.hub.StudyBookViewModel

class PlanDaysTextWatcher(val dialog: BookPlanEditDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val input = s.toString().toIntOrNull()
        // With maxLimit 30, typing 45 posts "30", while non-numeric text gives null and posts an
        // empty string.
        val text = if ((input ?: 0) >= dialog.maxLimit) dialog.maxLimit else input
        (dialog.viewModel as StudyBookViewModel).bookTitle.postValue(text?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

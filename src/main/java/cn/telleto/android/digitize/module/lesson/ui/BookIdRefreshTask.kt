/*
 * Waits 600 ms, then reloads the view model's data for bookId.
 */
package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

internal suspend fun ExamResultShareActivity.refreshBookId() {
    delay(600)
    viewModel.loadData(bookId, {}, false)
}

/*
 * Refreshes the host activity first, then finishes it, in that order.
 */
package cn.telleto.android.digitize.module.lesson.ui

internal fun StudyReviewFragment.refreshAndFinish() {
    refreshHostActivity()
    finishHostActivity()
}

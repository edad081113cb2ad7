package cn.telleto.android.digitize.module.dict.ui

import welderex.hub.HistoryRecords

/**
 * Builds the pager queue for uwid s.
 */
internal class HistoryLoader(
    private val activity: WordPagesActivity,
    private val s: String
) {
    fun load(): ArrayList<String> {
        val viewModel1 = activity.getViewModel()
        val gtype = activity.getViewModel().gtype.toString()

        // Up to 200 recent uwids, reversed, with s moved to the end so it is the last page.
        val history = HistoryRecords.getRecentUwids(0, 200, gtype)
        history.reverse()
        if (history.contains(s)) {
            history.remove(s)
        }
        history.add(s)
        return history

    }
}

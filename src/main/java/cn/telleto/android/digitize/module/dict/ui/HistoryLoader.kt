package cn.telleto.android.digitize.module.dict.ui

import welderex.hub.HistoryRecords

/**
 * Builds the pager queue for uwid.
 */
internal class HistoryLoader(
    private val activity: WordPagesActivity,
    private val uwid: String
) {
    fun load(): ArrayList<String> {
        val gtype = activity.getViewModel().gtype.toString()

        // Up to 200 recent uwids, reversed, with uwid moved to the end so it is the last page.
        val history = HistoryRecords.getRecentUwids(0, 200, gtype)
        history.reverse()
        if (history.contains(uwid)) {
            history.remove(uwid)
        }
        history.add(uwid)
        return history

    }
}

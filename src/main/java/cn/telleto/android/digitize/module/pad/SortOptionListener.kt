/*
 * Maps a sort-popup position to a sort code and stores it in the observable sort-order state. It
 * then refreshes the fragment's sorted content and dismisses the fragment's pending popup.
 */
package cn.telleto.android.digitize.module.pad

import com.welderex.log.api.WelderexLogApi
import welderex.hub.ObservableState
import welderex.hub.SortPopupWindow

class SortOptionListener(
    private val fragment: CollectionWordsPadFragment,
    private val sortOrderState: ObservableState<Int>
) : SortPopupWindow.OnSortSelectedListener {

    override fun onSortSelected(position: Int) {
        // Positions 6 and above, and negative positions, all map to 10016.
        val sortType = when (position) {
            0 -> 10012
            1 -> 10013
            2 -> 10010
            3 -> 10011
            4 -> 10014
            5 -> 10015
            else -> 10016
        }
        var sortOrder: Int by sortOrderState
        sortOrder = sortType
        // The log shows the code before the page-type check. For example, position 4 on page type
        // 5 logs 10014 but stores 10016.
        WelderexLogApi.uLog("生词页选择排序方式:$sortOrder")

        // Page type 5 falls back to 10016 for positions 4 and above
        if (fragment.pageType == 5 && position >= 4) {
            sortOrder = 10016
        }

        fragment.refreshSortedContent()
        fragment.pendingCallback?.dismiss()
    }
}

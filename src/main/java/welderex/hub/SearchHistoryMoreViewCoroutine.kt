/*
 * Fetches the next page of recent history on the IO dispatcher and shows the footer only if that
 * page has entries. pageIndex is incremented before use, so starting from 0 the first call reads
 * offset 5 with limit 5. The increment stays even when the page is empty.
 */
package welderex.hub

import androidx.core.view.isVisible
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SearchEnglishHistoryFragment.searchHistoryMoreView() {
    WelderexLogApi.info(logTag, "setMoreViewShow  currentDataPage = $pageIndex")
    val temp = coroutineScope {
        async(Dispatchers.IO) {
            historyViewModel
            // 每页5条，按页码计算偏移
            HistoryRecords.getRecentUwids(++pageIndex * 5, 5, "17204")
        }
    }
    val await = temp.await()
    footerView?.isVisible = !await.isNullOrEmpty()
}

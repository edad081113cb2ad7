/*
 * Finds the neighbouring words a word page can swipe to and shows them in its pull-to-refresh
 * header and load-more footer. refresh first runs on Dispatchers.IO, taking neighbours either from
 * the view model's recentWords list around fragment.uwid or from the prev/next links of the word
 * itself. It stores them in the fragment's currentWord and selectedWord and in the view model's
 * lastWord and lastUrl. Only after withContext returns does it set swipe state and header and
 * footer text from those fields.
 */
package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * - 在子线程计算 currentWord/selectedWord + 更新 viewModel.lastWord/lastUrl
 * - 随后更新刷新头/脚内容 + setSwipeEnabled
 */
class WordNavRefresher(private val fragment: WordPageFragment) {

    suspend fun refresh() {
        // Carries the list-or-links choice out of the IO block so the header and footer labels can
        // use it afterwards.
        val vocabularyRef = kotlin.booleanArrayOf(false)

        // 1) IO：计算 currentWord / selectedWord / 并更新 viewModel lastWord/lastUrl
        withContext(Dispatchers.IO) {
            val historyList = fragment.viewModel.recentWords
            val index = historyList?.indexOf(fragment.uwid) ?: -1

            // List mode needs the uwid in the list plus at least one other entry; a single-entry
            // list or a missing uwid falls back to the word's own links.
            val isVocab =
                (historyList != null && !historyList.isEmpty() && index >= 0 && historyList.size > 1)

            vocabularyRef[0] = isVocab

            if (isVocab) {
                if (index >= 0) {
                    // Example: list [a, b, c] with uwid b gives index 1, previous a and next c; at
                    // index 0 the previous is null, at the last index the next is null.
                    val lastUwid = if (index < 1) null else historyList!![index - 1]
                    val nextUwid =
                        if (index >= historyList!!.size - 1) null else historyList[index + 1]

                    fragment.currentWord = lastUwid?.let {
                        fragment.viewModel.getDictWordByUwid(it, 17204)
                    }
                    fragment.selectedWord = nextUwid?.let {
                        fragment.viewModel.getDictWordByUwid(it, 17204)
                    }

                    // Here the raw uwids are stored even if the lookups above returned null.
                    fragment.viewModel.lastWord = lastUwid
                    fragment.viewModel.lastUrl = nextUwid
                }
            } else {
                val mainWord = fragment.viewModel.getDictWordByUwid(fragment.uwid, 17204)
                // A null mainWord counts as an empty prev, so the !! below is only reached when
                // mainWord exists.
                fragment.currentWord = if (mainWord?.prev.isNullOrEmpty()) {
                    null
                } else {
                    fragment.viewModel.getDictWordByUwid(mainWord!!.prev, 17204)
                }

                fragment.selectedWord = if (mainWord?.next.isNullOrEmpty()) {
                    null
                } else {
                    fragment.viewModel.getDictWordByUwid(mainWord!!.next, 17204)
                }

                // Unlike list mode, these are null whenever the lookup found no word.
                fragment.viewModel.lastWord = fragment.currentWord?.uwid
                fragment.viewModel.lastUrl = fragment.selectedWord?.uwid
            }
        }

        // 2) 更新 UI
        WelderexLogApi.info(
            fragment.logTag,
            "activity.indexUwidListCache?.size = ${fragment.viewModel.recentWords}}"
        )

        // Swiping is turned off only when neither neighbour exists.
        fragment.setSwipeEnabled(!(fragment.currentWord == null && fragment.selectedWord == null))

        val pullText = fragment.currentWord?.word
        val pullType =
            fragment.getString(if (!vocabularyRef[0]) R.string.lab_type_book else R.string.lab_type_vocabulary)

        val refreshHeader = fragment.refreshHeader
        if (refreshHeader != null) {
            refreshHeader.hintText = pullText
            refreshHeader.label = pullType
            // With no previous word the header shows the first-item message formatted with the
            // label and clears keyText.
            if (TextUtils.isEmpty(pullText)) {
                refreshHeader.headerText!!.text = refreshHeader.context.getString(R.string.detail_web_header_first, pullType)
                refreshHeader.keyText!!.text = ""
            } else {
                refreshHeader.keyText!!.text = WelderexAppStringApi.text2Html(pullText)
                refreshHeader.headerText!!.text = refreshHeader.context.getString(R.string.detail_web_header_release, pullType)
            }
        }

        val loadMoreText = fragment.selectedWord?.word
        val loadMoreType =
            fragment.getString(if (!vocabularyRef[0]) R.string.lab_type_book else R.string.lab_type_vocabulary)

        val loadMoreFooter = fragment.loadMoreFooter
        // Mirrors the header: a missing next word shows the last-item message instead of the word.
        if (loadMoreFooter != null) {
            loadMoreFooter.hintText = loadMoreText
            loadMoreFooter.label = loadMoreType
            if (TextUtils.isEmpty(loadMoreText)) {
                loadMoreFooter.loadMoreText!!.text = loadMoreFooter.context.getString(R.string.detail_web_footer_last, loadMoreType)
                loadMoreFooter.keyText!!.text = ""
            } else {
                loadMoreFooter.loadMoreText!!.text = loadMoreFooter.context.getString(R.string.detail_web_footer_release, loadMoreType)
                loadMoreFooter.keyText!!.text = WelderexAppStringApi.text2Html(loadMoreText)
            }
        }
    }
}

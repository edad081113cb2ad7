/*
 * Computes the keyword list off the calling thread and then shows the result in the fragment. The
 * adapter and title updates run after withContext returns, so they always see the finished list.
 */
package com.welderex.lib.ai.ui

import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 在 IO 线程计算关键字列表，然后刷新关键字列表和标题的可见性
 */
class KeyWordListRefresh(
    private val fragment: GrammaticalAnalysisFragment,
    private val words: List<TranslateWordDefInfo>?
) {
    suspend fun refresh() {
        withContext(Dispatchers.IO) {
            KeyWordListBuilder(fragment, words).build()
        }

        fragment.keywordAdapter.setNewData(fragment.sentenceViewModel.keyWordList)
        // The second analysis heading is shown only when at least one keyword was found.
        fragment.binding.tvGrammaticalAnalysisTwo.setVisible(fragment.sentenceViewModel.keyWordList.isNotEmpty())
    }
}

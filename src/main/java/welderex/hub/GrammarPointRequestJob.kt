/*
 * Requests grammar points for the fragment's current sentence and applies the reply slice by
 * slice. Each slice is buffered for logging. A non-empty slice is parsed as JSON, and its "data"
 * array is handed to the view model as a string list. The resulting items are added to resultList,
 * and a UI refresh is launched on the main dispatcher. On the last slice, resultList is saved as
 * recommend tags and the analysis loader runs.
 */
package welderex.hub

import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class GrammarPointRequestJob (
    private val fragment: GrammaticalAnalysisFragment
) {

    fun run() {
        val grammarPointSb = StringBuilder()
        // curSentence!! throws before any request if no sentence is set. A slice that is not valid
        // JSON makes the JSONObject constructor throw inside onMessage. A null or empty slice
        // skips parsing but still reaches the isLast check.
        WelderexAppRequestApi.grammarPointRequest(
            streamContent = false,
            sentence       = fragment.sentenceViewModel.curSentence!!,
            onMessage        = { isLast, slice ->
                WelderexLogApi.debug(
                    fragment.logTag,
                    "grammarPointRequest() onMessage() isLast=$isLast slice=$slice"
                )
                slice?.let { grammarPointSb.append(it) }
                slice
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { sliceString -> JSONObject(sliceString).optJSONArray("data") }
                    ?.let { dataJsonArray ->
                        WelderexAppJsonApi.fromJson<List<String>>(dataJsonArray.toString())
                    }
                    ?.let { newDataList -> fragment.sentenceViewModel.handleNewData(newDataList) }
                    ?.also { groupItemArray ->
                        fragment.sentenceViewModel.resultList.addAll(groupItemArray)
                        // The null test on activity comes first because requireActivity throws
                        // when the fragment is detached. Finishing or destroyed activities get no
                        // new UI work.
                        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                            fragment.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main, block = NewDataContinuation(fragment))
                        }
                    }

                if (isLast) {
                    // When analysisInfo is null the tags are not saved, but the loader below still
                    // runs.
                    fragment
                        .analysisInfo
                        ?.apply {
                            val resultList = fragment.sentenceViewModel.resultList
                            setRecommendTagList(
                                fragment.featureKey,
                                resultList
                            )
                        }
                    WelderexLogApi.error(
                        fragment.logTag,
                        "grammarPointRequest() onResult() grammarPointSb=$grammarPointSb"
                    )
                    if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                        fragment.lifecycleScope.launch(Dispatchers.Main) { GrammaticalAnalysisLoader(fragment).load() }
                    }
                }
            },
            onError          = { t -> WelderexLogApi.exception(fragment.logTag, t) }
        )
    }
}

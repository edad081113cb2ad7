/*
 * Loads suggestion ids for key using the t_ prefixed key first. If that returns null or an empty
 * list, it retries with the f_ prefix, then posts the outcome.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

class SuggestionLoader constructor(
    val viewModel: WordSearchViewModel2, val key: String
) {
    suspend fun load() {
        var records: List<String>? = viewModel.getUwidListByKey(
            "t_" + key, ".suggcdsp",
            "17204"
        )
        if (null == records || records.isEmpty()) records = viewModel.getUwidListByKey(
            "f_" + key, ".suggcdsp",
            "17204"
        )
        WelderexLogApi.nLog(
            WordSearchViewModel2.TAG + "->" + "getSuggestionsByKey() " +
                    "uwids.size: " + records?.size
        )
        // An empty list is posted as null, so observers see null both when nothing was found and
        // when the result was empty.
        if (null != records && records.isNotEmpty()) {
            viewModel.suggestionsLiveData.postValue(records)
        } else viewModel.suggestionsLiveData.postValue(null)
    }

}

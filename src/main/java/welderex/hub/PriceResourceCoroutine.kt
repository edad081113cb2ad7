/*
 * Splits each "name####value" entry into a name and a value, launches one child download per valid
 * entry in the receiving scope, then waits with joinAll, so the function returns only after every
 * download has finished. Entries that do not split into exactly two parts, such as "a####b####c",
 * are skipped, and exceptions thrown while splitting or launching are logged.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Starts one download job for every "name####value" entry in [urls] and waits for all of them.
 */
internal suspend fun CoroutineScope.priceResourceCoroutine(urls: ObjectRef<List<String>?>) {
    val mutableList = mutableListOf<Job>()
    // A null or empty list returns at once without launching anything.
    if (!urls.element.isNullOrEmpty()) {
        (urls.element as List<String>).forEach {
            WelderexLogApi.debug(ApiClient.getLogTag(), "getPricePageResource() url=$it")
            runCatching {
                val split = it.split("####")
                if (split.size == 2) {
                    val resName = split[0]
                    val resValue = split[1]
                    mutableList += launch {
                        downloadPricePageResource(resName, resValue)
                    }
                }
            }.onFailure { exception ->
                WelderexLogApi.exception(ApiClient.getLogTag(), exception)
            }
        }
        mutableList.joinAll()
    }
}

/*
 * Reads each page id's stored resource info as JSON and appends every name in its others and
 * images lists to imgs, prefixed with the id.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.log.api.WelderexLogApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * Collects "domain####resource" entries for the others and images of each saved price page resource info.
 */
private suspend fun collectPageResources(pids: List<String>, imgs: ValueHolder<MutableList<String>>) {
    // Each id is handled on its own: a failure is logged and the loop moves on to the next id.
    for (pid in pids) {
        kotlin.runCatching {
            // The info is read under the same (id, id) pair that savePricePageResources uses when
            // it writes the info.
            val infoStr = AppResourceStore.loadResource(pid, pid)?.let {
                WelderexAppStringApi.getSafeString(it)
            }
            if (infoStr.isNullOrEmpty()) {
                return@runCatching
            }
            val info = kotlin.runCatching {
                WelderexAppJsonApi.moshi.adapter(AppPricePageBean.AppPageResourceInfo::class.java).nullSafe()
                    .fromJson(infoStr)
            }.onFailure {
                WelderexLogApi.exception(
                    "WelderexAppJsonApi",
                    it,
                    "fromJson() jsonStr=$infoStr type=${AppPricePageBean.AppPageResourceInfo::class.java}"
                )
            }.getOrNull()
                ?: return@runCatching
            if (!info.others.isNullOrEmpty()) {
                for (other in info.others!!) {
                    (imgs.value ?: mutableListOf<String>().also { imgs.value = it }).add("${pid}####${other}")
                }
            }
            if (!info.images.isNullOrEmpty()) {
                for (image in info.images!!) {
                    (imgs.value ?: mutableListOf<String>().also { imgs.value = it }).add("${pid}####${image}")
                }
            }
        }.getOrElse {
            // Cancellation is rethrown so the calling coroutine still stops instead of the loop
            // swallowing it.
            if (it is CancellationException) throw it
            WelderexLogApi.exception(ApiClient.logTag, it)
        }
    }
}

/*
 * Runs a collection sync on the IO dispatcher, then reports through callback: 0 when the result
 * state is -17, otherwise the StatusCodeMap entry for key, or no call at all when key has no
 * entry.
 */
package welderex.hub

import com.welderex.collection.api.CollectionRequestApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectionSyncCoroutine(
    val key: Int,
    val callback: (Int) -> Unit,
) {
    suspend fun run() {
        val result: AppBaseRequestBean = withContext(Dispatchers.IO) {
            CollectionRequestApi.syncAllCollectionData(intArrayOf(1, 5), true)
        }
        if (result.state == -17) {
            callback(0)
        } else {
            val value = StatusCodeMap.codeMap[key]
            if (value != null) {
                callback.invoke(value)
            }
        }
    }
}

/*
 * Looks up the order on the IO dispatcher when info is not null. It then runs callback, also when
 * info is null, and returns the result or null.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopOrderSyncJob(
    private val info: ShopOrderInfo?,
    private val repository: ShopRepository,
    private val callback: () -> Unit
) {

    suspend fun invokeSuspend(): ShopOrderInfo? {
        val result = info?.let {
            withContext(Dispatchers.IO) {
                repository.queryOrderInfo(it)
            }
        }
        callback()
        return result
    }
}

/*
 * Fetches order information for the given order on the IO dispatcher, then calls the completion
 * callback on the caller's context once the fetch has returned.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShopOrderJob(
    private val orderInfo: ShopOrderInfo,
    private val repository: ShopRepository,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val builder = OrderInfoFetcher(orderInfo)
            builder.invoke()
        }
        onComplete()
    }
}

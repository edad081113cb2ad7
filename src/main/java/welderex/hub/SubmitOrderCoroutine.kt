/*
 * Runs OrderInfoFetcher for the order on the IO dispatcher, then calls onSuccess back in the
 * caller's context. An exception from the fetch skips onSuccess.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitOrderCoroutine(
    private val orderInfo: ShopOrderInfo,
    private val repository: OrderViewModel,
    private val onSuccess: () -> Unit,
) {
    suspend fun submit() {
        withContext(Dispatchers.IO, OrderInfoFetcher(orderInfo))
        onSuccess()
    }
}

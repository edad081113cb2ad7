/*
 * Saves an order through the repository on the IO dispatcher, then calls onResult back on the
 * caller's context. If saving throws, onResult is not called.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShopOrderSaveJob(order: ShopOrderInfo, shopRepository: ShopRepository, onResult: () -> Unit) {
	withContext(Dispatchers.IO) { shopRepository.saveOrder(order) }
	onResult()
}

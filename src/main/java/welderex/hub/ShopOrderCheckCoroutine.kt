package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [OrderInfoRequest] on the IO dispatcher when [info] is present, then invokes [cleanup]
 * and returns the request result, or null when there was no order.
 */
suspend fun checkShopOrder(
    info: ShopOrderInfo?,
    repository: OrderViewModel,
    cleanup: () -> Unit
): Boolean? {
    var flag: Boolean? = null
    if (info != null) {
        // The request runs on the IO dispatcher, and the result comes back to the caller's
        // context.
        flag = withContext(Dispatchers.IO) { OrderInfoRequest(info)() }
    }
    // Runs whether or not info is null, but not if the request throws.
    cleanup()
    return flag
}

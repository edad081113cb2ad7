/*
 * Callable that hands its stored order to the optional callback and does nothing when the callback
 * is null.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo

internal class OrderCallbackAction(
    private val callback: ((ShopOrderInfo) -> Unit)?,
    private val orderInfo: ShopOrderInfo
) : () -> Unit {

    override fun invoke() {
        callback?.invoke(orderInfo)
    }

}

/*
 * Factory that builds a new OrderPagingSource for the stored order state on every invoke.
 */
package welderex.hub

import com.welderex.shop.pojo.OrderState

class OrderStateProvider constructor(private val state: OrderState) : Function0<OrderPagingSource> {
    override fun invoke(): OrderPagingSource {
        return OrderPagingSource(state)
    }
}

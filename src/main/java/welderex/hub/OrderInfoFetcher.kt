package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.CoroutineScope

/** 协程块：向服务端查询订单信息，成功为 true（见 OrderInfoRequest） */
class OrderInfoFetcher(private val orderInfo: ShopOrderInfo) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = invoke()

    suspend operator fun invoke(): Boolean = OrderInfoRequest(orderInfo)()
}

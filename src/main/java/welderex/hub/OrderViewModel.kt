package welderex.hub

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welderex.shop.pojo.OrderState
import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 商城订单列表：按订单状态分页加载，取消、删除、确认收货与单个订单的刷新。
 */
class OrderViewModel : BaseLaunchViewModel() {

    // 入口没有带 extra_option_ai 时为 true
    var nonAiMode = true

    // 顶部订单状态 Tab 是否显示
    val tabsVisible = mutableStateOf(true)

    private val orderFlows = HashMap<OrderState, Flow<PagingData<ShopOrderInfo>>>()

    /** 某个状态的订单分页流（同一状态复用同一个流，在 viewModelScope 中缓存） */
    fun orders(state: OrderState): Flow<PagingData<ShopOrderInfo>> = orderFlows.getOrPut(state) {
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { OrderPagingSource(state) }.flow.cachedIn(viewModelScope)
    }

    /** 取消订单，结果在 IO 线程请求 */
    fun cancelOrder(orderId: String): Flow<Boolean> =
        flow { emit(ShopOrderSync.cancelOrder(orderId)) }.flowOn(Dispatchers.IO)

    /** 删除订单 */
    fun deleteOrder(orderId: String): Flow<Boolean> =
        flow { emit(ShopOrderSync.deleteOrder(orderId)) }.flowOn(Dispatchers.IO)

    /** 重新获取订单信息，没有订单号或服务端没有返回时为 null（需在 IO 线程调用） */
    fun queryOrderInfo(info: ShopOrderInfo): ShopOrderInfo? {
        val orderId = info.order_id ?: return null
        return ShopOrderSync.fetchOrder(orderId).list?.firstOrNull()
    }

    /** 确认收货（需在 IO 线程调用） */
    fun saveOrder(order: ShopOrderInfo): Boolean {
        val orderId = order.order_id ?: return false
        return ShopOrderSync.finishOrder(orderId)
    }

    /** 刷新一个订单：开始时 onStart，得到结果后 onResult（结果可能为 null） */
    fun request(onStart: () -> Unit, onResult: (Any?) -> Unit, job: ShopOrderSyncJob): Job =
        launchTask(onStart, onResult) { job.invokeSuspend() }

    companion object {
        const val PAGE_SIZE = 10
    }
}

/** 商城订单数据来源（OrderViewModel） */
typealias ShopRepository = OrderViewModel

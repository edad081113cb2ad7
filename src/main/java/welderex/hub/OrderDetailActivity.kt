package welderex.hub

import android.content.Context
import android.os.Bundle
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.api.WelderexShopOrderModule
import com.welderex.shop.pojo.ShopOrderInfo

/**
 * 订单详情入口：本版本的订单详情是商城网页，打开订单所购商品的详情页。
 */
object OrderDetailActivity {
    private const val TAG = "OrderDetailActivity"

    /**
     * The image loader, clipboard and logistics callbacks belong to the native detail page; the
     * web page handles copying and logistics itself, so they are not called here.
     */
    fun start(
        activity: Context,
        order: ShopOrderInfo,
        stateInfo: OrderStateInfo,
        loadImage: (Any?, Any?) -> Unit,
        onClipBoardString: (String) -> Unit,
        showLogisticsInfo: () -> Unit
    ) {
        WelderexLogApi.dLog("$TAG start() orderId=${order.order_id} goodsId=${order.goods_id} state=${stateInfo.text}")
        val goodsId = order.goods_id
        if (goodsId.isNullOrEmpty()) return
        val arguments = Bundle()
        arguments.putString("key_mall_goods_id", goodsId)
        WelderexShopOrderModule.openOnlineStoreDetail(activity, arguments)
    }
}

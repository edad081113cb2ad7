package welderex.hub

import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * 价格页数据：请求价格页、保存页面资源、再刷新价格信息（RequestHub.pricePage 按此顺序调用）。
 */
object PricePageRepo {

    /** 请求价格页；没有可用结果时得到 state -17 的空 bean */
    suspend fun requestPricePage(pageType: String, dtypeIds: List<String>): AppPricePageBean =
        welderex.hub.requestPricePage(pageType, dtypeIds) as AppPricePageBean

    /** 保存价格页与提示页的资源（仅 state 为 1 时） */
    suspend fun savePricePage(pricePageBean: AppPricePageBean) = savePricePageResources(pricePageBean)

    /**
     * 请求价格信息 price_details.php；该请求只带公共参数，dtypeIds 不随请求发送。
     * 失败时记录日志并返回 null。
     */
    fun loadPriceInfo(dtypeIds: List<String>): String? =
        runCatching {
            RequestHub.stringRequest("pay.", "price_details.php?", PriceDetailsParams)
        }.onFailure {
            WelderexLogApi.exception(RequestHub.logTag, it)
        }.getOrNull()

    /** 与 priceDetails() 相同：长度大于 2 的 JSON 才更新本地价格信息 */
    fun updatePriceInfo(priceInfo: Any?) {
        val text = priceInfo as? String ?: return
        if (text.length > 2 && JsonUtils2.isJson(text)) {
            ModuleHub.updateAppModulesPriceInfo(JSONObject(text))
        }
    }
}

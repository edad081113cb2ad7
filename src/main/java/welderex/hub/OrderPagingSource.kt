/*
 * Pages shop orders for one order state. Each load builds a JSON body from login data, the client
 * id, common params and the page params. It sends the body only when the url is non-empty, the
 * call limiter allows it and the protocol is agreed, then parses the reply with Moshi. Every
 * failure inside the request block becomes a response with state -17 and shows the no-network tip.
 * If a page holds orders, a non-zero sync count invalidates the source so paging reloads it.
 */
package welderex.hub

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.shop.pojo.OrderState
import com.welderex.shop.pojo.ShopOrderInfo
import com.welderex.shop.pojo.ShopOrderRspInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException

class OrderPagingSource(val orderState: OrderState) :
    PagingSource<Int, ShopOrderInfo>() {

    /**
     * The anchor page's prevKey plus 1, or else its nextKey minus 1, is that page's own index. For
     * example, prevKey 2 gives 3, so a refresh restarts at the page the user was viewing.
     */
    override fun getRefreshKey(state: PagingState<Int, ShopOrderInfo>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ShopOrderInfo> {
        // The initial load has a null key and so starts at page 0.
        val pageIndex = params.key ?: 0
        return try {
            val response = withContext(Dispatchers.IO) {
                // 每页固定 PAGE_SIZE 条，页序号逐页加 1（首次加载的 loadSize 是它的 3 倍，按它分页会错位）
                val orderParams = OrderListParams(pageIndex, OrderViewModel.PAGE_SIZE, orderState)
                // An empty url leaves result null, and the failed response is returned.
                val url = ApiUrls.build(WelderexAppEnvApi.Companion, CommonParams.Companion, "mall.", "mallorder.php?")
                try {
                    WelderexLogApi.debug(
                        ApiCallLimiter.logTag(),
                        "jsonBeanRequest() T::class.java=" + ShopOrderRspInfo::class.java +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdata = JSONObject()
                    // Identity fields go in only for a real login: a uid that is null, empty or
                    // "0" sends the request without uid, auth and mob.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdata.put("uid", loginUserInfo.uid)
                        cdata.put("auth", loginUserInfo.auth)
                        cdata.put("mob", loginUserInfo.mobile)
                    }
                    val clientId = ApiCallLimiter.clientId()
                    // Without a client id no request is sent, and load falls through to the failed
                    // response.
                    if (!clientId.isNullOrEmpty()) {
                        cdata.put("cid", clientId)
                        // Later puts replace earlier keys of the same name, so page params win
                        // over common params.
                        CommonParams.appendTo(cdata)
                        orderParams.invoke(cdata)
                        val cdataJson = cdata.toString()
                        val result: ShopOrderRspInfo? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!ApiCallLimiter.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val data: ShopOrderRspInfo? = if (ShopOrderRspInfo::class.java == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true)
                                buffer as? ShopOrderRspInfo
                            } else {
                                val rawData = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                                // An empty body counts as no result, the same as a failed request.
                                if (rawData.isNullOrEmpty()) {
                                    null
                                } else if (ShopOrderRspInfo::class.java == String::class.java) {
                                    rawData as? ShopOrderRspInfo
                                } else {
                                    try {
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.getMoshi().adapter(ShopOrderRspInfo::class.java)
                                                .nullSafe().fromJson(rawData)
                                        }
                                        parsed.exceptionOrNull()?.let { error ->
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi", error,
                                                "fromJson() jsonStr=" + rawData + " type=" + ShopOrderRspInfo::class.java
                                            )
                                        }
                                        parsed.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            ApiCallLimiter.logTag() + "->requestServerData() url=" + url +
                                                " sdata=" + rawData
                                        )
                                        WelderexLogApi.exception(ApiCallLimiter.logTag(), e)
                                        null
                                    }
                                }
                            }
                            // Only a call that produced a parsed response is recorded with the
                            // limiter.
                            if (data != null) {
                                ApiCallLimiter.recordApiCall(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (result != null) {
                            // Any state other than -1 is returned as is. Whether the page
                            // succeeded is judged later through isSuccess.
                            if (result.state != -1) return@withContext result
                            // state -1: the local clock is off, take the server time
                            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception here, IOException included, is only logged. Load then returns
                    // the failed page rather than LoadResult.Error.
                    RequestErrorLog.log(ApiCallLimiter.Companion, WelderexLogApi, e)
                }
                // The instance is made reflectively, which needs a no-argument constructor. State
                // -17 makes isSuccess false, so nextKey becomes null and appending stops.
                val failed = ShopOrderRspInfo::class.java.newInstance()
                failed.state = -17
                RequestStateTips.showByRes(AppBaseApplication.instance, R.string.hub_prompt_no_network, failed as? AppBaseRequestBean)
                failed
            }
            if (!response.list.isNullOrEmpty()) {
                val updateSize = OrderSync.syncOrderChangeNum()
                // invalidate makes paging discard this source and load a new one, so changed
                // orders reappear.
                if (updateSize > 0) invalidate()
            }
            // prevKey is null at page 0, so nothing is prepended before the first page, and
            // each next key is pageIndex + 1. A failed or empty page ends appending.
            LoadResult.Page(
                data = response.list ?: emptyList(),
                prevKey = if (pageIndex == 0) null else pageIndex - 1,
                nextKey = if (!response.isSuccess || response.list.isNullOrEmpty()) null else pageIndex + 1
            )
        } catch (exception: IOException) {
            // Only IOExceptions raised outside the request block, such as from the order sync,
            // reach this catch.
            return LoadResult.Error(exception)
        }
    }
}

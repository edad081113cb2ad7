/*
 * Fetches the user's shipping-address list from the server and mirrors it into the local address
 * table. It builds a JSON request from login fields, client id and common params, and parses the
 * reply into ShopAddressRspInfo with Moshi. On success it saves the list, puts back the previously
 * default address, and returns the rows read back from the database. Any failure is turned into a
 * response with state -17 and a no-network prompt, and its message is shown as a toast. The lazily
 * created addressDao is shared by getDao and fetchAddresses, and the network and database work
 * marks fetchAddresses as worker-thread only.
 */
package welderex.hub

import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.shop.pojo.ShopAddressInfo
import com.welderex.shop.pojo.ShopAddressInfoDao
import com.welderex.shop.pojo.ShopAddressRspInfo
import org.json.JSONObject

/**
 * 地址列表管理器
 * 负责管理用户收货地址的数据访问
 * 提供地址列表的获取与本地缓存
 */
object AddressListHelper {

    /**
     * 地址数据库访问对象
     * 懒加载方式初始化
     */
    @JvmStatic
    private val addressDao: ShopAddressInfoDao by lazy {
        // Created on first access; getDao and fetchAddresses then share this single instance.
        AppDatabaseHolder.getInstance().addressInfoDao()
    }

    /**
     * 地址数据仓库
     * 处理地址数据的获取和缓存
     */
    object AddressRepository {
        /**
         * 获取地址数据访问对象(DAO)
         *
         * @return 返回 ShopAddressInfoDao 实例,提供地址数据的访问接口
         */
        @JvmStatic
        fun getDao(): ShopAddressInfoDao {
            return addressDao
        }

        /**
         * 获取地址列表
         * 从服务器获取地址数据并更新本地缓存,保持默认地址信息
         *
         * @return 返回地址信息列表,请求失败时返回 null
         */
        @JvmStatic
        @WorkerThread
        fun fetchAddresses(): List<ShopAddressInfo>? {
            // A null or empty URL skips the network call, so data stays null and the fallback
            // response is used.
            val url = buildHubUrl(WelderexAppEnvApi, RequestCommonParams, "mall.", "malladdress.php?")
            var addresses: List<ShopAddressInfo>? = null

            // Every path that yields null here (no client id, no parsed data, state -1 or an
            // exception) is replaced by the state -17 fallback below.
            val requestResult: ShopAddressRspInfo = run request@{
                try {
                    WelderexLogApi.debug(
                        RequestHelper.getTag(),
                        "jsonBeanRequest() T::class.java=${ShopAddressRspInfo::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )

                    // 组装请求参数
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    val cdata = JSONObject()
                    // Login fields are sent only when uid is non-empty and not "0"; otherwise the
                    // request goes out anonymously with just cid and the common params.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdata.put("uid", loginUserInfo.uid)
                        cdata.put("auth", loginUserInfo.auth)
                        cdata.put("mob", loginUserInfo.mobile)
                    }
                    val clientId = RequestHelper.clientId()
                    // Without a client id no request is made at all.
                    if (clientId.isNullOrEmpty()) {
                        return@request null
                    }
                    cdata.put("cid", clientId)
                    // Common params go in before "action", so JSONObject.put keeps
                    // "getaddresslist" even if the common params carry their own action key.
                    RequestCommonParams.append(cdata)
                    cdata.put("action", "getaddresslist")
                    val cdataJson = cdata.toString()

                    // 请求服务器并解析返回数据
                    var data: ShopAddressRspInfo? = null
                    if (!url.isNullOrEmpty()) {
                        // If the rate-limit check refuses the call, only a warning is logged and
                        // data stays null.
                        if (!RequestHelper.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            if ((ShopAddressRspInfo::class.java as Class<*>) == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true)
                                data = buffer as? ShopAddressRspInfo
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    if ((ShopAddressRspInfo::class.java as Class<*>) == String::class.java) {
                                        data = sdata as? ShopAddressRspInfo
                                    } else {
                                        // Moshi errors are caught by runCatching and logged with
                                        // the raw reply string, and they turn into a null result.
                                        data = try {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.getMoshi()
                                                    .adapter(ShopAddressRspInfo::class.java)
                                                    .nullSafe()
                                                    .fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let { e ->
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", e,
                                                    "fromJson() jsonStr=$sdata type=${ShopAddressRspInfo::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                "${RequestHelper.getTag()}->requestServerData() url=$url sdata=$sdata"
                                            )
                                            WelderexLogApi.exception(RequestHelper.getTag(), e)
                                            null
                                        }
                                    }
                                }
                            }
                            // The success counter is recorded whenever a reply was parsed, before
                            // its state is checked.
                            if (data != null) {
                                RequestHelper.onApiCallSucceeded(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        }
                    }

                    // 状态 -1 表示本地时间异常,按服务器时间校准后按失败处理
                    val bean = data as? AppBaseRequestBean
                    // A reply that is not an AppBaseRequestBean is also dropped as null.
                    if (bean != null) {
                        if (bean.state != -1) {
                            return@request data
                        }
                        // A missing or non-numeric servertime is stored as 0.
                        WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                    null
                } catch (e: Exception) {
                    // Exceptions anywhere in the request block are logged and end as null, which
                    // leads to the fallback.
                    logRequestException(RequestHelper, WelderexLogApi, e)
                    null
                }
            } ?: ShopAddressRspInfo::class.java.newInstance().also {
                it.state = -17
                applyPromptMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, it)
            }

            // 处理服务器返回的地址列表
            if (requestResult.isSuccess) {
                // 保存地址列表到本地数据库
                requestResult.list?.also { list ->
                    // 保存原默认地址数据
                    val oldDefaultAddress = addressDao.getDefaultAddress()

                    // 更新地址列表
                    addressDao.saveData(list)

                    // 恢复默认地址
                    oldDefaultAddress?.also { item ->
                        addressDao.setDefaultAddress(item.uid, item.address_id)
                    }
                }

                // 返回最新的地址列表
                addresses = addressDao.getDataList()
            } else {
                // On failure addresses stays null, and the toast shows either the server's msg or
                // the no-network prompt.
                WelderexAppUiApi.showToast(requestResult.msg)
            }
            // On success this is the table's content, not the raw server list; a null list on
            // success leaves the table untouched and returns the cached rows.
            return addresses
        }
    }
}

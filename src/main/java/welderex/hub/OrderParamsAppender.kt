package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import org.json.JSONObject

/**
 * 订单参数填充器
 *
 * 此类是一个 (JSONObject) -> Unit 函数对象，用于向订单请求的 JSON 参数中填充必要的认证信息。
 * 它会根据当前的授权状态，将订单证书 (cert)、应用程序授权码 (grant)、
 * 可选的获取信息请求标识 (getInfo)、以及用户信息 (uid, auth) 添加到 JSONObject 中。
 *
 * @param uid 当前用户的 ID，如果提供且不为空也不为 "0"，则会添加到参数中。
 * @param authToken 当前用户的认证令牌，与 uid 一起使用，用于用户相关操作。
 * @param getInfo 是否获取详细信息，如果为 true，则会在参数中添加 "act" 为 "getinfo"。
 */
class OrderParamsAppender(
    private val uid: String?,
    private val authToken: String?,
    private val getInfo: Boolean,
) : (JSONObject) -> Unit {

    /**
     * The cert is added only when authorized, while grant is always added. The same JSONObject is
     * changed in place.
     */
    override fun invoke(cdata: JSONObject) {
        // 获取当前的订单信息
        val orderInfo: AppOrderInfo? = WelderexAppAuthApi.getOrderInfo(WelderexAppEnvApi.getAppGrant())

        // 如果已授权，则将订单证书 (cert) 添加到参数中
        if (WelderexAppAuthApi.isAuthorize(orderInfo)) {
            // This throws if isAuthorize returns true for a null orderInfo.
            cdata.put("cert", orderInfo!!.cert)
        }

        // 将应用程序授权码 (grant) 添加到参数中
        cdata.put("grant", WelderexAppEnvApi.getAppGrant())

        // 如果需要获取信息，则添加 "act" 参数
        if (getInfo) {
            cdata.put("act", "getinfo")
        }

        // 如果提供了有效的用户ID，则添加用户ID和认证令牌
        if (!uid.isNullOrEmpty() && uid != "0") {
            // A uid of "0" is treated as no user, so neither uid nor auth is added.
            cdata.put("uid", uid)
            // org.json put with a null value removes the key, so a null authToken leaves no "auth"
            // entry.
            cdata.put("auth", authToken)
        }
    }

}

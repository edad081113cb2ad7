package welderex.hub

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 微信 API 入口：与分享共用 AppResourceHub 里的实例（未同意协议或不支持微信时为 null）。
 */
object WxApiManager {
    @JvmStatic
    fun getWxApi(): IWXAPI? = AppResourceHub.initWechatApi()
}

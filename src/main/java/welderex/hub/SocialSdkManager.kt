package welderex.hub

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 第三方登录用的 SDK 实例：QQ、微信都取 AppResourceHub 中缓存的实例（未同意协议或不支持时为 null）。
 */
class SocialSdkManager private constructor() {
    val tencentApi: QqApi?
        get() = AppResourceHub.initQQApi()

    val wechatApi: IWXAPI?
        get() = AppResourceHub.initWechatApi()

    companion object {
        @JvmStatic
        val instance = SocialSdkManager()
    }
}

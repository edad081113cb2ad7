package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

/**
 * 应用内各类地址：接口地址、图片/音频资源地址、关于页（介绍、协议）地址。
 * 主机经 UrlParams 按 DNS 与环境（配置项 0009）解析。
 */
class AppUrls {
    companion object Builder {
        @JvmField
        val builder = Builder
        @JvmField
        val urlBuilder = Builder

        private fun env(): String {
            val env: String by ConfigFlag("0009", "")
            return env
        }

        private fun aboutPage(page: String): String =
            "https://about.%s%s%s?f=%s&chn=%s".format(
                WelderexAppEnvApi.getServerTag() ?: "",
                UrlParams.resolveHostUrl("about.", WelderexAppEnvApi.getServerTag() ?: ""),
                page, WelderexAppEnvApi.getAtypeId(), WelderexAppEnvApi.getChannel()
            )

        /** 应用介绍页 */
        val introUrl: String get() = aboutPage("intro")
        /** 用户协议 */
        val agreementUrl: String get() = aboutPage("terms")
        /** 服务条款 */
        val serviceTermsUrl: String get() = aboutPage("terms")

        /** 公共参数（版本、渠道、机型等） */
        fun addCommonParams(params: JSONObject) = UrlParams.addEnvParams(params)

        /** passport 域名下的接口地址 */
        fun buildUrl(api: String, ts: String): String = UrlParams.buildSignedUrl("passport.", api, ts)

        /** cms 域名下的接口地址 */
        fun cmsUrl(api: String, ts: String): String = UrlParams.buildSignedUrl("cms.", api, ts)

        /** 图片资源地址 */
        fun imageUrl(fileName: String?): String = UrlParams.buildBaseUrl("img.", env()) + (fileName ?: "")

        /** 音频资源地址，lang 为语种目录 */
        fun audioUrl(lang: String?, fileName: String?): String =
            UrlParams.buildBaseUrl("audio.", env()) + "audio/" + (if (lang.isNullOrEmpty()) "" else "$lang/") + (fileName ?: "")
    }
}

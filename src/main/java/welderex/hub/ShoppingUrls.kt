package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

/** 购物商城 URL：预置 HTML 页面（列表/详情/列表b/AI 详情/订单/AI 订单）的路径、完整 URL 与 cdn 基址 */
object ShoppingUrls {
    /** 获取列表 URL */
    val listUrl: String = "shopping/" + atypePath() + "list.html"
    /** 获取详情 URL */
    val detailUrl: String = "shopping/" + atypePath() + "detail.html"
    /** 获取列表b URL */
    val listBUrl: String = "shopping/" + atypePath() + "listb.html"
    /** 获取ai详情 URL */
    private val aiDetailUrl: String = "shopping/" + atypePath() + "AIdetail.html"
    /** 获取订单 URL */
    val orderUrl: String = "shopping/" + atypePath() + "order.html"
    /** 获取ai订单 URL */
    private val aiOrderUrl: String = "shopping/" + atypePath() + "AIorder.html"
    /** 获取完整HTML URL */
    val listFullUrl: String = "https://localhost/" + listUrl
    /** 获取完整HTML URL */
    val detailFullUrl: String = "https://localhost/" + detailUrl
    /** 获取完整HTML URL */
    val listBFullUrl: String = "https://localhost/" + listBUrl
    /** 获取完整HTML URL */
    val aiDetailFullUrl: String = "https://localhost/" + aiDetailUrl
    /** 获取完整HTML URL */
    val orderFullUrl: String = "https://localhost/" + orderUrl
    /** 获取完整HTML URL */
    val aiOrderFullUrl: String = "https://localhost/" + aiOrderUrl
    /** 获取CDN基础URL */
    val cdnBaseUrl: String = "${UrlParams.builder.buildUrl("cdn.", WelderexAppEnvApi.getServerTag() ?: "")}mspay/"

    /** atypeId 为 8213 时无子目录，否则以 atypeId 作为子目录 */
    private fun atypePath(): String {
        // Each URL property calls this once, when the object is first accessed. A later change to
        // atypeId does not change the stored URLs.
        val atypeId = WelderexAppEnvApi.getAtypeId()
        // For example, atypeId 8213 gives "shopping/list.html", while atypeId 42 gives
        // "shopping/42/list.html".
        return if (atypeId == 8213) "" else "$atypeId/"
    }
}

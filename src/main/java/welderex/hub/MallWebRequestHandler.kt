/*
 * Supplies WebView responses for mall pages as in-memory streams. interceptRequest is the entry
 * point: an empty url gives null, a disabled mall gets a disabled page or image from assets, and
 * otherwise enabledStream routes by url. mallconfig.php calls go to mallConfigBytes, fonts come
 * from assets, and everything else goes through loadAndWrap, which reads bytes via loadBytes and
 * may inject goodsId and nodeId into product pages. goodsId and nodeId are read during these
 * calls, so they must be set before the page is requested. A png that cannot be found gets an
 * empty stream instead of null.
 */
package welderex.hub

import android.net.Uri

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.view.WelderexWebView

import java.io.ByteArrayInputStream

import org.json.JSONObject

// WebView 商城请求处理。
class MallWebRequestHandler : TaggedViewModel() {

    // 当前商品 id 与节点 id，注入商城页面参数时使用。
    var goodsId: String? = null
    var nodeId: String? = null

    /**
     * Resolved lazily from the runtime class, so a subclass logs under its own name.
     */
    val TAG: String by lazy { javaClass.simpleName }

    /** WebView 请求处理主入口。 */
    fun interceptRequest(view: WelderexWebView?, url: String?): ByteArrayInputStream? {
        WelderexLogApi.debug(NativeWebBridge.tag, "handlerAppWebRequest() url=$url")
        // The empty check comes first, so the helpers only ever receive a non-empty url.
        val stream: ByteArrayInputStream? = when {
            url.isNullOrEmpty() -> null
            !WelderexAppEnvApi.isWelderexMallEnable() -> disabledBytes(url)?.let { ByteArrayInputStream(it) }
            else -> enabledStream(view, url)
        }
        // Only a null result is logged, together with its url.
        if (stream == null) {
            LogHelper.logWithValue("[ms] handlerAppWebRequest() data null requestUrl=", url, WelderexLogApi, TAG)
        }
        return stream
    }

    /** 注入 goodsId/nid 到 template。 */
    fun injectGoodsId2(template: String): String {
        // Any failure returns the template unchanged.
        return try {
            WelderexLogApi.error(TAG, "injectGoodsId() goodsId=$goodsId")
            // Passing a null value to JSONObject.put removes the key, so a null goodsId gives
            // "{}". With goodsId "12" and nodeId "3" the result is {"goods_id":"12","nid":"3"}.
            val jsonNewGoodsId = JSONObject().apply {
                put("goods_id", goodsId)
                if (nodeId.isNullOrEmpty() == false) {
                    put("nid", nodeId)
                }
            }
            // The single quotes are part of the match, so the JSON is inserted as a bare object
            // literal.
            template.replace("'##BASEOPTENVPARAM##'", jsonNewGoodsId.toString())
        } catch (throwable: Throwable) {
            WelderexLogApi.exception(TAG, throwable)
            template
        }
    }

    private fun disabledBytes(url: String): ByteArray? {
        val envApi = WelderexAppEnvApi
        // Image requests get the disabled image, and all other requests get the disabled HTML
        // page.
        if (url.endsWith(".png", ignoreCase = true)) {
            return WelderexAppFileApi.getAssetFileBytes("html/ic_mall_disable.png")
        }
        // If the page asset is missing, the result is null.
        val htmlDisabled = WelderexAppFileApi.getAssetFileText("html/welderex_mall_disable.html") ?: return null
        // A non-empty tip from the environment takes priority over the string resource.
        val disableTip = envApi.welderexMallDisableTips.takeIf { it.isNotEmpty() }
            ?: AppBaseApplication.getInstance().getString(R.string.welderex_mall_disable)
        return htmlDisabled.replace("welderex_mall_disable_placeholder", disableTip)
            .toByteArray(Charsets.UTF_8)
    }

    private fun enabledStream(view: WelderexWebView?, url: String): ByteArrayInputStream? {
        return try {
            val stream: ByteArrayInputStream? = when {
                // Localhost urls are left out here even when they contain mallconfig.php, so they
                // fall through to loadAndWrap.
                url.startsWith("https://localhost").not() && url.contains("mallconfig.php?") -> {
                    var bytesConfig = mallConfigBytes(url)
                    if (bytesConfig == null) {
                        view?.post(TaskDispatcher(view, 5))
                    }
                    // A missing config gives an empty stream for png urls and null for everything
                    // else.
                    bytesConfig?.let { ByteArrayInputStream(it) } ?: pngFallback(url)
                }

                // This is null unless the url also ends in .png.
                url.contains("favicon.ico") -> pngFallback(url)

                (url.endsWith(".ttf", ignoreCase = true) || url.endsWith(".otf", ignoreCase = true)) -> {
                    // Fonts are looked up in font/ first, then in themes/font/.
                    val fileName = JsonUtils2.fileNameOf(url)
                    val fontStream = (JsonUtils2.openAsset("font/$fileName") ?: JsonUtils2.openAsset("themes/font/$fileName"))
                    if (fontStream != null) {
                        // 字体一次读完，交给 WebView 的是内存流
                        fontStream.use { ByteArrayInputStream(it.readBytes()) }
                    } else {
                        // 字体未找到时走通用加载
                        loadAndWrap(url)
                    }
                }

                else -> loadAndWrap(url)
            }
            stream
        } catch (e: Exception) {
            // Any exception is logged and handled the same way as a missing resource.
            WelderexLogApi.exception(NativeWebBridge.tag, e)
            pngFallback(url)
        }
    }

    private fun loadAndWrap(url: String): ByteArrayInputStream? {
        var bytes: ByteArray? = loadBytes(url)
        // 商城页面注入 goodsId，注入失败时保留原内容
        val pageBytes = bytes
        // Injection only happens for the three full product urls and only when goodsId is
        // non-empty.
        if (pageBytes != null &&
            (url == ShoppingUrls.detailFullUrl ||
                url == ShoppingUrls.aiDetailFullUrl ||
                url == ShoppingUrls.listBFullUrl) &&
            !goodsId.isNullOrEmpty()
        ) {
            bytes = runCatching {
                injectGoodsId2(String(pageBytes, Charsets.UTF_8)).toByteArray(Charsets.UTF_8)
            }.getOrElse {
                WelderexLogApi.exception(TAG, it)
                pageBytes
            }
        }
        // Null bytes become an empty stream for png urls and null for everything else.
        return bytes?.let { ByteArrayInputStream(it) } ?: pngFallback(url)
    }

    /** 调用 mallconfig.php 接口，按 action 分发。 */
    private fun mallConfigBytes(url: String): ByteArray? {
        val uri = Uri.parse(url)
        val action = uri.getQueryParameter("action") ?: ""
        val nid = uri.getQueryParameter("nid")
        val goodsList = uri.getQueryParameters("goodslist")
        // A goods_id query parameter takes priority over the goodsId field, and an empty string is
        // the last fallback.
        val goodsIdParam = uri.getQueryParameter("goods_id") ?: (goodsId ?: "")

        // An unknown or missing action gives null without making a request.
        val responseString = when (action) {
            "gethomepage" -> {
                val req = HomepageActionSetter
                WelderexAppRequestApi.stringRequest("mall.", "mallconfig.php?", req)
            }
            "getnoticepage" -> {
                val req = NoticePageRequestBuilder(nid, goodsList)
                WelderexAppRequestApi.stringRequest("mall.", "mallconfig.php?", req)
            }
            "getgoodsinfo" -> {
                // An empty goods id skips the request.
                if (goodsIdParam.isNullOrEmpty()) null
                else WelderexAppRequestApi.stringRequest("mall.", "mallconfig.php?", GoodsInfoRequest(goodsIdParam))
            }
            else -> null
        }
        return responseString?.toByteArray(Charsets.UTF_8)
    }

    /** 加载资源内容，本地地址未取到时从词典取值。 */
    private fun loadBytes(url: String): ByteArray? {
        val envApi = WelderexAppEnvApi
        val atypeId = envApi.getAtypeId().toString()
        return if (url.startsWith("https://localhost/")) {
            val listUrl = url.replace("https://localhost/", "")
            when (listUrl) {
                // These four pages are downloaded from cdnBaseUrl plus the relative path and then
                // cached under atypeId.
                ShoppingUrls.listUrl,
                ShoppingUrls.detailUrl,
                ShoppingUrls.listBUrl,
                ShoppingUrls.orderUrl -> {
                    val path = ShoppingUrls.cdnBaseUrl + listUrl
                    var bytes = WelderexAppRequestApi.downloadFileRequest(path)
                    if (bytes != null) {
                        try {
                            // If caching fails, the error is logged and the downloaded bytes are
                            // still returned.
                            ListMerger.cacheBytes(atypeId, path, bytes)
                        } catch (e: Exception) {
                            // 缓存失败时仍返回已下载的内容
                            WelderexLogApi.exception(NativeWebBridge.tag, e)
                        }
                    } else {
                        bytes = AppResourceHub.loadResourceBytes(atypeId, url, true)
                    }
                    // If both the download and the resource hub return nothing, the dictionary
                    // lookup is the last source.
                    bytes ?: jsonAssetLoadBytes(listUrl)
                }
                else -> {
                    // Other localhost paths skip the download and read only through the resource
                    // hub, then fall back to the dictionary.
                    var bytes = AppResourceHub.loadResourceBytes(atypeId, ShoppingUrls.cdnBaseUrl + listUrl, false)
                    if (bytes != null) {
                        bytes
                    } else {
                        jsonAssetLoadBytes(listUrl)
                    }
                }
            }
        } else {
            // 非本地地址直接按请求地址加载
            AppResourceHub.loadResourceBytes(atypeId, url, false)
        }
    }

    /** 从词典的 ui_resources 按 key 取内容。 */
    private fun jsonAssetLoadBytes(key: String): ByteArray? {
        val envApi = WelderexAppEnvApi
        // The dictionary name is built from the atype name, e.g. "<name>.ui_resources".
        val atName = envApi.getAtypeName()
        // 先取 atype 词典，未取到再取带 gtype 的词典
        val lexicon: LexiconDict? =
            WelderexAppLexiconApi.getADict("$atName.ui_resources")
                ?: WelderexAppLexiconApi.getADict("${atName}_${envApi.getGtypeId()}.ui_resources")
        // If neither dictionary exists, the result is null.
        return lexicon?.searchByKeyForBuffer2(key)
    }

    private fun pngFallback(url: String): ByteArrayInputStream? {
        // A zero-length stream lets a png request complete with no content instead of returning
        // null.
        return if (url.endsWith(".png", ignoreCase = true)) ByteArrayInputStream(ByteArray(0)) else null
    }

}

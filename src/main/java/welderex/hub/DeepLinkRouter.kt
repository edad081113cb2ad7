package welderex.hub

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 深链路由：分享链接的生成，以及 hd<app>:// 链接（前缀已去掉）到页面 Intent 的解析。
 * 链接形如 share?word=..&channel=..&type=..&id=..；带 uwid 的（或 type=1 的词条分享）打开词条页，带 word/content 的打开搜索，
 * 其余交给首页（extra_auto_page = page）。无法识别时返回 null，由调用方回退到首页。
 */
object DeepLinkRouter {

    @JvmField
    val tag: LazyValue<String> = LazyValue { DeepLinkRouter::class.java.simpleName }

    @JvmField
    val instance: DeepLinkRouter = this

    private val schemePrefix: String
        get() = "hd%s://".format("oxford_learnerdict".replace("_", ""))

    @JvmStatic
    fun buildShareUri(word: String?, channel: String?, type: String?, id: Long = 0L): String {
        val builder = Uri.parse(schemePrefix + "share").buildUpon()
        builder.appendQueryParameter("word", word ?: "")
        builder.appendQueryParameter("channel", channel ?: "")
        builder.appendQueryParameter("type", type ?: "")
        builder.appendQueryParameter("id", id.toString())
        return builder.build().toString()
    }

    @JvmStatic
    fun buildShareUri(word: String?, channel: String?, type: String?, id: Int): String =
        buildShareUri(word, channel, type, id.toLong())

    /** 成绩分享等只带一个 id 的链接：type 取 id。 */
    @JvmStatic
    fun buildShareUri(word: String?, channel: String?, id: String?): String =
        buildShareUri(word, channel, id, 0L)

    @JvmStatic
    fun buildLink(word: String?, channel: String?, id: String?): String = buildShareUri(word, channel, id)

    @JvmStatic
    fun parseSchemeIntent(context: Context, scheme: String): Intent? {
        return try {
            val uri = Uri.parse(schemePrefix + scheme)
            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
            val intent = Intent().apply { `package` = context.packageName }
            // 词条分享（type=1）的 word 即 uwid
            val uwid = params["uwid"].takeUnless { it.isNullOrEmpty() } ?: params["word"].takeIf { params["type"] == "1" }
            when {
                !uwid.isNullOrEmpty() -> intent.apply {
                    action = "action.dict.word_page"
                    putExtra("extra_data", WordExtraInfo(uwid).apply { auto_uwid = params["autoUwid"]; gtype = params["gtype"] })
                }
                !params["word"].isNullOrEmpty() || !params["content"].isNullOrEmpty() -> intent.apply {
                    action = "action.dict.search"
                    putExtra("extra_search_key", params["word"].takeUnless { it.isNullOrEmpty() } ?: params["content"])
                }
                !params["page"].isNullOrEmpty() -> intent.apply {
                    action = if (DeviceUtils.isPad()) "action.dict.home.pad" else "action.dict.home"
                    putExtra("extra_auto_page", params["page"])
                }
                else -> null
            }
        } catch (t: Throwable) {
            WelderexLogApi.exception(tag.value, t)
            null
        }
    }
}

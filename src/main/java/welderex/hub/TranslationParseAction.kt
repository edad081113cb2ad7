package welderex.hub

import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import org.json.JSONObject

/**
 * 构造解析请求参数：语言为中文时使用翻译结果，否则使用传入的文本
 */
internal class TranslationParseAction(
    private val descInfo: AppTranslationDescInfo,
    private val resultText: String,
    private val fallbackText: String?,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // The lang check is an exact match on "zh", so tags like "zh-CN" use fallbackText.
        cdata.put("text", if (descInfo.lang == "zh") resultText else fallbackText)
        cdata.put("action", "ParseWords")
    }
}

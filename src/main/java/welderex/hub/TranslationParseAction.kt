package welderex.hub

import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 构造解析请求参数：语言为中文时使用引用中的文本，否则使用传入的文本
 */
internal class TranslationParseAction(
    private val descInfo: AppTranslationDescInfo,
    private val resultHolder: Ref.ObjectRef<String>,
    private val fallbackText: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // The lang check is an exact match on "zh", so tags like "zh-CN" use fallbackText. The
        // holder is read when invoked, not when constructed.
        cdata.put("text", if (descInfo.lang == "zh") resultHolder.element else fallbackText)
        cdata.put("action", "ParseWords")
    }
}

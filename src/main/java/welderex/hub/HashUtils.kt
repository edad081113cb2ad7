package welderex.hub

/** 文本的 md5（十六进制） */
object HashUtils {
    @JvmStatic
    fun md5(text: String?): String? = if (text == null) null else TextConverter.TextRules.md5(text)
}

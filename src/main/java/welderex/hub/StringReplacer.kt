package welderex.hub

/** 文字替换与比较（null 安全） */
object StringReplacer {
    @JvmStatic
    @JvmOverloads
    fun replaceAll(text: String, oldValue: String, newValue: String, ignoreCase: Boolean = false): String =
        text.replace(oldValue, newValue, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean = false): String =
        text.replace(oldValue, newValue, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun matches(a: String?, b: String?, ignoreCase: Boolean = false): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun textEquals(a: String?, b: String?, ignoreCase: Boolean = false): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** 只有空白的输入视为无效 */
    @JvmStatic
    fun isInvalidInput(text: CharSequence?): Boolean = text.isNullOrBlank()
}

package welderex.hub

/** 文字比较与替换（null 安全） */
object StringUtils4 {
    @JvmStatic
    @JvmOverloads
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean = false): String =
        text.replace(oldValue, newValue, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun replaceText(text: String, oldValue: String, newValue: String, ignoreCase: Boolean = false): String =
        text.replace(oldValue, newValue, ignoreCase)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    @JvmOverloads
    fun textEquals(a: String?, b: String?, ignoreCase: Boolean = false): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun equalsText(a: String?, b: String?, ignoreCase: Boolean = false): Boolean = a.equals(b, ignoreCase)
}

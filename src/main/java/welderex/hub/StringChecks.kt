package welderex.hub

/** 字符串判空 */
class StringChecks {
    companion object {
        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

        @JvmStatic
        fun isEmptyOrNull(text: CharSequence?): Boolean = text == null || text.isEmpty()
    }
}

package welderex.hub

/** 账号类型判断：账号为手机号还是邮箱 */
object AccountChecker {
    /** 全为数字即手机号账号（邮箱含 @ 等字符），空账号不算 */
    @JvmStatic
    fun isMobileAccount(account: String?): Boolean =
        !account.isNullOrBlank() && Validator.FormValidator.isDigits(account.trim())
}

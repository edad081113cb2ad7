/*
 * Mutable holder for one account's profile and credential fields, using nullable strings and
 * integer type codes. The no-argument constructor leaves uid and auth null. The companion object
 * supplies named string and integer codes for password, provider, account type, login status and
 * binding states.
 */
package com.welderex.framework.repo.db.pojo

class AppAccountInfo(

    var uid: String?,

    var auth: String?

) {

    /**
     * Defaults to 0, which is also one of the ACCOUNT_TYPE_ codes, so an unset value reads as that
     * code.
     */
    var accountType: Int = 0

    var birth: String? = null

    var city: String? = null

    var district: String? = null

    var education: String? = null

    var email: String? = null

    var gender: String? = null

    var grade: String? = null

    var haspwd: String? = null  //是否设置了密码

    // 去掉 ?x-oss-process 及其后的参数
    var iconUrl: String? = null
        get() = if (field?.contains("?x-oss-process") == true) {
            field!!.substring(0, field!!.indexOf("?x-oss-process"))
        } else {
            field
        }

    var loginTime: String? = null

    var mobile_binding: String? = null

    var mobile: String? = null

    var name: String? = null

    var nickname: String? = null

    var openid: String? = null

    var password: String? = null

    var province: String? = null

    var refresh: String? = null

    var school: String? = null

    var thirdpart: String? = null

    /**
     * Separate from accountType and also defaults to 0.
     */
    var type: Int = 0

    var username: String? = null

    /**
     * Delegates with two nulls, producing an instance in which every field holds its default.
     */
    constructor(): this(null, null)

    companion object {
        const val ACCOUNT_HAS_PASSWORD = "1"
        const val ACCOUNT_NO_PASSWORD = "0"
        const val ACCOUNT_PROVIDE_HONOR = " honor"
        const val ACCOUNT_PROVIDE_HUAWEI = "huawei"
        const val ACCOUNT_PROVIDE_QQ = "qq"
        const val ACCOUNT_PROVIDE_WECHAT = "wechat"
        const val ACCOUNT_PROVIDE_WEIBO = "weibo"
        const val ACCOUNT_TYPE_DICT = 4
        // The ACCOUNT_TYPE_ codes take the distinct values 0 through 7.
        const val ACCOUNT_TYPE_HONOR = 7
        const val ACCOUNT_TYPE_HUAWEI = 3
        const val ACCOUNT_TYPE_MOBILE = 5
        const val ACCOUNT_TYPE_QQ = 0
        const val ACCOUNT_TYPE_SHANYAN = 6
        const val ACCOUNT_TYPE_SINA = 1
        const val ACCOUNT_TYPE_WEIXIN = 2
        // LAST_ACCOUNT_TYPE_ codes use their own range, 0 to 3, which overlaps the ACCOUNT_TYPE_
        // values.
        const val LAST_ACCOUNT_TYPE_ACCOUNT = 1
        const val LAST_ACCOUNT_TYPE_MOBILE = 0
        const val LAST_ACCOUNT_TYPE_OTHER = 3
        const val LAST_ACCOUNT_TYPE_SHANYAN = 2
        // Login status codes run from 1 to 4; no status uses 0.
        const val LOGIN_STATUS_CHECK_FAIL = 2
        const val LOGIN_STATUS_NOMAL = 1
        const val LOGIN_STATUS_OUT_DATA = 3
        const val LOGIN_STATUS_RELOGIN = 4
        const val OCCUPIED_EMAIL = "email"
        const val OCCUPIED_NAME = "name"
        const val OCCUPIED_PHONE = "mob"
        const val STUDY_PREFERENCE_PRIMARY_STUDENT = 0
        const val STUDY_PREFERENCE_PRIMARY_TEACHER = 1
        const val THIRD_PART_ACCOUNT_BIND_STATUS = 1
        const val THIRD_PART_ACCOUNT_UNBIND_STATUS = 0
    }

}

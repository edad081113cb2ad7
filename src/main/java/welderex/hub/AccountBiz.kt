package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 当前登录账号：账号信息保存在 table_framework_user_0000，内存中缓存在 AppResourceHub.appAccountInfo。
 * uid 为空或 "0"、auth 为空或 "-1" 表示未登录。
 */
object AccountBiz {
    private val tag by lazy { AccountBiz::class.java.simpleName }

    /** 按 uid 从数据库读出账号信息并缓存为当前账号（auth 以传入的为准） */
    @JvmStatic
    fun cacheUserInfo(uid: String?, auth: String?) {
        val info = readUser("select * from table_framework_user_0000 where uid=?", arrayOf(uid ?: ""))
            ?: AppAccountInfo(uid, auth)
        info.auth = auth
        AppResourceHub.instance.setAppAccountInfo(info)
    }

    /** 当前账号；没有缓存时取最近一次登录且未退出的账号，都没有时为未登录的账号（uid "0"，auth "-1"） */
    @JvmStatic
    fun getCurrentUserInfo(): AppAccountInfo {
        AppResourceHub.appAccountInfo?.let { return it }
        val info = readUser("select * from table_framework_user_0000 where auth<>? order by loginTime desc", arrayOf("-1"))
            ?: AppAccountInfo("0", "-1")
        AppResourceHub.instance.setAppAccountInfo(info)
        return info
    }

    @JvmStatic
    fun getCurrentUid(): String = getCurrentUserInfo().uid ?: "0"

    @JvmStatic
    fun isLogin(): Boolean = isLogin(getCurrentUserInfo())

    @JvmStatic
    fun isLogin(accountInfo: AppAccountInfo?): Boolean {
        if (accountInfo == null) return false
        val uid = accountInfo.uid
        val auth = accountInfo.auth
        return !uid.isNullOrEmpty() && uid != "0" && !auth.isNullOrEmpty() && auth != "-1"
    }

    private fun readUser(sql: String, args: Array<String>): AppAccountInfo? {
        val lazyInfo = lazy(AccountInfoFactory)
        try {
            val cursor = HubDatabase.getDatabase(false)?.rawQuery(sql, args)
            WelderexAppDBApi.safeQuery(cursor, AccountInfoCursorReader(lazyInfo))
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
        return if (lazyInfo.isInitialized()) lazyInfo.value else null
    }
}

/*
 * Static account facade. It reads user rows from table_framework_user_0000 with raw queries, maps
 * each cursor into a lazy holder and returns the holder's value. Current-user state is delegated
 * to AccountBiz. saveUserInfo writes a row with "replace into" and then refreshes the AccountBiz
 * cache. quitCurrentAccount builds on that by setting auth to "-1", saving and broadcasting the
 * change. An auth of "-1" is the logged-out marker used by the queries and the defaults here.
 */
package com.welderex.framework.api

import android.content.Intent

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AccountBiz
import welderex.hub.AccountCursorMapper
import welderex.hub.AccountInfoCursorReader
import welderex.hub.AccountInfoFactory
import welderex.hub.AccountInfoFactory2
import welderex.hub.AccountInfoHolder
import welderex.hub.AppIdResolver
import welderex.hub.AppResourceHub
import welderex.hub.HubDatabase
import welderex.hub.PreferenceDelegate
import welderex.hub.getInstance

/**
 * description: 应用内账户api
 */
class WelderexAppAccountApi {

    companion object {

        fun getUserSchoolLogo(): String {
            // The three arguments go to PreferenceDelegate as they stand; the function returns
            // whatever the delegated local yields when read once.
            val schoolLogo by PreferenceDelegate(0, "1208", "")
            return schoolLogo
        }

        /**
         * 获取上次登录的用户信息
         *
         * @return AppAccountInfo
         */
        fun getLastLoginUserInfo(): AppAccountInfo? {
            // The mapper receives this Lazy; reading value afterwards forces AccountInfoFactory2
            // if the mapper has not already done so.
            val lazyInfo = lazy(AccountInfoFactory2)
            try {
                // Picks rows whose auth is "-1", the logged-out marker, newest loginTime first; a
                // null database gives a null cursor, which is handed to safeQuery as is.
                val cursor = HubDatabase.DatabaseOps.getDatabase(false)?.rawQuery(
                    "select * from table_framework_user_0000 where auth=? order by loginTime desc",
                    arrayOf<String?>("-1")
                )
                WelderexAppDBApi.safeQuery(cursor, AccountCursorMapper(lazyInfo))
                return lazyInfo.value
            } catch (e: Exception) {
                // Any query or mapping exception is logged and the method falls through to return
                // null.
                WelderexLogApi.exception(AccountInfoHolder.TAG, e)
            }
            return null
        }

        /**
         * 缓存登录的账号用户信息
         *
         * @param uid        登陆用户的uid
         * @param authString 登陆用户的auth
         */
        fun cacheUserInfoWithL2(uid: String?, authString: String?) {
            AccountBiz.cacheUserInfo(uid, authString)
        }

        /**
         * 获取当前登录账号的auth;默认返回-1，表示未登录
         *
         * @return 获取当前登录账号的auth
         */
        fun getCurrentLoginUserAuth(): String {
            // A null auth is reported as "-1", the not-logged-in value.
            return AccountBiz.getCurrentUserInfo().auth ?: "-1"
        }

        /**
         * 获取当前登录的账号uid信息
         *
         * @return 当前登录账号的uid
         */
        fun getCurrentLoginUserUid(): String {
            return AccountBiz.getCurrentUid()
        }

        /**
         * 获取当前登陆的用户关联信息
         *
         * @return 当前登录用户的信息
         */
        fun getLoginUserInfo(): AppAccountInfo? {
            return AccountBiz.getCurrentUserInfo()
        }

        /**
         * 根据UID查找相应的用户信息，有可能为NULL
         *
         * @param uid UID
         * @return AppAccountInfo
         */
        fun getOtherUserInfo(uid: String?): AppAccountInfo? {
            // A null uid returns null without touching the database.
            if (uid != null) {
                val lazyInfo = lazy(AccountInfoFactory)
                try {
                    // The uid is bound as a parameter rather than concatenated into the SQL.
                    val cursor = HubDatabase.DatabaseOps.getDatabase(false)?.rawQuery(
                        "select * from table_framework_user_0000 where uid=?",
                        arrayOf<String?>(uid)
                    )
                    WelderexAppDBApi.safeQuery(cursor, AccountInfoCursorReader(lazyInfo))
                    return lazyInfo.value
                } catch (e: Exception) {
                    WelderexLogApi.exception(AccountInfoHolder.TAG, e)
                }
            }
            return null
        }

        /**
         * 当前账号是否已登录
         *
         * @return True: is Login; Otherwise false
         */
        fun isLogin(): Boolean {
            return AccountBiz.isLogin()
        }

        /**
         * 退出登录
         * 将当前账号的auth置为-1并保存，然后广播登录状态的变化
         */
        fun quitCurrentAccount() {
            val lastLoginUserInfo = AccountBiz.getCurrentUserInfo()
            // Nothing is saved or broadcast unless AccountBiz reports this info as logged in.
            if (AccountBiz.isLogin(lastLoginUserInfo)) {
                // Mutates the object returned by getCurrentUserInfo, then saveUserInfo persists it
                // and re-caches the uid with auth "-1".
                lastLoginUserInfo.auth = "-1"
                saveUserInfo(lastLoginUserInfo)
                val quitAccountIntent = Intent()
                quitAccountIntent.action =
                    "%s.account.status.receiver".format(AppIdResolver.getAppId(AppBaseApplication))
                quitAccountIntent.putExtra("user_is_login", false)
                // The action and the "user_is_login" key match what UserLoginReceiver in the
                // Flutter bridge activity checks and reads.
                AppBaseApplication.getInstance().sendBroadcast(quitAccountIntent)
                WelderexLogApi.nLog("app quitCurrentAccount success and notify!")
            }
        }

        /**
         * 判断账号的auth是否有效
         *
         * @return True: is Login; Otherwise false
         */
        fun isLogin(accountInfo: AppAccountInfo?): Boolean {
            return AccountBiz.isLogin(accountInfo)
        }

        /**
         * 保存用户信息到本地数据库和内存
         *
         * @param accountInfo AppAccountInfo
         */
        fun saveUserInfo(accountInfo: AppAccountInfo?) {
            // The hub's cached account info is cleared first, even when accountInfo is null.
            AppResourceHub.getInstance().setAppAccountInfo(null)
            if (accountInfo != null) {
                // Locking on AccountInfoHolder serialises this write between concurrent callers of
                // this method.
                synchronized(AccountInfoHolder) {
                    //本地数据库存储
                    try {
                        // 24 columns match 24 placeholders and the array order below; a row
                        // conflicting on a unique or primary key is deleted and reinserted by
                        // SQLite.
                        HubDatabase.DatabaseOps.getDatabase(true)?.execSQL(
                            "replace into table_framework_user_0000(uid,openid,username,password,nickname,name,accountType,auth,mobile,email,mobile_binding,type,loginTime,iconUrl,thirdpart,haspwd,gender,birth,grade,province,city,district,school,education) " +
                                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                            arrayOf<Any?>(
                                accountInfo.uid,
                                accountInfo.openid,
                                accountInfo.username,
                                accountInfo.password,
                                accountInfo.nickname,
                                accountInfo.name,
                                accountInfo.accountType,
                                accountInfo.auth,
                                accountInfo.mobile,
                                accountInfo.email,
                                accountInfo.mobile_binding,
                                accountInfo.type,
                                accountInfo.loginTime,
                                accountInfo.iconUrl,
                                accountInfo.thirdpart,
                                accountInfo.haspwd,
                                accountInfo.gender,
                                accountInfo.birth,
                                accountInfo.grade,
                                accountInfo.province,
                                accountInfo.city,
                                accountInfo.district,
                                accountInfo.school,
                                accountInfo.education
                            )
                        )
                    } catch (e: Exception) {
                        // A failed write is only logged; the memory cache below is still updated.
                        WelderexLogApi.exception(AccountInfoHolder.TAG, e)
                    }
                }
                //内存存储
                AccountBiz.cacheUserInfo(accountInfo.uid, accountInfo.auth)
            }
        }
        // 属性写法的访问入口（与 getXxx() 相同）
        @get:JvmName("currentLoginUserUidProperty")
        val currentLoginUserUid: String
            get() = getCurrentLoginUserUid()
        /**
         * JvmName renames each property getter because the default names would clash on the JVM
         * with the functions of the same name; lastLoginUserInfo runs its query on every read.
         */
        @get:JvmName("loginUserInfoProperty")
        val loginUserInfo: AppAccountInfo?
            get() = getLoginUserInfo()
        @get:JvmName("lastLoginUserInfoProperty")
        val lastLoginUserInfo: AppAccountInfo?
            get() = getLastLoginUserInfo()
    }
}

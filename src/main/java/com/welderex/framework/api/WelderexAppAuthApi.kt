/*
 * Reads product authorization for users from a local order table and keeps per-user payment,
 * membership and purchase values in a preference store. readOrderInfo maps the newest matching
 * table row to an AppOrderInfo under a shared lock, and most other methods build on it.
 * getOrderInfo and getLastOrderInfo return rows, isAuthorize turns a row into yes or no using
 * server time, expiry and the trial flag, and the experience-period methods derive day or second
 * counts from ettl. Two specific grant ids fall back to a paired grant when their own row is not
 * authorized. Each preference accessor keys its value by a numeric prefix plus the current login
 * uid, so it reads and writes only that user's value.
 */
package com.welderex.framework.api

import android.database.Cursor
import android.text.TextUtils
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import welderex.hub.AppResourceHub
import welderex.hub.GrantCollector
import welderex.hub.GrantCursorReader
import welderex.hub.HubDatabase
import com.google.gson.Gson
import welderex.hub.PreferenceDelegate
import org.json.JSONArray

/**
 * Holds no instance state; every member is reached through the companion object.
 */
class WelderexAppAuthApi {
    /** 订单表 table_order_info 的锁与日志 tag */
    internal object OrderInfoDao {
        /**
         * Taken by readOrderInfo and deleteOrderInfo only; getAllUserOrderGrants and
         * getUserOrderGrants query the same table without it.
         */
        val lock = Any()
        const val tag = "OrderInfoDao"
    }

    companion object {
        /**
         * 从本地订单表读取一条订单。uid 为 null 时不限用户，取最近修改的那条；grant 为空返回 null。
         * eperiod 列 0 为 false、1 为 true、其它为 null（试用标记）。
         */
        internal fun readOrderInfo(grant: String?, uid: String?): AppOrderInfo? {
            // Returns null before the database is opened, so an empty grant never reaches SQL.
            if (grant.isNullOrEmpty()) return null
            var cursor: Cursor? = null
            synchronized(OrderInfoDao.lock) {
                try {
                    // Passes false here, while deleteOrderInfo passes true.
                    val db = HubDatabase.DatabaseOps.getDatabase(false)
                    // Both queries sort by modify_time descending, so moveToFirst lands on the
                    // most recently modified row for that grant.
                    cursor = if (uid == null) {
                        db?.rawQuery("select * from table_order_info where grant=? order by modify_time desc;", arrayOf(grant))
                    } else {
                        db?.rawQuery("select * from table_order_info where uid=? and grant=? order by modify_time desc;", arrayOf(uid, grant))
                    }
                    val c = cursor
                    // A null database gives a null cursor, and an empty result fails moveToFirst;
                    // both return null, and the finally block still closes the cursor.
                    if (c == null || !c.moveToFirst()) return null
                    val info = AppOrderInfo()
                    info.grant = grant
                    // getColumnIndexOrThrow throws if a column is missing; the catch below turns
                    // that into a null result.
                    info.card = c.getString(c.getColumnIndexOrThrow("card"))
                    info.mob = c.getString(c.getColumnIndexOrThrow("mob"))
                    info.uid = c.getString(c.getColumnIndexOrThrow("uid"))
                    info.order_id = c.getString(c.getColumnIndexOrThrow("order_id"))
                    info.cert = c.getString(c.getColumnIndexOrThrow("cert"))
                    info.expire = c.getLong(c.getColumnIndexOrThrow("expire"))
                    info.status = c.getInt(c.getColumnIndexOrThrow("status"))
                    info.created = c.getString(c.getColumnIndexOrThrow("create_time"))
                    info.dest = c.getString(c.getColumnIndexOrThrow("dest"))
                    info.ettl = c.getLong(c.getColumnIndexOrThrow("ettl"))
                    info.eperiod = when (c.getInt(c.getColumnIndexOrThrow("eperiod"))) {
                        0 -> false
                        1 -> true
                        else -> null
                    }
                    return info
                } catch (e: Exception) {
                    WelderexLogApi.exception(OrderInfoDao.tag, e)
                    return null
                } finally {
                    // Runs on every exit path, including the early returns, and still inside the
                    // lock.
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
        }

        /**
         * 删除当前用户的全部订单信息
         */
        fun deleteOrderInfo() {
            // Read before taking the lock; only rows carrying this uid are removed, and rows of
            // other users stay.
            val uid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(OrderInfoDao.lock) {
                try {
                    val db = HubDatabase.DatabaseOps.getDatabase(true)
                    db?.execSQL("delete from table_order_info where uid=?;", arrayOf(uid))
                } catch (e: Exception) {
                    WelderexLogApi.exception(OrderInfoDao.tag, e)
                }
            }
        }

        /**
         * 获取所有用户的订单产品列表
         * @param containsExpired 返回结果列表中是否包含已过期的产品
         * @return 产品列表
         */
        fun getAllUserOrderGrants(containsExpired: Boolean): List<String> {
            val grants = arrayListOf<String>()
            var cursor: Cursor? = null
            try {
                val db = HubDatabase.DatabaseOps.getDatabase(false)
                // Has no uid filter, so rows of every user who has stored orders are scanned.
                cursor = db?.rawQuery("select * from table_order_info order by modify_time desc;", arrayOf())
                WelderexAppDBApi.safeQuery(cursor, GrantCursorReader(containsExpired, grants))
            } catch (e: Exception) {
                WelderexLogApi.exception(OrderInfoDao.tag, e)
                // Cleared on failure so a partly filled list is never returned; an empty result
                // can mean either no rows or an error.
                grants.clear()
            }

            return grants
        }

        /**
         * 获取授权状态
         * @param grant
         * @return 状态码及对应的ettl，无订单信息时返回(0, null)
         */
        @Deprecated(message = "Method getAuthorizeStatus() Not Recommended!", replaceWith = ReplaceWith("nothing"))
        fun getAuthorizeStatus(grant: String): Pair<Int, Long?> {
            val oi = readOrderInfo(grant, WelderexAppAccountApi.currentLoginUserUid)
            // Uses neither expire nor server time. Traces: cert present and eperiod true gives (4,
            // ettl); cert present, eperiod false or null and ettl 0 gives (1, null); no cert and
            // eperiod false gives (5, ettl); no cert, eperiod null and ettl 5 gives (3, 5).
            val status: Pair<Int, Long?>? = if (oi == null) {
                null
            } else if (!oi.cert.isNullOrEmpty()) {
                when (oi.eperiod) {
                    true -> Pair(4, oi.ettl)
                    false, null -> if (oi.ettl > 0) Pair(2, oi.ettl) else Pair(1, null)
                }
            } else if (oi.eperiod == false) {
                Pair(5, oi.ettl)
            } else if (oi.eperiod == null) {
                if (oi.ettl > 0) Pair(3, oi.ettl) else Pair(0, oi.ettl)
            } else {
                null
            }
            // A missing row and the case of no cert with eperiod true both end as (0, null).
            return status ?: Pair(0, null)
        }

        /**
         * 试用期总天数（产品维度）
         *
         * @param grant 产品id
         * @return 无有效授权或缺少试用期信息时返回0，否则返回试用期天数
         */
        fun getExperiencePeriodAllDays(grant: String?):Int{
            if(grant.isNullOrEmpty()){return 0}
            // Goes through the two-argument getOrderInfo, so the paired-grant fallback also
            // applies here.
            getOrderInfo(grant, WelderexAppAccountApi.currentLoginUserUid)?.let {oi->
                if(oi.cert.isNullOrEmpty()){return 0}
                // A null eperiod falls through to 0, just as a missing row or an empty cert does.
                if(oi.eperiod==true||oi.eperiod==false){
                    if(oi.created.isNullOrEmpty()||oi.ettl<=0){return 0}
                    // ettl and created are treated as seconds, converted to milliseconds and
                    // passed through getZeroTime before they are subtracted.
                    val ettlMs = WelderexAppEnvApi.getZeroTime(oi.ettl * 1000)
                    val createdMs = WelderexAppEnvApi.getZeroTime(oi.created!!.toLong()*1000)
                    val offsetDays = ettlMs - createdMs
                    if(offsetDays<0){return 0}
                    // Counts both end days: a difference of exactly 172,800,000 ms gives 2 + 1 =
                    // 3, and 1.5 days truncates to 1 + 1 = 2.
                    return (offsetDays/(86400*1000)).toInt() + 1
                }
            }
            return 0
        }

        /**
         * 试用期剩余天数（产品维度）
         *
         * 试用期到期当天依然返回1
         * @param grant 产品id
         * @return 无有效授权或已过期时返回0，否则返回剩余试用期天数
         */
        fun getExperiencePeriodRemainingDays(grant:String?):Int{
            if(grant.isNullOrEmpty()){return 0}
            getOrderInfo(grant, WelderexAppAccountApi.currentLoginUserUid)?.let {oi->
                if(oi.cert.isNullOrEmpty()){return 0}
                // Needs a known trial flag and a positive ettl; anything else returns 0.
                if((oi.eperiod==true||oi.eperiod==false)&&oi.ettl>0){
                    val ettlMs = WelderexAppEnvApi.getZeroTime(oi.ettl * 1000)
                    val currMs = WelderexAppEnvApi.zeroTime
                    val offsetDays = ettlMs - currMs
                    if(offsetDays<0){return 0}
                    // The same day gives 0 + 1 = 1, which is why the expiry day still returns 1;
                    // three days ahead gives 4.
                    return (offsetDays/(86400*1000)).toInt() + 1
                }
            }
            return 0
        }

        /**
         * 剩余试用期秒数（产品维度）
         *
         * @param grant 产品id
         * @return 无有效授权或已过期时返回0，否则返回剩余试用期秒数
         */
        fun getExperiencePeriodRemainingSeconds(grant:String?):Long{
            if(grant.isNullOrEmpty()){return 0}
            getOrderInfo(grant, WelderexAppAccountApi.currentLoginUserUid)?.let {oi->
                if(oi.cert.isNullOrEmpty()){return 0}
                if((oi.eperiod==true||oi.eperiod==false)&&oi.ettl>0){
                    // servertime is divided by 1000 to compare in seconds: with ettl 1,000,100 and
                    // servertime 1,000,000,000 ms the result is 100.
                    val seconds = oi.ettl - WelderexAppEnvApi.servertime/1000
                    if(seconds<0){return 0}
                    return seconds
                }
            }
            return 0
        }

        fun getLastOrderInfo(grant: String): AppOrderInfo? {
            // A null uid reads the newest row of any user for this grant.
            var oi = readOrderInfo(grant, null)
            // 旧授权无效时改用对应的新授权
            if(grant == "5378048" && !isAuthorize(oi, true)){
                WelderexLogApi.nLog("getLastOrderInfo() grant bridge [21008->21137]")
                oi = readOrderInfo("5411072", null)
            }
            else if(grant == "2100480" && !isAuthorize(oi, true)){
                WelderexLogApi.nLog("getLastOrderInfo() grant bridge 8205 [v2->v3]")
                oi = readOrderInfo("2100481", null)
            }
            return oi
        }

        fun getLimitedPurchaseQuantityList(): List<Int> {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Reads a per-user string with default "", written by setLimitedPurchaseQuantityList
            // as a JSON array.
            val quantityJson: String by PreferenceDelegate(0, "1215_${uid}", "")
            val legacyListString = quantityJson
            var list = listOf<Int>()
            try {
                if(legacyListString.isNotEmpty()){
                    // optInt gives 0 for entries that are not numbers, so a malformed entry
                    // becomes 0 rather than being dropped.
                    val jsonArray = JSONArray(legacyListString)
                    list = jsonArray.let {
                        (0 until it.length()).map { i ->
                            it.optInt(i)
                        }
                    }
                }
            } catch (e: Exception) {
                // 数据无法解析时返回空列表
            }

            // Empty when nothing is stored or the text is not a JSON array.
            return list
        }

        fun getOrderInfo(grant: String?): AppOrderInfo? {
            val uid = WelderexAppAccountApi.currentLoginUserUid

            // A null or empty grant yields null here, and no fallback follows because only the two
            // paired ids are bridged.
            var oi = readOrderInfo(grant, uid)
            // 旧授权无效时改用对应的新授权
            if(grant == "5378048" && !isAuthorize(oi, true)){
                WelderexLogApi.nLog("getOrderInfo() grant bridge [21008->21137]")
                oi = readOrderInfo("5411072", WelderexAppAccountApi.currentLoginUserUid)
            }
            else if(grant == "2100480" && !isAuthorize(oi, true)){
                WelderexLogApi.nLog("getOrderInfo() grant bridge 8205 [v2->v3]")
                oi = readOrderInfo("2100481", WelderexAppAccountApi.currentLoginUserUid)
            }
            return oi
        }

        fun getUserLegacyDictionaryAuth(): Map<String, String>? {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Stored by setUserLegacyDictionaryAuth; an empty string there means no map.
            val upcouponCertList: String by PreferenceDelegate(0, "1212_${uid}", "")

            return if (upcouponCertList.isEmpty()) {
                null
            } else {
                val legacyDictionaryAuth = upcouponCertList
                if (legacyDictionaryAuth.isEmpty()) {
                    null
                } else {
                    val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                    // A parse failure is logged and yields null; through nullSafe, the stored text
                    // null also yields null.
                    runCatching {
                        WelderexAppJsonApi.moshi.adapter<Map<String, String>>(type).nullSafe()
                            .fromJson(legacyDictionaryAuth)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it,
                            "fromJson() jsonStr=$legacyDictionaryAuth type=$type")
                    }.getOrNull()
                }
            }
        }

        /**
         * 获取当前用户的订单产品列表
         * @param containsExpired 返回结果列表中是否包含已过期的产品
         * @return 产品列表
         */
        fun getUserOrderGrants(containsExpired: Boolean): List<String> {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val grants = arrayListOf<String>()
            var cursor: Cursor? = null
            try {
                val db = HubDatabase.DatabaseOps.getDatabase(false)
                // Restricted to the current uid and uses GrantCollector, while
                // getAllUserOrderGrants uses GrantCursorReader.
                cursor = db?.rawQuery("select * from table_order_info where uid=? order by modify_time desc;",
                    arrayOf(uid))
                WelderexAppDBApi.safeQuery(cursor, GrantCollector(containsExpired, grants))
            } catch (e: Exception) {
                WelderexLogApi.exception(OrderInfoDao.tag, e)
                // Cleared on failure, as in getAllUserOrderGrants.
                grants.clear()
            }

            return grants
        }

        fun getUserPaymentSignedType(): Int {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Defaults to 0 until setUserPaymentSignType writes a value.
            val signType: Int by PreferenceDelegate(0, "12091_${uid}", 0)
            return signType
        }

        fun getUserPaymentUnlimitedCert(): String {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Written by setUserPaymentUnlimitedCert; "" when never set.
            val upcouponCert: String by PreferenceDelegate(0, "1211_${uid}", "")
            return upcouponCert
        }

        fun getUserPaymentUpcouponCert(): String {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Written by setUserPaymentUpcouponCert; "" when never set.
            val upcouponCert: String by PreferenceDelegate(0, "1210_${uid}", "")
            return upcouponCert
        }

        fun getUserUnlimitedCertLastTs(): String {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Written by setUserUnlimitedCertLastTs; "" when never set.
            val upcouponCert: String by PreferenceDelegate(0, "1213_${uid}", "")
            return upcouponCert
        }

        /**
         * 判断对应产品是否授权
         * @param grant 产品id
         * @param containsPeriod true时未过期的试用期订单也视为已授权、false时试用期订单不视为已授权
         * @return 已授权返回true、未授权或异常返回false
         */
        fun isAuthorize(grant: String?, containsPeriod: Boolean=true): Boolean {
            if(grant.isNullOrEmpty()){
                WelderexLogApi.wLog("isAuthorize() failed grant is null")
                return false
            }
            var isAuth = true
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Reads this grant's own row first; the fallback to the paired grant happens only
            // after every check below has failed.
            val orderInfo = readOrderInfo(grant, uid)
            // servertime is in milliseconds; dividing by 1000 makes it comparable with ettl and
            // expire, which are in seconds.
            val serverTime = WelderexAppEnvApi.servertime / 1000
            // With containsPeriod a trial passes until ettl is behind server time (eperiod true,
            // ettl 100, serverTime 200 gives false); without it any row with eperiod true fails.
            isAuth = if (containsPeriod) {
                (!TextUtils.isEmpty(orderInfo?.cert) && !(orderInfo?.eperiod == true && orderInfo.ettl < serverTime))
            } else {
                (!orderInfo?.cert.isNullOrEmpty() && orderInfo?.eperiod != true)
            }
            // 授权过期时间需大于当前服务器时间
            if (isAuth && (orderInfo?.expire ?: 0) <= serverTime) {
                isAuth = false
                WelderexLogApi.wLog("isAuthorize() grant=$grant containsPeriod=$containsPeriod expire=${orderInfo?.expire} serverTime=$serverTime isCertValid is false")
            }
            // Passes even without a valid order when both educational-device conditions hold.
            isAuth = if (isAuth) {
                true
            } else {
                WelderexAppEnvApi.isEducationalDevicesFreeApp &&
                    WelderexAppEnvApi.isEducationalDevicesAuthSuccess()
            }
            // The paired ids are not bridged again, so the recursion goes at most one level deep.
            if(!isAuth){
                // 旧授权无效时改用对应的新授权
                if(grant == "5378048"){
                    WelderexLogApi.nLog("isAuthorize() grant bridge [21008->21137]")
                    isAuth = isAuthorize("5411072", containsPeriod)
                }
                else if(grant == "2100480"){
                    WelderexLogApi.nLog("isAuthorize() grant bridge 8205 [v2->v3]")
                    isAuth = isAuthorize("2100481", containsPeriod)
                }
            }
            WelderexLogApi.dLog("isAuthorize() grant=$grant containsPeriod=$containsPeriod isAuthorize=$isAuth")
            return isAuth
        }

        fun isHanfenSupportOxfordDictionary(): Boolean {
            // Since the paired id must be unauthorized, the fallback inside the second call cannot
            // help, so this is true only when the first id's own row authorizes; the
            // educational-device override makes both calls true and so returns false.
            return !isAuthorize("5411072") && isAuthorize("5378048")
        }

        /**
         * 判断是否为从扫一扫兑换书籍获得的一年会员
         */
        fun isOneYearMembershipFromBookScan(): Boolean {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Defaults to false until setOneYearMembershipFromBookScan writes a value.
            val isOneYearMembershipFromBookScan: Boolean by PreferenceDelegate(0, "1214_${uid}", false)
            return isOneYearMembershipFromBookScan
        }

        fun isUserPaymentSigned(): Boolean {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val signStatus: Int by PreferenceDelegate(0, "1209_${uid}", 0)
            // Only the exact value 1 counts as signed; 0, 2 or an unset value give false.
            return signStatus == 1
        }

        fun setLimitedPurchaseQuantityList(list: List<Int>?) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // A null list or a Gson failure stores "", which getLimitedPurchaseQuantityList reads
            // back as an empty list.
            val legacyListString = if (list != null) {
                try {
                    Gson().toJson(list)
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            // put takes the value before the key, the reverse of the delegate constructor, where
            // the key comes before the default.
            PreferenceDelegate.put(0, legacyListString, "1215_${uid}")
        }

        /**
         * 标记为从扫一扫兑换书籍获得的一年会员
         */
        fun setOneYearMembershipFromBookScan(value: Boolean) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            PreferenceDelegate.put(0, value, "1214_${uid}")
        }

        fun setUserLegacyDictionaryAuth(map: Map<String, String>?) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // A null map or a serialization failure stores "", which makes
            // getUserLegacyDictionaryAuth return null.
            val legacyDictionaryAuth = map?.let {
                runCatching {
                    // Serializes through the raw Map adapter, while the reader uses a Map<String,
                    // String> type.
                    WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().toJson(it)
                }.onFailure { e ->
                    WelderexLogApi.exception("WelderexAppJsonApi", e)
                }.getOrNull()
            }
            PreferenceDelegate.put(0, legacyDictionaryAuth ?: "", "1212_${uid}")
        }

        fun setUserPaymentSignStatus(status: Int) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // getUserPaymentSignedType is separate; isUserPaymentSigned reads this key and treats
            // only 1 as signed.
            PreferenceDelegate.put(0, status, "1209_${uid}")
        }

        fun setUserPaymentSignType(type: Int) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            PreferenceDelegate.put(0, type, "12091_${uid}")
        }

        fun setUserPaymentUnlimitedCert(unlimitedCert: String) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            PreferenceDelegate.put(0, unlimitedCert, "1211_${uid}")
        }

        fun setUserPaymentUpcouponCert(upcouponCert: String) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            PreferenceDelegate.put(0, upcouponCert, "1210_${uid}")
        }

        fun setUserUnlimitedCertLastTs(upcouponCert: String) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            PreferenceDelegate.put(0, upcouponCert, "1213_${uid}")
        }

        /**
         * Same fallback as the one-argument overload, but with the uid given by the caller; the
         * experience-period methods use this overload.
         */
        fun getOrderInfo(grant:String, uid:String):AppOrderInfo?{
            var oi = readOrderInfo(grant, uid)
            // 旧授权无效时改用对应的新授权
            if(grant == "5378048" && !isAuthorize(oi, true)){
                WelderexLogApi.nLog("getOrderInfo() grant bridge [21008->21137]")
                oi= readOrderInfo("5411072", uid)
            }
            else if(grant == "2100480" && !isAuthorize(oi, true)){
                WelderexLogApi.nLog("getOrderInfo() grant bridge 8205 [v2->v3]")
                oi= readOrderInfo("2100481", uid)
            }
            return oi
        }
        /**
         * 判断指定订单是否授权状态
         * @param  orderInfo 订单对象
         * @param  containsPeriod true时未过期的试用期订单也视为已授权、false时试用期订单不视为已授权
         * @return true为已授权,否则false表示未授权或授权过期
         */
        fun isAuthorize(orderInfo: AppOrderInfo?, containsPeriod:Boolean=true):Boolean{
            // The row itself is checked with no fallback to a paired grant, which lets the
            // getOrderInfo methods call this without recursion.
            if(orderInfo==null){
                WelderexLogApi.wLog("isAuthorize() failed orderInfo is null")
                return false
            }
            var isAuth = true
            val serverTime = WelderexAppEnvApi.servertime / 1000
            // Same trial and cert rules as the grant-based overload above.
            isAuth = if (containsPeriod) {
                (!TextUtils.isEmpty(orderInfo.cert) && !(orderInfo.eperiod == true && orderInfo.ettl < serverTime))
            } else {
                (!orderInfo.cert.isNullOrEmpty() && orderInfo.eperiod != true)
            }
            // 授权过期时间需大于当前服务器时间
            if (isAuth && orderInfo.expire <= serverTime) {
                isAuth = false
                WelderexLogApi.wLog("isAuthorize() grant=${orderInfo.grant} containsPeriod=$containsPeriod expire=${orderInfo.expire} serverTime=$serverTime isCertValid is false")
            }
            WelderexLogApi.dLog("isAuthorize() grant=${orderInfo.grant} containsPeriod=$containsPeriod isAuthorize=$isAuth")
            // The educational-device override is applied after the debug log, so the logged value
            // is the one before the override.
            if(!isAuth && WelderexAppEnvApi.isEducationalDevicesFreeApp  && WelderexAppEnvApi.isEducationalDevicesAuthSuccess()){
                return true
            }
            return isAuth
        }
    }
}

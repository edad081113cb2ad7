/*
 * Fetches server-pushed promotions, caches them, decides which ones may show, and acts on clicks.
 * requestPromotions() runs on a worker thread. It saves notices through OperationAdDao and stores
 * the spreading list under preference key "0042". It then calls initLimitTimePurchasePromotions(),
 * which schedules the limited-time worker and records the current nid, end time and per-nid status
 * in ConfigFlag keys. isPromotionValid() is the filter behind getAppShowPromotion() and
 * getAppShowPromotions(), which the show methods call before posting runnables to the UI thread.
 * Clicks pass through handlePromotionClickEvents() into dispatchPromotionEvents(), which turns a
 * clickType into an intent, a dialog or a mini-program launch.
 */
package welderex.hub

import kotlin.reflect.KProperty
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppNoticeInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.worker.AppLimitedTimeCountDownWorker
import com.welderex.framework.repo.worker.AppLimitedTimePurchaseWorker
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.squareup.moshi.Types
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

// 运营广告逻辑
class PromotionCache {

    /**
     * The companion holds no fields of its own beyond the two delegated cache properties. All
     * other persistent state lives in PreferenceDelegate keys "1203" and "0042" and in ConfigFlag
     * keys, so every method reads fresh values on each call.
     */
    companion object PromotionCacheKeys {

        // 缓存的委托属性：[0] 限时优惠 coupon("1203")，[1] 推广下载数据("0042")
        private val couponJson by PreferenceDelegate(0, "1203", String())
        private val spreadingJson by PreferenceDelegate(0, "0042", String())

        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = arrayOf(::couponJson, ::spreadingJson)

        /**
         * Adapts a handler that needs a non-null View. The wrapper is non-null whenever a handler
         * is given, so a click with a null view does nothing; it does not fall back to
         * dispatchPromotionEvents(). A null handler stays null and leads to the default dispatch.
         */
        fun handlePromotionClickEvents2(activity: AppDispatcherActivity?, view: View?, promotionInfo: AppPromotionInfo?,
                                        promotionExtraHandle: ((View, AppPromotionInfo) -> Unit)?) =
            handlePromotionClickEvents(activity, view, promotionInfo, promotionExtraHandle?.let { h -> { v: View?, info: AppPromotionInfo -> if (v != null) h(v, info) } })

        /**
         * This and the other members ending in 2, plus getLimitedTimePurchaseGenCoupon, only
         * forward to the method with the base name and add no logic.
         */
        fun getLimitedTimePurchaseNowNid2(): String = getLimitedTimePurchaseNowNid()

        fun isPromotionValid2(adDetailInfo: AppPromotionInfo?): Boolean = isPromotionValid(adDetailInfo)

        fun getCouponAndShowLimitTimePurchaseActivity2(nid: String) = getCouponAndShowLimitTimePurchaseActivity(nid)

        fun getLimitedTimePurchaseGenCoupon(grant: String?): GenCouponBean? = getLimitedTimePurchaseCoupon(grant)

        internal val TAG = PromotionCache::class.java.name

        // 限时优惠倒计时提醒相对结束时间的提前量（秒）
        private val COUNTDOWN_REMINDER_OFFSET = 600L

        // 获取星级
        fun getStarCount(): Int {
            // Stays 0 when the table is missing or the query throws, because every failure path
            // returns or falls through to this initial value.
            var starCount = 0
            try {
                val database: SQLiteDatabase? = HubDatabase.getDatabase(false)
                // Checking that the table exists first avoids a SQL error on installs where the
                // star table has never been created.
                if (!HubDatabase.isTableExist(database, "table_star_statement")) {
                    return starCount
                }
                // The aggregate query yields a single row holding the total score for the
                // currently logged-in uid, so each account sees its own sum.
                val cursor = database?.rawQuery("select sum(score) from table_star_statement where uid=?;", arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid()))
                WelderexAppDBApi.safeQuery(cursor) { autoCloseCursor: Cursor ->
                    autoCloseCursor.moveToFirst()
                    // Reads column 0 of the single aggregate row. Any exception is caught below
                    // and the count stays 0.
                    starCount = cursor!!.getInt(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return starCount
        }

        @WorkerThread
        fun requestPromotions() {
            // Educational devices get no promotions. Returning before the request leaves the
            // stored notice list and the spreading cache untouched.
            if (WelderexAppEnvApi.isEducationalDevices()) {
                WelderexLogApi.dLog("requestPromotions() interrupt isEducationalDevices")
                return
            }
            // This hook is invoked with the request JSON after the common parameters are added;
            // the empty body leaves cdataJson unchanged.
            val noticeParams: ((JSONObject) -> Unit)? = { }
            // The URL is built from the env and request-param helpers with a host prefix and
            // script name. An empty result makes data null below and ends in the -17 fallback.
            val url = ApiUrlBuilder.build(WelderexAppEnvApi, RequestParams, "pay.", "notice.php?")
            var response: AppNoticeInfo? = null
            try {
                WelderexLogApi.debug(RequestHelper.TAG, "jsonBeanRequest() T::class.java=${AppNoticeInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                // Credentials are sent only for a logged-in user whose uid is non-empty and not
                // "0". Anonymous requests carry only cid and the common parameters.
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = RequestHelper.getCid()
                // Without a cid the whole request is skipped, response stays null, and the method
                // continues with the synthetic -17 result.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    RequestParams.appendCommonParams(cdataJson)
                    noticeParams?.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    // Three gates run in this order before any network call: an empty URL, the
                    // call-rate check isApiCallAllowed(), then the protocol-agreement flag.
                    // Failing any one of them logs and yields null.
                    val data: AppNoticeInfo? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!RequestHelper.isApiCallAllowed(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the exampleco privacy policy. url=$url")
                        null
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        val parsed: AppNoticeInfo? = if (sdata.isNullOrEmpty()) {
                            null
                        } else {
                            try {
                                // runCatching turns a Moshi parse failure into a logged null. The
                                // outer catch only covers anything thrown outside that block.
                                runCatching {
                                    WelderexAppJsonApi.getMoshi().adapter(AppNoticeInfo::class.java).nullSafe().fromJson(sdata)
                                }.onFailure {
                                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${AppNoticeInfo::class.java}")
                                }.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${RequestHelper.TAG}->requestServerData() url=$url sdata=$sdata")
                                WelderexLogApi.exception(RequestHelper.TAG, e)
                                null
                            }
                        }
                        // The call is recorded with the request helper only when the body parsed
                        // into a bean, so empty or unparseable responses are not recorded.
                        if (parsed != null) {
                            RequestHelper.recordApiCall(url)
                        }
                        parsed
                    }
                    // State -1 is treated as a local clock problem. The server time is stored for
                    // calibration and the response is dropped, so this run ends in the -17
                    // fallback and leaves cached promotions unchanged.
                    if (data is AppBaseRequestBean) {
                        if (data.state != -1) {
                            response = data
                        } else {
                            // 本地时间异常，使用服务器时间校准
                            WelderexAppEnvApi.setServertime(data.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from building or sending the request is handed to the shared
                // request logger, and flow continues with response still null.
                logRequestException(RequestHelper, WelderexLogApi, e)
            }
            // The fallback bean is created by reflection, which needs a no-arg constructor, and
            // gets state -17 plus the no-network message. Only state 1 is processed below, so
            // every failure path leaves stored notices and spreading data as they were.
            val rt: AppNoticeInfo = response ?: AppNoticeInfo::class.java.newInstance().also {
                val bean = it as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.appContext.getString(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.hub_prompt_no_network)
            }
            WelderexLogApi.nLog("requestPromotions() state=${rt.state}")
            // Only state 1 touches storage. Any other state, including server error codes, ends
            // after the log line.
            if (rt.state == 1) {
                // 请求成功
                if (!rt.notices.isNullOrEmpty()) {
                    // Notices are saved before initLimitTimePurchasePromotions() runs, because
                    // that method reloads the list from OperationAdDao to find a type-10
                    // promotion.
                    OperationAdDao.saveAdList(rt.notices)
                    initLimitTimePurchasePromotions()
                    // At least one type-2 notice triggers the check-in registration request. The
                    // list was checked as non-empty just above, so the !! holds here.
                    if (rt.notices!!.any { it.type == 2 }) {
                        WelderexAppRequestApi.checkInCampRequestRegisterData()
                    }
                } else {
                    // 清空本地运营广告数据
                    synchronized(OperationAdTable.Companion) {
                        try {
                            val database: SQLiteDatabase? = HubDatabase.getDatabase(true)
                            database?.execSQL("delete from table_operation_ad_info;")
                        } catch (e: Exception) {
                            WelderexLogApi.exception(OperationAdTable.logTag(), e)
                        }
                    }
                }

                // 广告推荐下载
                if (!rt.spreading.isNullOrEmpty()) {
                    // The spreading list is serialized to JSON and stored under "0042", the key
                    // that showAppBannerPromotions() reads. If serialization fails, put() receives
                    // null.
                    val spreadingJson: String? = rt.spreading?.let { spreading ->
                        runCatching {
                            WelderexAppJsonApi.getMoshi().adapter(List::class.java).nullSafe().toJson(spreading)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it)
                        }.getOrNull()
                    }
                    PreferenceDelegate.put(0, spreadingJson, "0042")
                    for (spreadingInfo: AppSpreadingInfo in rt.spreading!!) {
                        // Per-package flag: a stored 2 is kept and every other value becomes 1, so
                        // a later refresh never resets a package already at 2.
                        var newAppPromotion by ConfigFlag("0053_${spreadingInfo.pkgname}", 0)
                        if (newAppPromotion != 2) {
                            newAppPromotion = 1
                        }
                        // spread_type 1 starts the APK download immediately. Other types are only
                        // cached.
                        if (spreadingInfo.spread_type == 1) {
                            WelderexAppMarketApi.startDownloadApk(spreadingInfo, true)
                        }
                    }
                } else {
                    // No spreading data stores an empty string. The banner path then skips filling
                    // the spreading container.
                    PreferenceDelegate.put(0, String(), "0042")
                }
            }
        }

        /**
         * Picks the first stored notice of type 10 that passes isPromotionValid() and whose status
         * is not 1, so finished nids are skipped and the next one is tried. Nothing happens when
         * no notice qualifies or the chosen one has a null condition.
         */
        fun initLimitTimePurchasePromotions() {
            WelderexLogApi.debug(TAG, "[limit-time] initLimitTimePurchasePromotions()")
            val adInfo = OperationAdDao.loadAdList()?.firstOrNull {
                if (10 == it.type) {
                    if (isPromotionValid(it)) {
                        getLimitedTimePurchaseStatus(it.nid!!) != 1
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            adInfo?.also { promotionInfo ->
                promotionInfo.condition?.also { condition ->
                    val status = getLimitedTimePurchaseStatus(promotionInfo.nid!!)
                    WelderexLogApi.nLog("[limit-time] requestPromotions() current nid=${promotionInfo.nid} status=$status")
                    // Scheduling happens only from status -1, meaning no status is stored yet for
                    // this nid. Any other non-1 status only logs.
                    if (status == -1) {
                        //服务配置的 inapptime 有效 && (获取当前 lastNid & endTime -> 更新 nid & endTime）
                        condition.inapptime?.toIntOrNull()?.also { inAppTime ->
                            inAppTime > 0 || return@also
                            val lastNid = getLimitedTimePurchaseNowNid()
                            val lastEndTime = getLimitTimePurchaseEndTime(lastNid)
                            // All values are in seconds. Show time is now + inAppTime when no
                            // earlier end time exists or when the stored current nid is this nid.
                            // Otherwise it is chained after the previous nid's end time. Example:
                            // inAppTime 300 and now 1000 give 1300 for the same nid; a different
                            // previous nid ending at 5000 gives 5300.
                            val showTime = if (lastEndTime > 0) {
                                when (lastNid) {
                                    promotionInfo.nid!! -> {
                                        WelderexAppEnvApi.getServertime()/1000 + inAppTime
                                    }
                                    else -> {
                                        inAppTime + lastEndTime
                                    }
                                }
                            } else {
                                WelderexAppEnvApi.getServertime()/1000 + inAppTime
                            }
                            // The coupon validity (couponexpire, 0 when missing) is added after
                            // the show time. Example: showTime 1300 plus couponexpire 3600 gives
                            // endTime 4900.
                            val inCouponTime = promotionInfo.condition!!.couponexpire?.toLongOrNull() ?: 0L
                            val endTime = inCouponTime + showTime
                            // If the end is still ahead, the worker fires at the show time: 1300 -
                            // 1000 = 300 s, clamped to 0 when the show time has already passed. If
                            // the end has passed, the nid and end time are stored and the nid is
                            // marked 1 at once.
                            when (endTime > (WelderexAppEnvApi.getServertime()/1000)) {
                                true -> {
                                    val delay = showTime - (WelderexAppEnvApi.getServertime()/1000)
                                    WelderexLogApi.dLog("[limit-time] requestPromotions() lastNid=$lastNid nid=${promotionInfo.nid} lastEndTime=$lastEndTime foreground worker delay=$delay " +
                                            "\nshow time=${WelderexAppEnvApi.getDateFormat(showTime * 1000, "yyyy-MM-dd HH:mm:ss")} end time=${WelderexAppEnvApi.getDateFormat(endTime * 1000, "yyyy-MM-dd HH:mm:ss")}")
                                    // The current nid and its end time are both stored, so
                                    // getLimitedTimePurchaseLeftTime() and
                                    // getLimitedTimePurchaseCoupon() can later find them.
                                    setLimitedTimePurchaseNowNid(promotionInfo.nid)
                                    WelderexAppThreadApi.executeDelayUniqueTask(
                                        AppLimitedTimePurchaseWorker::class.java, delay.coerceAtLeast(0L), TimeUnit.SECONDS)
                                    setLimitedTimePurchaseEndTime(endTime, promotionInfo.nid!!)
                                }
                                else -> {
                                    setLimitedTimePurchaseNowNid(promotionInfo.nid)
                                    setLimitedTimePurchaseEndTime(endTime, promotionInfo.nid!!)
                                    // Marking status 1 re-enters initLimitTimePurchasePromotions()
                                    // through setLimitedTimePurchaseStatus(). That call now skips
                                    // this nid and tries the next valid type-10 notice; each pass
                                    // marks one more nid, so the chain ends when no candidate
                                    // remains.
                                    setLimitedTimePurchaseStatus(1, promotionInfo.nid)
                                }
                            }
                        }
                    } else {
                        WelderexLogApi.debug(TAG, "[limit-time] requestPromotions() limited coupon has claimed")
                    }
                }
            }
        }

        fun setLimitedTimePurchaseStatus(status: Int, nid: String?) {
            // Status is stored per nid under "0067410_<nid>". A null nid is ignored and triggers
            // nothing.
            WelderexLogApi.dLog("[limit-time] setLimitedTimePurchaseStatus() nid=$nid status=$status")
            val localNid = nid ?: return
            // 更新当前 nid 状态
            ConfigFlag.put("0067410_$localNid", status)
            // 更新后若 status = 1 则重新初始化下一个限时优惠
            if (status == 1) {
                initLimitTimePurchasePromotions()
            }
        }

        /**
         * The current nid is a single key that each call overwrites; a null nid keeps the previous
         * value.
         */
        fun setLimitedTimePurchaseNowNid(nid: String?) {
            WelderexLogApi.dLog("[limit-time] setLimitedTimePurchaseNowNid() nid=$nid")
            val localNid = nid ?: return
            ConfigFlag.put("0067412", localNid)
        }

        /**
         * Stores the end time in seconds under "0067411_<nid>". The log multiplies by 1000 only to
         * format the value as a date.
         */
        fun setLimitedTimePurchaseEndTime(endTime: Long, nid: String) {
            WelderexLogApi.dLog("[limit-time] setLimitedTimePurchaseEndTime() nid=$nid end time=${WelderexAppEnvApi.getDateFormat(endTime * 1000, "yyyy-MM-dd HH:mm:ss")}")
            ConfigFlag.put("0067411_$nid", endTime)
        }

        /**
         * Returns -1 when nothing has been stored for this nid.
         */
        fun getLimitedTimePurchaseStatus(nid: String): Int {
            val status by ConfigFlag("0067410_$nid", -1)
            return status
        }

        /**
         * Returns an empty string when no current nid has been stored.
         */
        fun getLimitedTimePurchaseNowNid(): String {
            val nid by ConfigFlag("0067412", "")
            WelderexLogApi.debug(TAG, "[limit-time] getLimitedTimePurchaseNowNid() nid=$nid")
            return nid
        }

        fun getLimitTimePurchaseEndTime(nid: String): Long {
            // An empty nid returns 0 directly instead of reading the bare key "0067411_".
            return if (nid.isEmpty()) {
                0L
            } else {
                val endTime by ConfigFlag("0067411_$nid", 0L)
                endTime
            }
        }

        /**
         * Returns remaining seconds only when the status is 0 and the cached coupon's promotion is
         * still valid; every other case returns 0. Example: end 5000 and now 4700 give 300. When
         * no time is left, the nid is marked 1, which also moves on to the next limited-time
         * promotion.
         */
        fun getLimitedTimePurchaseLeftTime(nid: String?): Long {
            var leftTime = 0L
            val status: Int
            if (!nid.isNullOrEmpty()) {
                status = getLimitedTimePurchaseStatus(nid)
                if (status == 0) {
                    if (isLimitedPurchasePromotionValid()) {
                        val endTime by ConfigFlag("0067411_$nid", 0L)
                        leftTime = endTime - WelderexAppEnvApi.getServertime() / 1000
                        if (leftTime > 0L) {
                            return leftTime
                        }
                        setLimitedTimePurchaseStatus(1, nid)
                    } else {
                        WelderexLogApi.dLog("[limit-time] getLimitedTimePurchaseLeftTime() failed nid=$nid not match")
                    }
                }
            } else {
                status = -1
            }
            WelderexLogApi.debug(TAG, "[limit-time] getLimitedTimePurchaseLeftTime() nid=$nid status=$status leftSecond=$leftTime")
            return leftTime
        }

        // 当前限时优惠有效时，返回已领取的 coupon（指定 grant 时返回对应的 coupon）
        fun getLimitedTimePurchaseCoupon(grant: String?): GenCouponBean? {
            // Needs a current nid with time left, so an expired promotion returns null even when a
            // coupon is still cached.
            val nowNid = getLimitedTimePurchaseNowNid()
            if (nowNid.isNotEmpty() && getLimitedTimePurchaseLeftTime(nowNid) > 0L) {
                val couponData by PreferenceDelegate(0, "1203", String())
                if (couponData.isNotEmpty()) {
                    val coupon: GenCouponBean? = runCatching {
                        WelderexAppJsonApi.getMoshi().adapter(GenCouponBean::class.java).nullSafe().fromJson(couponData)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$couponData type=${GenCouponBean::class.java}")
                    }.getOrNull()
                    // With a grant and a non-empty list, returns the first list entry with that
                    // grant, or null if none matches. Without a grant, or with an empty list, the
                    // whole parsed bean is returned.
                    if (!grant.isNullOrEmpty() && !coupon?.list.isNullOrEmpty()) {
                        return coupon!!.list!!.firstOrNull { it.grant == grant }
                    }
                    return coupon
                }
            }
            return null
        }

        /**
         * Collects valid type-2 promotions, which can download banner images and so needs a worker
         * thread. Returns true as soon as one has a recorded show count of 0 or less.
         */
        @WorkerThread
        fun hasUnclaimedLimitedTimePurchase(): Boolean {
            val promotions = getAppShowPromotions(2)
            for (promotion in promotions) {
                if (OperationAdDao.getShowCount(promotion.nid) <= 0) {
                    return true
                }
            }
            return false
        }

        fun getCouponAndShowLimitTimePurchaseActivity(nid: String) {
            // Requests a coupon for the membership grant, then reads the coupon cached under
            // "1203". An empty cache ends the method before the page opens or the reminder is
            // scheduled.
            val grant = WelderexAppEnvApi.getAppMembershipGrant()
            WelderexAppRequestApi.genCoupon(nid, grant, null, null, null)
            // gen_coupon：领取失败
            val couponData by PreferenceDelegate(0, "1203", String())
            if (couponData.isEmpty()) {
                WelderexLogApi.wLog("[limit-time] getCouponAndShowLimitTimePurchaseActivity() failed grant=${grant} couponData is null")
                return
            }
            // 展示限时优惠页
            showLimitTimePurchaseActivity(nid, false)
            // 实时计算与结束时间的偏移，设置 foreground worker 定时
            val endTime = getLimitTimePurchaseEndTime(nid)
            WelderexLogApi.dLog("[limit-time] getCouponAndShowLimitTimePurchaseActivity() nid=$nid countdown time=${WelderexAppEnvApi.getDateFormat(endTime.minus(COUNTDOWN_REMINDER_OFFSET) * 1000, "yyyy-MM-dd HH:mm:ss")}")
            val nowTime = WelderexAppEnvApi.getServertime()
            // The reminder fires 600 s before the end. Example: end 5000 and now 4000 give 5000 -
            // 600 - 4000 = 400 s. With less than 10 minutes left the delay is negative and is
            // clamped to 0, so the reminder runs at once.
            var delay = (endTime.minus(COUNTDOWN_REMINDER_OFFSET) - (nowTime / 1000))
            WelderexLogApi.debug(TAG, "[limit-time] getCouponAndShowLimitTimePurchaseActivity() now=$nowTime endTime=$endTime delay=$delay")
            if (delay < 0) {
                delay = 0
            }

            // 启动 worker，倒计时剩余 10 分钟
            WelderexAppThreadApi.executeDelayUniqueTask(AppLimitedTimeCountDownWorker::class.java, delay, TimeUnit.SECONDS)
        }

        fun showLimitTimePurchaseActivity(nid: String?, isCountDownReminder: Boolean) {
            // A null or empty nid falls back to the stored current nid. The new-feature check
            // below still receives the original argument.
            val local_nid = if (nid.isNullOrEmpty()) getLimitedTimePurchaseNowNid() else nid
            WelderexLogApi.debug(TAG, "[limit-time] showLimitTimePurchaseActivity() nid=${local_nid} isCountDownReminder=${isCountDownReminder}")
            // 倒计时提醒时，检测缓存的 flag，是否已经展示过弹框了，弹过了则不再展示
            if (isCountDownReminder) {
                // The per-nid flag "006746_<nid>" limits the countdown reminder to a single
                // showing. Calls that are not reminders ignore the flag.
                val isCountdownRemindersShowed by ConfigFlag("006746_$local_nid", false)
                WelderexLogApi.debug(TAG, "[limit-time] showLimitTimePurchaseActivity() nid=${local_nid} isCountdownRemindersShowed=${isCountdownRemindersShowed}")
                if (isCountdownRemindersShowed) {
                    return
                }
            }

            // The page opens only while the cached coupon's promotion is valid and the new-feature
            // bottom dialog is not showing.
            if (isLimitedPurchasePromotionValid()) {
                // 新功能弹框正在展示时不跳转
                if (isNewFeatureDialogShowing(null, nid)) return
                val grant = WelderexAppEnvApi.getAppMembershipGrant()
                // The start uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // set below.
                val app: Context = AppBaseApplication.getInstance()
                val intent = Intent().apply {
                    setClass(app, AppLimitTimePurchaseActivity::class.java)
                    putExtra("app_extra_grant", grant)
                    putExtra("app_extra_promotion_notice_id", local_nid)
                    if (isCountDownReminder) {
                        // 设定即将开始领取的弹框已展示
                        ConfigFlag.put("006746_$local_nid", true)
                        putExtra("app_extra_promotion_countdown_end", true)
                        putExtra("app_extra_promotion_countdown_inflated_page", false)
                    }
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                app.startActivity(intent)
            }
        }

        fun isLimitedPurchasePromotionValid() : Boolean {
            val couponData by PreferenceDelegate(0, "1203", String())
            // The coupon to check is the last element of the cached list when the list is
            // non-empty, otherwise the parsed bean itself. An empty cache, a parse failure or an
            // empty nid leads to false.
            val gpCoupon = if (couponData.isEmpty()) {
                null
            } else {
                runCatching {
                    WelderexAppJsonApi.getMoshi().adapter(GenCouponBean::class.java).nullSafe().fromJson(couponData)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$couponData type=${GenCouponBean::class.java}")
                }.getOrNull()
            }.let {
                if (it?.list.isNullOrEmpty()) {
                    it
                } else {
                    it!!.list?.lastOrNull()
                }
            }

            if (!gpCoupon?.nid.isNullOrEmpty()) {
                // nid 对应的活动是否仍有效
                val promotionInfo = OperationAdDao.getAdInfo(gpCoupon!!.nid)
                // The coupon's nid must still pass isPromotionValid() against the stored notice.
                // If getAdInfo() gives null, isPromotionValid() returns false.
                when (isPromotionValid(promotionInfo)) {
                    false -> {
                        WelderexLogApi.debug(TAG, "[limit-time] isLimitedPurchasePromotionValid() failed nid=${gpCoupon.nid} isValid=false")
                        return false
                    }
                    else -> {}
                }
                // applyall "2" checks each applylist grant. The offer is invalid if the user holds
                // any such grant with ettl 0, or if the atype id equals 8027 and an unlimited
                // certificate is present. Other applyall values skip these checks.
                if (gpCoupon.applyall == "2") {
                    for (apply in gpCoupon.applylist!!) {
                        WelderexLogApi.debug(TAG, "[limit-time] isLimitedPurchasePromotionValid() limited purchase grant=${apply.grant}")
                        val authInfo: AppOrderInfo? = WelderexAppAuthApi.getOrderInfo(apply.grant)
                        if (WelderexAppAuthApi.isAuthorize(authInfo, false)) {
                            if (authInfo!!.ettl == 0L) {
                                WelderexLogApi.nLog("[limit-time] isLimitedPurchasePromotionValid() failed grant=${apply.grant} with unlimited auth")
                                return false
                            }
                        }

                        if (WelderexAppEnvApi.getAtypeId() == 8027
                            && WelderexAppAuthApi.getUserPaymentUnlimitedCert().isNotEmpty()) {
                            WelderexLogApi.nLog("[limit-time] isLimitedPurchasePromotionValid() failed grant=${apply.grant} with has userUnlimitedCert")
                            return false
                        }
                    }
                }
            } else {
                WelderexLogApi.debug(TAG, "[limit-time] isLimitedPurchasePromotionValid() nid=${gpCoupon?.nid} coupon is null")
                return false
            }
            return true
        }

        fun dispatchPromotionEvents(activity: AppDispatcherActivity?, promotionParams: Map<String, String>?) {
            val nid = promotionParams?.get("nid")
            WelderexLogApi.nLog("${TAG}->handlePromotionClickEvents() activity=${activity} nid=${nid}")
            // Needs both an activity and a non-empty map. Unknown click types are only logged, and
            // each branch catches and logs its own start failure.
            if (activity == null || promotionParams.isNullOrEmpty()) return

            // launchMode "1" sets flag "0052" before dispatch, whichever click type follows.
            val launchMode = promotionParams["launchMode"]?.let { it.toIntOrNull() == 1 } ?: false
            if (launchMode) {
                ConfigFlag.put("0052", 1)
            }
            when (promotionParams["clickType"]) {
                "1" -> {
                    // clickType 1 with a nid opens notice content. browserMode 2 shows it in a
                    // dialog launched on the activity's coroutine scope; any other mode starts the
                    // in-package promotion action with the title, the nid and an optional
                    // closeMode.
                    if (!nid.isNullOrEmpty()) {
                        val title = promotionParams["title"]
                        val browserMode = promotionParams["browserMode"]
                        if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                            val cancelable = promotionParams["cancelable"]
                            activity.launch {
                                ShowPromotionDialogSuspend(activity, nid, cancelable).invoke(this)
                            }
                            return
                        }

                        try {
                            val intent = Intent()
                            intent.`package` = activity.packageName
                            intent.action = "action.dict.promotion"
                            intent.putExtra("extra_show_title", title)
                            intent.putExtra("extra_notice_id", nid)
                            intent.putExtra("extra_action", "notice_data")
                            promotionParams["closeMode"]?.also {
                                intent.putExtra("extra_close_mode", it)
                            }
                            activity.startActivity(intent)
                        } catch (t: Throwable) {
                            WelderexLogApi.exception(TAG, t)
                        }
                    } else {

                        // Without a nid the URL is used instead. browserMode 1 hands it to an
                        // external ACTION_VIEW handler and 2 shows the dialog variant. Otherwise
                        // the in-app web page opens with interception enabled. A null URL throws
                        // inside the try and is only logged.
                        val url = promotionParams["url"]
                        val browserMode = promotionParams["browserMode"]
                        if (!browserMode.isNullOrEmpty() && browserMode == "1") {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                activity.startActivity(intent)
                            } catch (t: Throwable) {
                                WelderexLogApi.exception(TAG, t)
                            }
                            return
                        } else if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                            val cancelable = promotionParams["cancelable"]
                            activity.launch {
                                ShowPromotionDialogAlt(activity, url, cancelable).invoke(this)
                            }
                            return
                        }

                        try {
                            val intent = Intent()
                            intent.`package` = activity.packageName
                            intent.action = "action.dict.web"
                            intent.putExtra("extra_show_url", url)
                            intent.putExtra("extra_show_title", promotionParams["title"])
                            intent.putExtra("extra_web_nid", promotionParams["webNid"])
                            intent.putExtra("extra_need_intercept", true)
                            promotionParams["closeMode"]?.also {
                                intent.putExtra("extra_close_mode", it)
                            }
                            activity.startActivity(intent)
                        } catch (t: Throwable) {
                            WelderexLogApi.exception(TAG, t)
                        }
                    }
                }
                "0" -> {
                    // Home first tries the adaptive home action. If that start throws, it falls
                    // back to the tablet or phone home action chosen by device type; both clear
                    // the task.
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.welderex.adaptive.home"
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        try {
                            val intent = Intent().apply {
                                `package` = activity.packageName
                                action = if (WelderexAppUiApi.getDeviceType() == "tablet") {
                                    "action.dict.home.pad"
                                } else {
                                    "action.dict.home"
                                }
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            activity.startActivity(intent)
                        } catch (e: Throwable) {
                            WelderexLogApi.exception("navigateToHome", e)
                        }
                    }
                }
                "2" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.dict.feedback"
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "3" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.dict.purchase"
                            putExtra("extra_key_grant", promotionParams["grant"])
                            // The page type becomes a source label: 1 and 4 share the first label,
                            // 2 and 3 have their own, and a missing or non-numeric type uses the
                            // last label.
                            val pageId = promotionParams["type"]?.toIntOrNull()
                            putExtra("extra_page_parent", when {
                                pageId == 1 -> "首页弹窗"
                                pageId == 2 -> "侧边栏"
                                pageId == 3 -> "通知栏"
                                pageId == 4 -> "首页弹窗"
                                else -> "活动"
                            })
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "4" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            // With a uwid, the word page opens with a WordExtraInfo carrying
                            // autoUwid and gtype. Without one, the plain search page opens.
                            if (promotionParams["uwid"].isNullOrEmpty()) {
                                action = "action.dict.search"
                            } else {
                                action = "action.dict.word_page"
                                putExtra("extra_data", WordExtraInfo(promotionParams["uwid"]).apply {
                                    auto_uwid = promotionParams["autoUwid"]; gtype = promotionParams["gtype"] })
                            }
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "5" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.dict.wallet"
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "6" -> {
                    val app = AppBaseApplication.getInstance()
                    // clickType 6 always opens lesson module "5011", while clickType 8 passes its
                    // own dtype parameter.
                    app.openAppLessonModule(activity, "5011")
                }
                "13" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.dict.jycc"
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "14" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.dict.user.mall.detail"
                            putExtra("key_mall_goods_id", promotionParams["goods_id"])
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "15" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.dict.jycs"
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "9" -> {
                    val key_appletId = promotionParams["appletId"]
                    val key_miniprogrampath = promotionParams["miniProgramPath"]
                    val key_miniprogramtype = promotionParams["miniProgramType"]
                    val key_query = promotionParams["query"]
                    // clickType 9 passes the mini-program fields through unchanged; openApplets()
                    // builds the final path.
                    openApplets(key_appletId, key_miniprogrampath, key_miniprogramtype, key_query)
                }
                "7" -> {
                    try {
                        val intent = Intent().apply {
                            `package` = activity.packageName
                            action = "action.dict.search"
                            val content = promotionParams["content"]
                            // The content is URL-decoded before it becomes the search key.
                            putExtra("extra_search_key", Uri.decode(content))
                        }
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        WelderexLogApi.exception(TAG, t)
                    }
                }
                "8" -> {
                    //传入动态的dType
                    val hub = AppBaseApplication.getInstance()
                    hub.openAppLessonModule(activity, promotionParams["dtype"])
                }
                else -> {
                    WelderexLogApi.eLog("${TAG}->dispatchPromotionEvents() promotionParams=${promotionParams.keys} not support!")
                }
            }
        }

        fun openApplets(appletId: String?,
                        miniProgramPath: String?,
                        miniProgramType: String?,
                        query: String?) {
            WelderexLogApi.nLog("${TAG}->handlePromotionClickEvents() openApplets() appletId=${appletId} miniProgramPath=${miniProgramPath} miniProgramType=${miniProgramType} query=${query}")
            // The query is built in three stages: atype, then the optional JSON pairs, then the
            // user-label pairs. Each later stage has its own try, so a failure there keeps what
            // earlier stages appended.
            val builderQuery = StringBuilder()

            // atype always comes first, so the result is "?atype=<id>&k=v..." ("&atype=..." when the
            // path already has a query). The query JSON pairs are appended without URL-encoding.
            // For example, {"a":"1"} adds "&a=1".
            builderQuery.append(if (miniProgramPath?.contains("?") == true) "&" else "?").append("atype=${WelderexAppEnvApi.getAtypeId()}")
            try {
                //将JSON的键值对转成Map
                if (!query.isNullOrEmpty()) {
                    val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                    val map: Map<String, String>? = runCatching {
                        WelderexAppJsonApi.getMoshi().adapter<Map<String, String>>(type).nullSafe().fromJson(query)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$query type=$type")
                    }.getOrNull()
                    if (!map.isNullOrEmpty()) {
                        for ((key, value) in map) {
                            builderQuery.append("&${key}=${value}")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.eLog("${TAG}->handlePromotionClickEvents() query=${query} config error!")
            }

            try {
                // 追加用户角色/学段/年级
                val userTagData = WelderexAppEnvApi.getUserTagData()
                val labelData: AppUserLabelInfo? = if (userTagData.isNullOrEmpty()) {
                    null
                } else {
                    runCatching {
                        WelderexAppJsonApi.getMoshi().adapter(AppUserLabelInfo::class.java).nullSafe().fromJson(userTagData)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$userTagData type=${AppUserLabelInfo::class.java}")
                    }.getOrNull()
                }
                labelData?.apply {
                    builderQuery.append("&role=${this.role}")
                    if (!this.schoolStage.isNullOrEmpty()){
                        builderQuery.append("&kid_educational_stage=${this.schoolStage}")
                    }
                    if (!this.grade.isNullOrEmpty()){
                        builderQuery.append("&grade=${this.grade}")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.eLog("${TAG}->handlePromotionClickEvents() query=${query} config error!")
            }

            // A null appletId opens nothing. A null path stays null because plus() is reached only
            // through the safe call, so the built query is not passed.
            if (appletId != null) {
                WelderexAppShareApi.openApplets(appletId, miniProgramPath?.plus(builderQuery),miniProgramType)
            }
        }

        fun handlePromotionClickEvents(activity: AppDispatcherActivity?,
                                       view: View?,
                                       promotionInfo: AppPromotionInfo?,
                                       promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            WelderexLogApi.nLog("${TAG}->handlePromotionClickEvents() nid=${promotionInfo?.nid} promotionExtraHandle=${promotionExtraHandle}")
            // A null promotion does nothing. A custom handler replaces the default dispatch
            // entirely; otherwise the promotion's flattened data map drives
            // dispatchPromotionEvents().
            promotionInfo ?: return
            if (promotionExtraHandle != null) {
                promotionExtraHandle.invoke(view, promotionInfo)
            } else {
                dispatchPromotionEvents(activity, promotionInfo.dataFlatMap())
            }
        }

        // 新功能弹框 DialogNewFeatureBottom 是否正在展示
        fun isNewFeatureDialogShowing(activity: AppDispatcherActivity?, nid: String?): Boolean {
            // Falls back to the application's current activity. A host that is not a
            // FragmentActivity, a missing fragment, or a dialog that is not showing all count as
            // not showing.
            val currentActivity: Activity? = activity ?: AppBaseApplication.getInstance().currentActivity
            val fragmentManager = (currentActivity as? FragmentActivity)?.supportFragmentManager
            val dialogFragment = fragmentManager?.findFragmentByTag("DialogNewFeatureBottom") as? DialogFragment
            if (dialogFragment?.dialog?.isShowing == true) {
                WelderexLogApi.nLog("${TAG}->showAppHomeDialogPromotions() failed nid=${nid} DialogNewFeatureBottom is isShowing.")
                return true
            }
            return false
        }

        // 展示类型 7 的运营广告
        fun showAppFloatPromotions(activity: AppDispatcherActivity,
                                   floatPromotionContainer: ViewGroup?,
                                   promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            // A null container skips everything. The first runnable is posted before the lookup;
            // the lookup then runs on the calling thread and may download the banner. A null
            // handler becomes a no-op lambda.
            floatPromotionContainer?.apply {
                activity.runOnUiThread(DispatchRunnable(this, 2))
                getAppShowPromotion(7)?.also {
                    activity.runOnUiThread(FloatingPromotionRunnable(it, this, activity, promotionExtraHandle ?: { _, _ -> }))
                }
            }
        }

        // 首页弹窗展示的活动
        fun showPromotionDialogs(activity: AppDispatcherActivity, promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            // Type 1 goes to a dialog with the caller's handler, and type 4 goes to a
            // PromotionRunnable with mode 1. Each uses the first valid promotion of its type, and
            // both can be posted in the same call.
            val dialogPromotion = getAppShowPromotion(1)
            if (null != dialogPromotion) {
                activity.runOnUiThread(PromotionDialogRunnable(dialogPromotion, activity, promotionExtraHandle))
            }
            val featurePromotion = getAppShowPromotion(4)
            if (null != featurePromotion) {
                activity.runOnUiThread(PromotionRunnable(1, featurePromotion, activity))
            }
        }

        // 展示类型 5 的运营广告
        fun showAppTopPromotions(activity: AppDispatcherActivity,
                                 bannerPromotionContainer: ViewGroup?,
                                 promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            bannerPromotionContainer?.apply {
                activity.runOnUiThread(DispatchRunnable(this, 2))
                getAppShowPromotion(5)?.also {
                    activity.runOnUiThread(FloatingPromotionRunnable(it, this, activity, promotionExtraHandle ?: { _, _ -> }))
                }
            }
        }

        // 展示 banner 类型的运营广告及推荐下载
        @WorkerThread
        fun showAppBannerPromotions(activity: AppDispatcherActivity,
                                    bannerPromotionContainer: ViewGroup?,
                                    promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?,
                                    bindSpreadingContainer: ViewGroup?,
                                    cancelBindSpreadingBtn: View?) {
            // banner广告
            if (bannerPromotionContainer != null) {
                // The preparation runnable is posted before the list is built; building it may
                // download banners on this worker thread.
                activity.runOnUiThread(RunnableTask2(1, bannerPromotionContainer, cancelBindSpreadingBtn))
                val notice = getAppShowPromotions(2)
                val resultList = ArrayList<AppPromotionInfo>()
                for (info in notice) {
                    // 过滤用户已忽略的活动
                    val isUserIgnoreNid by ConfigFlag("00440_${info.nid}", false)
                    if (!isUserIgnoreNid) {
                        resultList.add(info)
                    }
                }
                activity.runOnUiThread(PromotionBannerTask(
                    resultList, activity, bannerPromotionContainer, cancelBindSpreadingBtn, promotionExtraHandle ?: { _, _ -> }))
            } else {
                WelderexLogApi.dLog("${TAG}->showAppBannerPromotions() activity=${activity.javaClass.simpleName} failed bannerPromotionContainer is null.")
            }

            // 绑定广告推荐下载
            if (bindSpreadingContainer != null) {
                activity.runOnUiThread(DispatchRunnable(bindSpreadingContainer, 2))
                // The delegate object, not just the string read here, is passed to the runnable.
                // The runnable is posted only when the cache is non-empty.
                val spreadingDataDelegate = PreferenceDelegate(0, "0042", String())
                val spreadingData by spreadingDataDelegate
                if (spreadingData.isNotEmpty()) {
                    activity.runOnUiThread(SpreadingListRunnable(bindSpreadingContainer, activity, spreadingDataDelegate))
                }
            } else {
                WelderexLogApi.dLog("${TAG}->showAppBannerPromotions() activity=${activity.javaClass.simpleName} failed appPromotionContainer is null.")
            }
        }

        /**
         * Returns the first stored promotion of the given type that passes isPromotionValid() and
         * has its content ready. Candidates failing either check are skipped in storage order, and
         * null means none qualified.
         */
        fun getAppShowPromotion(type: Int): AppPromotionInfo? {
            val appPromotions = OperationAdDao.loadAdList()
            if (null != appPromotions && appPromotions.isNotEmpty()) {
                // 如果条件判断匹配，返回第一条
                for (promotionInfo in appPromotions) {
                    if (type != promotionInfo.type) {
                        continue
                    }
                    val match = isPromotionValid(promotionInfo).apply {
                        WelderexLogApi.info(TAG, "getAppShowPromotions()->isPromotionValid() nid=${promotionInfo.nid} match=$this")
                    }
                    if (match) {
                        // Type 8 needs only advert text. Every other type needs a banner image
                        // stored under the image/ storage path plus the MD5 of its URL, downloaded
                        // synchronously when missing. A failed download moves on to the next
                        // candidate.
                        when (promotionInfo.type) {
                            8 -> {
                                // 广告内容为空，则跳过
                                if (promotionInfo.condition?.advertText.isNullOrEmpty()) {
                                    WelderexLogApi.eLog("${TAG}->getAppShowPromotions() nid=${promotionInfo.nid} type=${promotionInfo.type} advertText not config!")
                                    continue
                                }
                            }
                            else -> {
                                // 广告条件匹配后，判断广告本地是否下载
                                if (promotionInfo.banner_img.isNullOrEmpty()) {
                                    WelderexLogApi.eLog("${TAG}->getAppShowPromotions() nid=${promotionInfo.nid} type=${promotionInfo.type} banner_img not config!")
                                    continue
                                }

                                val filePath = "${WelderexAppFileApi.getFileStoragePath("image/")}${WelderexAppStringApi.getMD5String(promotionInfo.banner_img!!)}"
                                if (!WelderexAppFileApi.isFileExist(filePath)) {
                                    //下载网络图片到本地
                                    val path = WelderexAppRequestApi.downloadFileRequest(promotionInfo.banner_img,filePath)
                                    if (path.isNullOrEmpty()) {
                                        WelderexLogApi.eLog("${TAG}->getAppHomePageOperationActivity() nid=${promotionInfo.nid} banner_img=${promotionInfo.banner_img} download failed!")
                                        continue
                                    }
                                }
                                // 缓存本地配置路径
                                promotionInfo.bannerFilePath = filePath
                            }
                        }
                        return promotionInfo
                    }
                }
            }
            return null
        }

        @WorkerThread
        fun getAppShowPromotions(type: Int): ArrayList<AppPromotionInfo> {
            val appPromotions = OperationAdDao.loadAdList()
            val resultList = ArrayList<AppPromotionInfo>()
            if (null != appPromotions && appPromotions.isNotEmpty()) {
                // 收集所有条件匹配的活动
                for (promotionInfo in appPromotions) {
                    if (type != promotionInfo.type) {
                        continue
                    }
                    val match = isPromotionValid(promotionInfo).apply {
                        WelderexLogApi.info(TAG, "getAppShowPromotions()->isPromotionValid() nid=${promotionInfo.nid} match=$this")
                    }
                    if (match) {
                        when (promotionInfo.type) {
                            8 -> {
                                // 广告内容为空，则跳过
                                if (promotionInfo.condition?.advertText.isNullOrEmpty()) {
                                    WelderexLogApi.eLog("${TAG}->getAppShowPromotions() nid=${promotionInfo.nid} type=${promotionInfo.type} advertText not config!")
                                    continue
                                } else {
                                    resultList.add(promotionInfo)
                                }
                            }
                            else -> {
                                // 广告条件匹配后，判断广告本地是否下载
                                if (promotionInfo.banner_img.isNullOrEmpty()) {
                                    WelderexLogApi.eLog("${TAG}->getAppShowPromotions() nid=${promotionInfo.nid} type=${promotionInfo.type} banner_img not config!")
                                    continue
                                }

                                val filePath = "${WelderexAppFileApi.getFileStoragePath("image/")}${WelderexAppStringApi.getMD5String(promotionInfo.banner_img!!)}"
                                if (!WelderexAppFileApi.isFileExist(filePath)) {
                                    //下载网络图片到本地
                                    val path = WelderexAppRequestApi.downloadFileRequest(promotionInfo.banner_img,filePath)
                                    if (path.isNullOrEmpty()) {
                                        WelderexLogApi.eLog("${TAG}->getAppShowPromotions() nid=${promotionInfo.nid} banner_img=${promotionInfo.banner_img} download failed!")
                                        continue
                                    }
                                }
                                // 缓存本地配置路径
                                promotionInfo.bannerFilePath = filePath
                                resultList.add(promotionInfo)
                            }
                        }
                    }
                }
            }
            return resultList
        }

        /**
         * 活动是否有效,true为有效
         */
        fun isPromotionValid(adDetailInfo: AppPromotionInfo?): Boolean {
            // Checks run in order and the first failure returns false; an exception in any check
            // also gives false. Type 3 is always rejected. Server times are in milliseconds, while
            // most condition fields are in seconds.
            if (adDetailInfo == null
                || adDetailInfo.nid.isNullOrEmpty()
                || null == adDetailInfo.condition) {
                WelderexLogApi.eLog("${TAG}->isPromotionValid() adDetailInfo.nid=${adDetailInfo?.nid} condition=${adDetailInfo?.condition}")
                return false
            }
            if (adDetailInfo.type == 3) {
                // 通知内容不展示
                WelderexLogApi.eLog("${TAG}->isPromotionValid() adDetailInfo.nid=${adDetailInfo.nid} notify is not support")
                return false
            }

            try {
                val condition = adDetailInfo.condition ?: return false
                val zeroTime = WelderexAppEnvApi.getZeroTime()
                val serverTime = WelderexAppEnvApi.getServertime()

                // 1.是否达到点击条件
                val clickCount = OperationAdDao.getClickCount(adDetailInfo.nid)
                WelderexLogApi.nLog("活动点击次数：${adDetailInfo.nid}->$clickCount/${condition.click_limit}")
                // A limit below 1 means unlimited. With click_limit 3, the promotion stops
                // qualifying once three clicks are recorded; popup_limit works the same way for
                // show counts.
                if (1 <= condition.click_limit && condition.click_limit <= clickCount) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：clickCount=$clickCount click_limit=${condition.click_limit}")
                    return false
                }

                // 2.是否达到弹框限制条件
                val popupCount = OperationAdDao.getShowCount(adDetailInfo.nid)
                WelderexLogApi.nLog("活动显示次数：ad=${adDetailInfo.nid}->$popupCount/${condition.popup_limit}")
                if (1 <= condition.popup_limit && condition.popup_limit <= popupCount) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：popupCount=$popupCount popup_limit=${condition.popup_limit}")
                    return false
                }

                // 3.活动开始时间和结束时间，为空表示不限制
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                if (!condition.date_from.isNullOrEmpty()) {
                    val date_from: Date? = format.parse(condition.date_from!!)
                    if (null != date_from && serverTime < date_from.time + condition.second_from * 1000) {
                        WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：ad not start")
                        return false
                    }
                }
                if (!condition.date_to.isNullOrEmpty()) {
                    val date_to: Date? = format.parse(condition.date_to!!)
                    if (null != date_to && serverTime > date_to.time + condition.second_to * 1000) {
                        WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：ad end")
                        return false
                    }
                }

                // 4.每日活动开始时间和结束时间
                if (serverTime < zeroTime + condition.second_from * 1000) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：ad(today) not start")
                    return false
                }
                if (serverTime > zeroTime + condition.second_to * 1000) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：ad(today) end")
                    return false
                }

                // 5.两次点击时间间隔
                if (condition.interval > 0
                    && serverTime - adDetailInfo.last_time < condition.interval * 1000) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：ad click too frequently")
                    return false
                }

                // 6.特定授权list
                condition.bought?.forEach {
                    if (!WelderexAppAuthApi.isAuthorize(it.toString(), false)) {
                        WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：grant=$it not buy")
                        return false
                    }
                }

                // 7.特殊不授权list
                condition.no_bought?.forEach {
                    if (WelderexAppAuthApi.isAuthorize(it.toString(), false)) {
                        WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：grant=$it has buy")
                        return false
                    }
                }

                // 8.用户是否登录
                val isLogin = WelderexAppAccountApi.isLogin()
                // reg 1 needs a logged-in user and reg 2 a logged-out user; other positive values
                // and values of 0 or less ignore login.
                if (condition.reg > 0) {
                    if (condition.reg == 1 && !isLogin) {
                        WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：reg=${condition.reg} current not registered")
                        return false
                    }
                    if (condition.reg == 2 && isLogin) {
                        WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：reg=${condition.reg} current has registered")
                        return false
                    }
                }

                // 9.应用安装时间
                val appInstallTime = WelderexAppEnvApi.getAppInstallTime()
                // install_bef and install_aft are absolute seconds bounding the install time.
                // install_to_now needs at least that many seconds since install. Each check is
                // skipped when its value or the install time is not positive.
                if (condition.install_bef > 0L && appInstallTime > 0L && appInstallTime/1000 > condition.install_bef) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：app install too late")
                    return false
                }
                if (condition.install_aft > 0L && appInstallTime > 0L && appInstallTime/1000 < condition.install_aft) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：app install too early")
                    return false
                }
                if (condition.install_to_now > 0L && appInstallTime > 0L && (serverTime/1000 - appInstallTime/1000 < condition.install_to_now)) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：install_to_now too late")
                    return false
                }

                // start_to_now is measured from the time stored in flag "0011" and needs at least
                // that many seconds since then. A stored 0 skips the check.
                val launchTimeInThisTime by ConfigFlag("0011", 0L)
                WelderexLogApi.error(TAG,"start_to_now serverTime=${serverTime/1000} launchTimeInThisTime=${launchTimeInThisTime/1000}")
                if (condition.start_to_now > 0L && launchTimeInThisTime > 0L && (serverTime/1000 - launchTimeInThisTime/1000 < condition.start_to_now)) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：start_to_now=${condition.start_to_now} too early")
                    return false
                }

                // 10.APP启动次数是否达到条件
                val appStartNum = WelderexAppEnvApi.getAppLaunchCount()
                // A launch count of 0 passes. Otherwise fewer launches than start_num reject the
                // promotion.
                if (condition.start_num > 0 && appStartNum > 0 && appStartNum < condition.start_num) {
                    WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：start_num=${condition.start_num} appStartNum=${appStartNum} too few")
                    return false
                }

                // 11.用户当前等级是否达到条件
                if (condition.control_lottery == 1) {
                    val userStarCount = getStarCount()
                    val userCheckInCount = WelderexAppEnvApi.getTotalCheckInDays()
                    // 是否满足当前奖品可获得次数
                    val lotteryValid = if (adDetailInfo.maxlotteryCount > adDetailInfo.mylotteryCount) {
                        when (adDetailInfo.mylotteryCount) {
                            0 -> userStarCount >= condition.star_1 && userCheckInCount >= condition.signday_1
                            1 -> userStarCount >= condition.star_2 && userCheckInCount >= condition.signday_2
                            2 -> userStarCount >= condition.star_3 && userCheckInCount >= condition.signday_3
                            else -> false
                        }
                    } else {
                        false
                    }
                    if (!lotteryValid) {
                        WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：userStarCount=$userStarCount userCheckInCount=$userCheckInCount mylotteryCount=${adDetailInfo.mylotteryCount} maxlotteryCount=${adDetailInfo.maxlotteryCount}")
                        return false
                    }
                }

                // 12.本地匹配项是否等于指定值
                condition.local_match?.also { matchData ->
                    if (matchData.isNotEmpty()) {
                        // Every server value must be non-empty and equal to the string flag stored
                        // under "0044_<nid>". An empty map passes.
                        for (local in matchData.keys) {
                            val valueServer = matchData[local]
                            val valueCustom by ConfigFlag("0044_${adDetailInfo.nid}", String())
                            if (!valueServer.isNullOrEmpty() && valueCustom == valueServer) {
                                continue
                            }
                            WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：local_match valueCustom=$valueCustom valueServer=$valueServer")
                            return false
                        }
                    }
                }

                // 13.本地匹配项是否不等于指定值
                condition.local_mismatch?.also { mismatchData ->
                    if (mismatchData.isNotEmpty()) {
                        // Every server value must be non-empty and differ from the string flag
                        // stored under "0044_<nid>". An empty server value rejects the promotion.
                        for (local in mismatchData.keys) {
                            val valueServer = mismatchData[local]
                            val valueCustom by ConfigFlag("0044_${adDetailInfo.nid}", String())
                            if (!valueServer.isNullOrEmpty() && valueCustom != valueServer) {
                                continue
                            }
                            WelderexLogApi.nLog("${TAG}->isPromotionValid() ad=${adDetailInfo.nid} not match：local_mismatch valueCustom=$valueCustom valueServer=$valueServer")
                            return false
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                // Any exception, such as a date parse failure or an error from a DAO or auth call,
                // makes the promotion invalid rather than propagating.
                return false
            }

            return true
        }
    }
}

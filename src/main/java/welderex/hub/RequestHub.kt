/*
 * Sends the app's requests to its backend services. Most calls build a JSON body with the
 * logged-in account's uid, auth and mobile, a client id and common params. The request then passes
 * a privacy-consent gate and a per-endpoint call limit, goes through WelderexRequestClient, and
 * comes back as a string, bytes or a response bean. requestClientId supplies the cid that most
 * bodies need; it fetches the id and stores it the first time. onApiCallLimitedCheck and
 * onApiCalled share one ApiCallCounter that limits getcid and centerdict calls. A reply with state
 * -1 copies the server time into WelderexAppEnvApi.servertime; after that requestClientId
 * recurses, uploadClientLog retries once, and the other calls give up. Renewal, grant
 * verification, orders, agent calls, resource downloads and learning-data sync are built on
 * requestData and its twins, and several alias names forward to the same methods.
 */
package welderex.hub

import android.content.Intent
import android.database.Cursor
import android.os.Build
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.framework.repo.network.pojo.CidRequestBean
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.framework.repo.network.pojo.ReNewBean
import com.welderex.framework.repo.network.pojo.VerifyRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestCallback
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.pojo.WelderexResponseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger

class RequestHub {

    companion object {
        /** 请求的标签、cid 与限流（ApiClient 的请求部分） */
        val helper: ApiClient.ApiRequests get() = ApiClient.ApiRequests

        // WelderexAppRequestApi 使用的名称（对应下列已有方法）
        fun getTag(): String? = logTag

        /**
         * Returns the same value as getTag above: the simple class name, computed once by the lazy
         * logTag.
         */
        fun getLogTag(): String? = logTag

        /**
         * getCid, fetchCid and the cid property all call requestClientId, so the first read when
         * no id is stored can block on a getcid network round-trip.
         */
        fun getCid(): String? = requestClientId()

        fun fetchCid(): String? = requestClientId()

        /**
         * The JvmName gives this property's getter its own JVM name, so it does not clash with the
         * getCid function above.
         */
        @get:JvmName("cidValue")
        val cid: String? get() = requestClientId()

        /**
         * These four aliases all forward to onApiCalled, so they count something only for URLs
         * containing getcid.php? or centerdict.php?; for any other URL they do nothing.
         */
        fun recordApiCall(url: String) = onApiCalled(url)

        fun onApiCallSuccess(url: String) = onApiCalled(url)

        fun onApiCallSucceeded(url: String) = onApiCalled(url)

        fun onApiCallAfterCall(url: String) = onApiCalled(url)

        /**
         * The order body is built by OrderCdataBuilder and posted to order.php? on the pay. domain
         * through requestData, and orderBean converts the reply. Note that appcoupon and
         * upcouponCert reach the builder in the opposite order to this signature. A failed or
         * unparsable request yields a state -17 bean.
         */
        fun createOrder(
            grants: List<String>, ctype: String, quantity: String?, unlimited: Boolean?, coupons: JSONArray?,
            upcoupon: Boolean, appcoupon: String?, upcouponCert: String?
        ): OrderRequestBean = orderBean(requestData("pay.", "order.php?",
            OrderCdataBuilder(grants, ctype, quantity, unlimited, coupons, upcoupon, upcouponCert, appcoupon)))

        /**
         * Forwards to createOrder with the arguments in the same order, so the two produce
         * identical requests.
         */
        fun createGrantedOrder(
            grants: List<String>, ctype: String, quantity: String?, unlimited: Boolean?, coupons: JSONArray?,
            upcoupon: Boolean, appcoupon: String?, upcouponCert: String?
        ): OrderRequestBean = createOrder(grants, ctype, quantity, unlimited, coupons, upcoupon, appcoupon, upcouponCert)

        /**
         * Public entry to the private requestGrantVerify. It answers true only when the server
         * returned state 1 and every grant detail was stored locally.
         */
        fun verifyGrantRequest(grants: JSONArray): Boolean = requestGrantVerify(grants)

        /** 续期登录（同 requestRenew） */
        fun reLoginWithReNew(loginUid: String?, loginAuth: String?, loginMobile: String?): ReNewBean =
            requestRenew(loginUid, loginAuth, loginMobile)

        /**
         * Alias of uploadClientLog. It gives false when the log is empty, log upload is off, no
         * cid is available, or the server does not answer state 1.
         */
        fun uploadLogData(log: String?): Boolean = uploadClientLog(log)

        /** 智能体请求（同 requestAgent），onMessage 收到的文本不为 null */
        fun agentRequest(
            isStream: Boolean, agent: AgentRequestType, prompt: String,
            onMessage: (Boolean, String) -> Unit, onError: (Throwable) -> Unit
        ) = requestAgent(isStream, agent, prompt, { done, message -> onMessage(done, message ?: "") }, onError)

        /**
         * Plain alias of agentRequest, so it gets the same null-to-empty conversion of message
         * text.
         */
        fun runAgent(
            isStream: Boolean, agent: AgentRequestType, prompt: String,
            onMessage: (Boolean, String) -> Unit, onError: (Throwable) -> Unit
        ) = agentRequest(isStream, agent, prompt, onMessage, onError)

        /**
         * 上传：请求体为 [3 字节长度][json][文件字节]，返回结果按 cls 解析；未同意协议、无返回或解析失败为 null
         */
        fun <T> uploadServerData(url: String, cdata: String, fileBuffer: ByteArray?, cls: Class<T>): T? {
            // Consent gate: without agreement no bytes leave the device, and the caller sees null
            // exactly as for a network failure.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            val json = cdata.toByteArray(Charsets.UTF_8)
            val length = json.size
            // The JSON length is written as three big-endian bytes; a 300-byte JSON gives 0x00,
            // 0x01, 0x2C. Only the low 24 bits are kept, so the JSON must be shorter than
            // 16,777,216 bytes for the header to match it.
            val header = byteArrayOf((length shr 16 and 0xff).toByte(), (length shr 8 and 0xff).toByte(), (length and 0xff).toByte())
            // The body is the header, then the JSON, then the file bytes. A null file adds an
            // empty tail, so the JSON is still found by its declared length.
            val response = WelderexRequestClient.requestNetData(url, header + json + (fileBuffer ?: ByteArray(0)), true)
            // An empty string is treated like no response, so Moshi never sees blank input.
            if (response.isNullOrEmpty()) return null
            // nullSafe turns a literal JSON null into null instead of throwing. Parse errors are
            // logged under logTag and also end as null.
            return runCatching { WelderexAppJsonApi.moshi.adapter(cls).nullSafe().fromJson(response) }
                .onFailure { WelderexLogApi.exception(logTag, it) }
                .getOrNull()
        }

        /** 上传并解析为 T（T 为 AppBaseRequestBean 子类）；失败时为 state -17 的空结果 */
        inline fun <reified T> jsonBeanDataUploadRequest(url: String, fileBuffer: ByteArray?, noinline dataCollector: ((JSONObject) -> Unit)?): T {
            // The body starts empty. Unlike requestData, no uid, cid, common params or call limit
            // are added here; only what dataCollector puts in is sent.
            val cdataJson = JSONObject()
            dataCollector?.invoke(cdataJson)
            // A parsed bean returns straight out of the inline function.
            uploadServerData(url, cdataJson.toString(), fileBuffer, T::class.java)?.let { return it }
            // The fallback needs a public no-arg constructor on T, and T must extend
            // AppBaseRequestBean. Otherwise newInstance or the cast throws to the caller.
            val bean = T::class.java.newInstance() as AppBaseRequestBean
            // -17 is the same no-result state used by requestGrantVerify, requestRenew and
            // orderBean. Here msg is left at the bean's default instead of the no-network text.
            bean.state = -17
            return bean as T
        }

        /** 公共参数（同 UrlParams.addEnvParams） */
        fun appendCommonData(cdata: JSONObject) = UrlParams.addEnvParams(cdata)

        /** 同 requestData(domain, api, builder) */
        fun requestServer(domainPrefix: String, path: String, paramsBuilder: ((JSONObject) -> Unit)?): String? =
            requestData(domainPrefix, path, paramsBuilder)

        /**
         * Thin consent-gated pass-through. The caller supplies the finished cdata string, so no
         * account fields, cid or call-limit check are added.
         */
        fun dataStringRequest(url: String?, cdata: String, isEncrypt: Boolean, isPost: Boolean, headers: okhttp3.Headers?): String? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            return WelderexRequestClient.requestNetData(url, cdata, isEncrypt, isPost, headers)
        }

        /**
         * Runs the full requestData path on a prebuilt URL: account fields, cid, common params,
         * call limit, and null on state -1.
         */
        fun simpleStringRequest(url: String, cdataBuilder: ((JSONObject) -> Unit)?): String? = requestData(url, cdataBuilder)

        /**
         * Builds the URL from domain and api with the current ts, then follows the same path as
         * simpleStringRequest.
         */
        fun apiStringRequest(domain: String, api: String, cdataBuilder: ((JSONObject) -> Unit)?): String? =
            requestData(domain, api, cdataBuilder)

        /**
         * Binary twin of simpleStringRequest. The reply bytes are never parsed, so a state -1
         * reply is returned as-is and no time calibration happens.
         */
        fun simpleByteArrayRequest(url: String, cdataBuilder: ((JSONObject) -> Unit)?): ByteArray? = requestDataBuffer(url, cdataBuilder)

        /**
         * Sends the cdata bytes unchanged after the consent gate; nothing is added to the body.
         */
        fun bufferStringRequest(url: String?, cdata: ByteArray, isEncrypt: Boolean): String? = requestDataBytes(url, cdata, isEncrypt)

        /**
         * Suspends through the four IO steps of pricePage. Nothing is returned; the results end up
         * in PricePageRepo.
         */
        suspend fun getPricePageResource(pageType: String, dtypeIds: List<String>?) = pricePage(pageType, dtypeIds)

        /**
         * Alias of downloadFiles; callback arguments are total, failed, finished and all-finished.
         */
        fun downloadResourcesAndAutoCache(dtype: String, callback: ((Int, Int, Int, Boolean) -> Unit)?, urls: List<String>?) =
            downloadFiles(dtype, callback, urls)

        /**
         * 请求短信或语音验证码（绑定手机号时账号类型不是 4 的情况）。
         * The request itself is LoginRepository.requestVerifyCode: state 1 on success, otherwise the server bean.
         */
        fun requestSmsCode(mobile: String, isVoice: Boolean): com.welderex.framework.repo.network.pojo.AppBaseRequestBean =
            LoginRepository.requestVerifyCode(mobile, isVoice)


        /**
         * The JvmName gives this property's getter its own JVM name, so it does not clash with the
         * getLogTag function above.
         */
        @get:JvmName("logTagValue")
        val logTag: String? by lazy {
            // Evaluated once on first access, then reused by every log call in this object.
            RequestHub::class.java.simpleName
        }

        /**
         * 下载文件
         * @param callback [totalCount, failCount, finishedCount, isAllFinished]
         */
        fun downloadFiles(
            dtype: String,
            callback: ((Int, Int, Int, Boolean) -> Unit)?,
            urls: List<String>?
        ) {
            // A null or empty list returns at once, and the callback is never called in that case.
            if (urls.isNullOrEmpty()) return
            // The consent gate also returns before any callback. A caller waiting for
            // isAllFinished gets no signal without consent.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$urls")
                return
            }
            var timeStart = System.currentTimeMillis()
            val totalCount = urls.size
            // Results arrive through the client's asynchronous callbacks, so the counters are
            // atomic.
            val failCount = AtomicInteger()
            val downloadedUrls = mutableListOf<String>()
            try {
                // Each URL is turned into its MD5 and the MD5s are joined into one IN clause. The
                // cache table is searched by res_key_md5 to find URLs that already have stored
                // data.
                val urlMd5s = HubDatabase.buildInClause(ArrayList<String?>(urls.map { AppResourceInfo.getMD5(it) }))
                // A clause of two characters or fewer is not queried, and every URL is then
                // downloaded.
                if ((urlMd5s?.length ?: 0) > 2) {
                    val database = WelderexAppDBApi.getDatabase(false)
                    // An empty dtype searches every group; a non-empty one restricts to res_group,
                    // bound as a parameter. The MD5 list is spliced into the SQL text.
                    val cursor: Cursor? = if (dtype.isEmpty()) {
                        database?.rawQuery(
                            "SELECT res_key FROM table_app_resource_info WHERE res_value NOT NULL AND res_key_md5 in $urlMd5s;",
                            arrayOf<String>()
                        )
                    } else {
                        database?.rawQuery(
                            "SELECT res_key FROM table_app_resource_info WHERE res_group=? AND res_value NOT NULL AND res_key_md5 in $urlMd5s;",
                            arrayOf(dtype)
                        )
                    }
                    // Collects the res_key of each cached row. These strings are later removed
                    // from the URL list, so they must equal the requested URLs.
                    WelderexAppDBApi.safeQuery(cursor) {
                        while (it.moveToNext()) downloadedUrls.add(it.getString(0))
                    }
                }
            } catch (e: Exception) {
                // A query failure is only logged. downloadedUrls keeps what it had collected so
                // far, and the remaining URLs are downloaded.
                WelderexLogApi.exception(ResourceRepo.tag(), e)
            }
            val unDownloadedUrls: List<String> = if (downloadedUrls.isNotEmpty()) {
                // removeAll with a set drops every copy of a cached URL. Uncached duplicates stay,
                // and each one is downloaded separately; for example [a, b, a] with a cached
                // leaves [b].
                urls.toMutableList().apply { removeAll(downloadedUrls.toSet()) }
            } else {
                urls
            }
            WelderexLogApi.nLog(
                "$logTag->downloadFilesRequestAsynchronous() totalCount=$totalCount downloadedUrls=${downloadedUrls.size} unDownloadedUrls=${unDownloadedUrls.size} time=${System.currentTimeMillis() - timeStart}"
            )
            timeStart = System.currentTimeMillis()
            // Everything is already cached: one callback reports finished equal to total, with no
            // download.
            if (unDownloadedUrls.isEmpty()) {
                callback?.invoke(totalCount, 0, totalCount, true)
                return
            }
            // 已缓存的文件直接计入完成数
            val finishCount = AtomicInteger(totalCount - unDownloadedUrls.size)
            // Example: 5 URLs with 2 cached gives finishCount 2 and 3 downloads. Each result adds
            // one, and the third result reaches 5, so that callback carries isAllFinished true.
            // Totals include duplicates, so [a, b, a] with a cached starts at 2 of 3.
            unDownloadedUrls.forEach {
                WelderexRequestClient.requestNetFileAsynchronous(
                    it,
                    false,
                    object : (String, ByteArray?) -> Unit {
                        // 下载结果：有数据时存入资源缓存（分组 dtype，键为 url），再按成功计；无数据按失败计
                        override fun invoke(fileUrl: String, data: ByteArray?) {
                            if (data != null) {
                                AppResourceStore.Companion.saveResource2(dtype, fileUrl, null, data)
                                onSuccess(data)
                            } else {
                                onFailure(null, null)
                            }
                        }

                        // onSuccess and onFailure both raise finishCount. The final callback
                        // therefore fires when the last result of either kind arrives, and
                        // failures count as finished.
                        fun onSuccess(data: ByteArray) {
                            val finished = finishCount.incrementAndGet()
                            callback?.invoke(totalCount, failCount.get(), finished, finished >= totalCount)
                            if (finished >= totalCount) {
                                WelderexLogApi.nLog("$logTag->downloadFilesRequestAsynchronous() dtype=$dtype failCount=${failCount.get()} time=${System.currentTimeMillis() - timeStart}")
                            }
                        }

                        // The only caller passes null for both arguments, so the log always shows
                        // errorMsg=null.
                        fun onFailure(errorMsg: String?, throwable: Throwable?) {
                            WelderexLogApi.eLog("$logTag->downloadFilesRequestAsynchronous() dtype=$dtype errorMsg=$errorMsg")
                            // The fail count is raised before finishCount, so the callback for
                            // this same result already includes it.
                            failCount.incrementAndGet()
                            val finished = finishCount.incrementAndGet()
                            callback?.invoke(totalCount, failCount.get(), finished, finished >= totalCount)
                            if (finished >= totalCount) {
                                WelderexLogApi.nLog("$logTag->downloadFilesRequestAsynchronous() dtype=$dtype failCount=${failCount.get()} time=${System.currentTimeMillis() - timeStart}")
                            }
                        }
                    })
            }
        }

        /**
         * 多媒体数据请求
         * @param url
         * @param cdata 请求参数数据
         * @param requiredVerify
         * @param isNotifyDownloading
         * @param progressCallback
         */
        fun requestNetBuffer(
            url: String?,
            cdata: String?,
            requiredVerify: Boolean,
            isNotifyDownloading: Boolean,
            progressCallback: RequestProgressListener?
        ): ByteArray? {
            // Without consent it returns null, the same as a failed download, so callers cannot
            // tell the two apart.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            // 接口客户端不回报进度，progressCallback 不会被调用
            return WelderexRequestClient.requestNetBuffer(
                url,
                cdata,
                requiredVerify,
                isNotifyDownloading
            )
        }

        /**
         * 单次调用受限接口的次数检查，返回false表示超过限制
         */
        fun onApiCallLimitedCheck(url: String): Boolean {
            // Both limits read the same ApiCallCounter.instance.callCount, so centerdict calls
            // also use up the getcid allowance. With 10 counted calls of any mix, getcid.php? is
            // refused while centerdict.php? still has room up to 100.
            if (url.contains("getcid.php?")) {
                return ApiCallCounter.instance.callCount.get() < 10
            }
            if (url.contains("centerdict.php?")) {
                return ApiCallCounter.instance.callCount.get() < 100
            }
            // Any other URL has no limit.
            return true
        }

        /**
         * 受限接口调用成功后计数
         */
        fun onApiCalled(url: String) {
            // The callers invoke this only after a non-empty or parsed reply, so failed requests
            // do not count toward the limits.
            if (url.contains("getcid.php?")) {
                ApiCallCounter.instance.increment()
            } else if (url.contains("centerdict.php?")) {
                ApiCallCounter.instance.increment()
            }
        }

        /**
         * Consent-gated pass-through that returns the client's response info unchanged.
         */
        fun requestNetDataV5(url: String?, data: ByteArray?): WelderexResponseInfo? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            return WelderexRequestClient.requestNetDataV5(url, data)
        }

        /**
         * Forwards all five arguments unchanged once consent is given; no body fields or call
         * limit are added.
         */
        fun requestNetData(
            url: String?,
            cdata: String,
            requiredVerify: Boolean,
            isNotifyDownloading: Boolean,
            progressCallback: okhttp3.Headers?
        ): String? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            return WelderexRequestClient.requestNetData(url, cdata, requiredVerify, isNotifyDownloading, progressCallback)
        }

        /**
         * Sends a raw byte body with no account fields and no cid, and skips the call-limit check.
         */
        fun requestDataBytes(url: String?, cdata: ByteArray, requiredVerify: Boolean): String? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            return WelderexRequestClient.requestNetData(url, cdata, requiredVerify)
        }

        /**
         * 智能体请求
         * @param isStream 是否以流的方式返回
         */
        fun requestAgent(
            isStream: Boolean,
            agent: AgentInfo,
            prompt: String,
            onMessage: (Boolean, String?) -> Unit,
            onError: (Throwable) -> Unit
        ) {
            // agent.api is the api path on the agentify. domain in both modes.
            val api = agent.api
            if (isStream) {
                val url = UrlBuilder.buildUrl("agentify.", api, WelderexAppEnvApi.ts)
                try {
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    // Account fields are sent only for a real login. An empty uid or a uid of "0"
                    // counts as a guest, and no uid, auth or mob is sent.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = requestClientId()
                    // Without a cid nothing is sent, and neither onMessage nor onError is called,
                    // so a waiting caller gets no signal.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        UrlBuilder.appendCommonParams(cdataJson)
                        cdataJson.put("prompt", prompt)
                        // Each chunk is decoded as UTF-8 and passed with done=false. A null chunk
                        // reports IllegalStateException("") through onError, and the stream call
                        // goes on to the final done=true message.
                        WelderexRequestClient.streamRequestNetData(
                            url,
                            cdataJson.toString(),
                            true,
                            true,
                            null,
                            { data: ByteArray? ->
                                if (data == null) {
                                    onError(IllegalStateException(""))
                                } else {
                                    onMessage(false, String(data, Charsets.UTF_8))
                                }
                            },
                            onError
                        )
                        // 流式读取是同步的：返回即表示流已结束
                        onMessage(true, "")
                    }
                } catch (e: Exception) {
                    // Exceptions in the stream branch are only logged; onError is not called for
                    // them.
                    WelderexLogApi.exception(logTag, e)
                }
            } else {
                // The non-stream path reuses requestData, so it gets account fields, cid, limits
                // and the state -1 handling. A -1 reply becomes null here and ends in onError with
                // an empty message.
                val result = requestData("agentify.", api) { it.put("prompt", prompt) }
                val resultJson = if (result != null) JsonHelper.toJsonObject(result) else null
                // A null body, non-JSON text or any state other than 1 goes to onError, with the
                // reply's msg as the exception text. On success the whole raw JSON string is
                // delivered once, with done=true.
                if (resultJson?.optInt("state") != 1) {
                    onError(IllegalStateException(resultJson?.optString("msg") ?: ""))
                } else {
                    onMessage(true, result)
                }
            }
        }

        /**
         * 用户学习时长与刷题数据同步
         */
        fun appDataSync() {
            // Not logged in: the call is logged and returns without a request.
            if (!WelderexAppAccountApi.isLogin()) {
                WelderexLogApi.info(logTag, "appDataSync() failed isLogin=false")
                return
            }
            // The empty builder means the body carries only the standard account, cid and common
            // fields.
            val result = requestData("datacenter.", "user.php?") { }
            if (result.isNullOrEmpty()) return
            var database: SQLiteDatabase? = null
            val sdataJson = try {
                // getJSONObject throws when sdata is missing or is not an object. The catch turns
                // that into null, and nothing at all is synced.
                JSONObject(result).getJSONObject("sdata")
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                null
            }
            if (sdataJson != null) {
                // On wear devices "_" and the device type are appended, so phone and watch keep
                // separate tags. dataKey is never empty here, so dataTag is always "user_tag_"
                // plus dataKey, e.g. "user_tag_learningduration".
                val dataKey = "learningduration" + if (WelderexAppUiApi.isWearDevice()) "_${WelderexAppUiApi.getDeviceType()}" else ""
                val dataTag = if (dataKey.isEmpty()) "user_tag" else "user_tag_$dataKey"
                // A missing tag object acts as empty: no rows are merged, but the state cleanup
                // below still runs.
                val objectResponse = sdataJson.optJSONObject(dataTag) ?: JSONObject()
                val uid = WelderexAppAccountApi.currentLoginUserUid
                // The read-merge-cleanup sequence runs under a lock on LogTags, so two syncs
                // cannot interleave their transactions.
                synchronized(LogTags) {
                    try {
                        runCatching {
                            // The local version defaults to 0 when it is missing or not a number,
                            // and 0 always lets the sync through without parsing the server
                            // version.
                            val oldVer = UserTagPrefs.getTagVersion(uid, dataTag)?.toIntOrNull() ?: 0
                            val newVerStr = objectResponse.optString("_ver")
                            // Only the text after the last "|" is the version, so "x|7" gives "7";
                            // a value without "|" is used whole.
                            val newVer = newVerStr.substring(newVerStr.lastIndexOf("|") + 1)
                            // 本地版本不低于云端版本时不需要同步
                            if (oldVer > 0 && oldVer >= newVer.toInt()) {
                                WelderexLogApi.eLog("${LogTags.tag}->handlerHistorySyncData() dataTag=$dataTag oldVer=$oldVer more than newVer=$newVer")
                                // return@synchronized leaves only the locked block, so the
                                // training sync after it still runs. If the server version is not
                                // a number, toInt throws, runCatching logs it, and the merge
                                // proceeds.
                                return@synchronized
                            }
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(LogTags.tag, it)
                        }
                        // Opens a writable database. If it is null, every ?. call below is skipped
                        // and commitTransaction receives null.
                        database = WelderexAppDBApi.getDatabase(true)
                        database?.beginTransaction()
                        val keys = objectResponse.keys()
                        while (keys.hasNext()) {
                            val key = keys.next() as String
                            // getString turns non-string values into text, so numeric values also
                            // pass the checks below.
                            val resultValue: String? = objectResponse.getString(key)
                            if (key.isNotEmpty() && !resultValue.isNullOrEmpty()) {
                                if (key == "_ver") {
                                    // The version is saved through UserTagPrefs using the same
                                    // after-last-"|" rule. This write is outside the database
                                    // transaction.
                                    UserTagPrefs.setTagVersion(uid, dataTag, resultValue.substring(resultValue.lastIndexOf("|") + 1))
                                    continue
                                }
                                // 值格式: 时长|修改时间
                                if (WelderexAppStringApi.isNumber(key)) {
                                    // A value starting with "|" has no duration and removes that
                                    // day: the rows for this uid and zero_time are deleted.
                                    if (resultValue.startsWith("|")) {
                                        database?.execSQL(
                                            "delete from table_page_during_info where uid=? and zero_time=?;",
                                            arrayOf<Any>(uid, key)
                                        )
                                        continue
                                    }
                                    val modifyTime = resultValue.substring(resultValue.lastIndexOf("|") + 1)
                                    // The leading number is multiplied by 1000, so "90|555" stores
                                    // duration 90000 with modify_time "555". A value with no "|"
                                    // makes substring(0, -1) throw; the catch then ends the whole
                                    // merge without marking the transaction successful.
                                    val duration = resultValue.substring(0, resultValue.indexOf("|")).toLong() * 1000
                                    // Plain numeric keys are written with state 0 and type 0.
                                    database?.execSQL(
                                        "replace into table_page_during_info(uid,duration,zero_time,modify_time,state,type) values (?,?,?,?,?,?);",
                                        arrayOf<Any>(uid, duration, key, modifyTime, 0, 0)
                                    )
                                    continue
                                }
                                // 键格式: 零点时间_类型
                                if (key.contains("_")) {
                                    // Only the first two parts are used: "86400_3" gives zero_time
                                    // "86400" and type "3", and in "a_b_c" the "c" is ignored.
                                    // Keys that are neither numeric nor contain "_" are skipped.
                                    val keyParts = key.split("_")
                                    val zeroTime = keyParts[0]
                                    val type = keyParts[1]
                                    if (resultValue.startsWith("|")) {
                                        // This delete matches on zero_time only, so it removes
                                        // that day's rows of every type, not only this key's type.
                                        database?.execSQL(
                                            "delete from table_page_during_info where uid=? and zero_time=?;",
                                            arrayOf<Any>(uid, zeroTime)
                                        )
                                        continue
                                    }
                                    val modifyTime = resultValue.substring(resultValue.lastIndexOf("|") + 1)
                                    val duration = resultValue.substring(0, resultValue.indexOf("|")).toLong() * 1000
                                    database?.execSQL(
                                        "replace into table_page_during_info(uid,duration,zero_time,modify_time,state,type) values (?,?,?,?,?,?);",
                                        arrayOf<Any>(uid, duration, zeroTime, modifyTime, 0, type)
                                    )
                                }
                            }
                        }
                        // After the merge, this uid's rows with state 3 are deleted and every
                        // other non-zero state is reset to 0.
                        database?.execSQL(
                            "delete from table_page_during_info where uid=? and state=?;",
                            arrayOf<Any>(uid, 3)
                        )
                        database?.execSQL(
                            "update table_page_during_info set state=? where uid=? and state!=?;",
                            arrayOf<Any>(0, uid, 0)
                        )
                        // Reached only when no exception was thrown. commitTransaction in finally
                        // runs either way.
                        database?.setTransactionSuccessful()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(LogTags.tag, e)
                    } finally {
                        WelderexAppDBApi.commitTransaction(database)
                    }
                }
                // Training data is handled outside the lock, whatever the version check decided.
                val trainingJson = sdataJson.optJSONObject("user_tag_training") ?: JSONObject()
                WelderexAppLearningApi.handlerLearningDataSyncData(trainingJson, "user_tag_training")
            }
        }

        /**
         * 授权校验
         */
        private fun requestGrantVerify(grants: JSONArray): Boolean {
            // Empty grants answer false without any request.
            if (grants.length() == 0) {
                return false
            }
            try {
                val url = UrlBuilder.buildUrl("grant.", "verify.php?", WelderexAppEnvApi.ts)
                // This labelled run block lets an acceptable response return@request early. Every
                // other path falls through to the state -17 bean at its end.
                val bean: VerifyRequestBean = run request@{
                    try {
                        WelderexLogApi.debug(
                            logTag,
                            "jsonBeanRequest() T::class.java=${VerifyRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                        val cid = requestClientId()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            UrlBuilder.appendCommonParams(cdataJson)
                            // grants goes in as a JSON array, after the common params.
                            cdataJson.put("grants", grants)
                            val cdata = cdataJson.toString()
                            val response: VerifyRequestBean? = if (url.isEmpty()) {
                                null
                            } else if (!onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                val responseBean: VerifyRequestBean? = if (sdata.isNullOrEmpty()) {
                                    null
                                } else {
                                    try {
                                        val jsonResult = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(VerifyRequestBean::class.java).nullSafe().fromJson(sdata)
                                        }
                                        jsonResult.exceptionOrNull()?.let {
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi",
                                                it,
                                                "fromJson() jsonStr=$sdata type=${VerifyRequestBean::class.java}"
                                            )
                                        }
                                        jsonResult.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("$logTag->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(logTag, e)
                                        null
                                    }
                                }
                                if (responseBean != null) {
                                    // Only a parsed bean counts toward the call limit.
                                    onApiCalled(url)
                                }
                                responseBean
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                            if (response != null) {
                                // Any state except -1 is returned, including error states. A -1
                                // reply only calibrates the server time, then falls through to -17
                                // without a retry.
                                if (response.state != -1) {
                                    return@request response
                                }
                                WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                    }
                    VerifyRequestBean::class.java.newInstance().apply {
                        state = -17
                        msg = AppBaseApplication.appContext.getString(R.string.hub_prompt_no_network)
                    }
                }
                // Only state 1 stores anything; other states give false with no local change.
                if (bean.state == 1) {
                    val sdata = bean.sdata
                    if (sdata != null) {
                        // The values of the sdata map are saved as a list in the map's key order;
                        // the keys themselves are dropped.
                        OrderInfoLookup.save(sdata.keys.mapTo(ArrayList()) { key -> sdata[key] })
                    }
                    if (!bean.openId.isNullOrEmpty()) {
                        WelderexAppEnvApi.setExtraOpenId(bean.openId!!)
                    }
                    // Each missing field falls back to 0, false or "" before it is stored, so a
                    // reply without a field overwrites the earlier value.
                    PrefDelegate.save(0, bean.upcouponLimit ?: false, "1204")
                    WelderexAppAuthApi.setUserPaymentSignStatus(bean.signstatus ?: 0)
                    WelderexAppAuthApi.setUserPaymentSignType(bean.signtype ?: 0)
                    WelderexAppAuthApi.setUserPaymentUpcouponCert(bean.upcouponCert ?: "")
                    WelderexAppAuthApi.setUserPaymentUnlimitedCert(bean.unlimitedCert ?: "")
                    WelderexAppAuthApi.setUserUnlimitedCertLastTs(bean.unlimitedCertlastts ?: "")
                    // Null entries in the map become ""; a null map is passed on as null.
                    WelderexAppAuthApi.setUserLegacyDictionaryAuth(bean.upcouponCertList?.mapValues { it.value ?: "" })
                    WelderexAppAuthApi.setOneYearMembershipFromBookScan(bean.oneYearMembership ?: false)
                    WelderexAppAuthApi.setLimitedPurchaseQuantityList(bean.hadbuyquantityList)
                    // true only after every store above completed. An exception in any of them is
                    // caught below and gives false.
                    return true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return false
        }

        /**
         * 二进制数据请求
         */
        fun requestDataBuffer(url: String, cdataBuilder: ((JSONObject) -> Unit)?): ByteArray? {
            // Same body and checks as requestData, but the reply is raw bytes that are never
            // parsed, so a state -1 reply is not detected.
            try {
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = requestClientId()
                // Without a cid it returns null without sending.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    UrlBuilder.appendCommonParams(cdataJson)
                    cdataBuilder?.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    val response: ByteArray? = if (url.isEmpty()) {
                        null
                    } else if (!onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        // Any non-null buffer counts toward the limit, including an empty one.
                        val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                        if (buffer != null) {
                            onApiCalled(url)
                        }
                        buffer
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                    return response
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return null
        }

        /**
         * 获取客户端ID，本地没有时向服务器申请
         */
        @Synchronized
        fun requestClientId(): String? {
            // A stored id is returned at once. The companion monitor taken by @Synchronized makes
            // concurrent callers wait for one fetch instead of each requesting an id.
            try {
                val clientId = WelderexAppEnvApi.clientId
                if (!clientId.isNullOrEmpty()) {
                    return clientId
                }
                val cdataJson = JSONObject()
                val atypeId = WelderexAppEnvApi.atypeId
                val channel = DeviceInfoHelper.getMetaData("UMENG_CHANNEL")
                val token = TokenHelper.createToken("n$atypeId${channel}dct")
                // If UTF-8 encoding is unsupported, the raw release string is sent instead.
                val osVersion = try {
                    URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    WelderexLogApi.exception(logTag, e)
                    Build.VERSION.RELEASE
                }
                cdataJson.put("pf", "n")
                cdataJson.put("dtype", atypeId)
                cdataJson.put("chn", channel)
                cdataJson.put("token", token)
                cdataJson.put("ADID", WelderexAppEnvApi.welderexDeviceUUID)
                cdataJson.put("ver", AppVersionHelper.VersionUtils.getVersionName())
                cdataJson.put("mod", Build.MODEL)
                cdataJson.put("os", osVersion)
                // This second put replaces the earlier dtype value with its string form; atype
                // carries the same text.
                cdataJson.put("dtype", WelderexAppEnvApi.atypeId.toString())
                cdataJson.put("atype", WelderexAppEnvApi.atypeId.toString())
                cdataJson.put("app_type", "s")
                cdataJson.put("device_name", DeviceInfoHelper.getSystemProperty("ro.product.name", ""))
                cdataJson.put("deviceType", WelderexAppUiApi.deviceType)
                // The body has no uid, auth or cid. requestData depends on this method, so this
                // method sends its request directly.
                val url = UrlBuilder.buildUrl("uc.", "getcid.php?", WelderexAppEnvApi.ts)
                val cdata = cdataJson.toString()
                val bean: CidRequestBean? = if (url.isEmpty()) {
                    null
                } else if (!onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                    val responseBean: CidRequestBean? = if (sdata.isNullOrEmpty()) {
                        null
                    } else {
                        try {
                            val jsonResult = runCatching {
                                WelderexAppJsonApi.moshi.adapter(CidRequestBean::class.java).nullSafe().fromJson(sdata)
                            }
                            jsonResult.exceptionOrNull()?.let {
                                WelderexLogApi.exception(
                                    "WelderexAppJsonApi",
                                    it,
                                    "fromJson() jsonStr=$sdata type=${CidRequestBean::class.java}"
                                )
                            }
                            jsonResult.getOrNull()
                        } catch (e: Exception) {
                            WelderexLogApi.eLog("$logTag->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                            WelderexLogApi.exception(logTag, e)
                            null
                        }
                    }
                    if (responseBean != null) {
                        onApiCalled(url)
                    }
                    responseBean
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    null
                }
                if (bean != null) {
                    // State 1 without a cid falls through and returns null.
                    if (bean.state == 1) {
                        if (!bean.cid.isNullOrEmpty()) {
                            // Stores the current ts under a fixed key before saving the new id.
                            EncryptedPref.put("00681", WelderexAppEnvApi.ts)
                            WelderexAppEnvApi.clientId = bean.cid
                            return WelderexAppEnvApi.clientId
                        }
                    } else if (bean.state == -1) {
                        // 本地时间异常，用服务器时间校准后重新请求
                        WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() domain=uc. api=getcid.php?).")
                        // The retry recurses into the same monitor, which the thread already
                        // holds. Each parsed reply passes through onApiCalled, so the retries are
                        // bounded only by the getcid check in onApiCallLimitedCheck.
                        return requestClientId()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            // Any other state, a failed request or an exception gives null, and callers then skip
            // their own request.
            return null
        }

        /**
         * 价格页数据
         */
        suspend fun pricePage(pageType: String, dtypeIds: List<String>?) {
            // Null or empty ids are logged, and nothing is requested.
            if (dtypeIds.isNullOrEmpty()) {
                WelderexLogApi.nLog("pricePage() failed pageType=$pageType dtypeIds is null")
                return
            }
            // Runs four steps on Dispatchers.IO in order: request, save, load, update. A throw in
            // any step propagates to the caller and skips the later steps.
            val pricePageBean: AppPricePageBean = withContext(Dispatchers.IO) {
                PricePageRepo.requestPricePage(pageType, dtypeIds)
            }
            withContext(Dispatchers.IO) {
                PricePageRepo.savePricePage(pricePageBean)
            }
            // Declared outside withContext so the loaded value reaches the update step.
            var priceInfo: Any? = null
            withContext(Dispatchers.IO) {
                priceInfo = PricePageRepo.loadPriceInfo(dtypeIds)
            }
            withContext(Dispatchers.IO) {
                PricePageRepo.updatePriceInfo(priceInfo)
            }
        }

        /**
         * 下单
         */
        fun requestOrder(
            grants: List<String>,
            ctype: String,
            platform: String?,
            autoRenew: Boolean?,
            items: JSONArray?,
            isSubscribe: Boolean,
            extraData: String?,
            payData: String?
        ): OrderRequestBean {
            // JSONObject.put with a null value removes the name. A null platform, autoRenew,
            // items, payData or extraData therefore leaves its key out of the body.
            val result = requestData("pay.", "order.php?") {
                it.put("grants", JSONArray(grants))
                it.put("ctype", ctype)
                it.put("platform", platform)
                it.put("auto_renew", autoRenew)
                it.put("items", items)
                it.put("subscribe", isSubscribe)
                it.put("pay_data", payData)
                it.put("extra_data", extraData)
            }
            return orderBean(result)
        }

        /** order.php 的应答：state 1/4 带完整 JSON */
        private fun orderBean(result: String?): OrderRequestBean {
            // A null or empty reply skips parsing and gets the -17 bean below.
            if (!result.isNullOrEmpty()) {
                val resultJson = try {
                    JSONObject(result)
                } catch (e: Exception) {
                    WelderexLogApi.exception(logTag, e)
                    null
                }
                // isNull is true both for a missing state and for JSON null, and both cases fall
                // through to the -17 bean.
                if (resultJson != null && !resultJson.isNull("state")) {
                    val optState = resultJson.optInt("state")
                    val message = resultJson.optString("msg")
                    val orderId = resultJson.optString("order_id")
                    val bean: OrderRequestBean
                    // Only states 1 and 4 carry the full reply in orderData; every other state
                    // gets just state, msg and order_id. optString gives "" for a missing msg or
                    // order_id.
                    if (optState != 1 && optState != 4) {
                        bean = OrderRequestBean()
                        bean.state = optState
                        bean.msg = message
                        bean.orderId = orderId
                    } else {
                        bean = OrderRequestBean()
                        bean.orderData = resultJson
                        bean.state = optState
                        bean.msg = message
                        bean.orderId = orderId
                    }
                    return bean
                }
            }
            // A null, empty or non-JSON reply, or one with no state, ends here with the no-network
            // message.
            val bean = OrderRequestBean()
            bean.state = -17
            bean.msg = AppBaseApplication.appContext.getString(R.string.hub_prompt_no_network)
            return bean
        }

        /**
         * 登录状态续期
         */
        fun requestRenew(loginUid: String?, loginAuth: String?, loginMobile: String?): ReNewBean {
            // With no uid passed and nobody logged in, a state 1 bean is returned without a
            // request, and the post-processing below is skipped.
            if (loginUid.isNullOrEmpty() && !WelderexAppAccountApi.isLogin()) {
                val bean = ReNewBean()
                bean.state = 1
                return bean
            }
            val url = UrlBuilder.buildUrl("passport.", "renew.php?", WelderexAppEnvApi.ts)
            val bean: ReNewBean = run request@{
                try {
                    WelderexLogApi.debug(
                        logTag,
                        "jsonBeanRequest() T::class.java=${ReNewBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = requestClientId()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        UrlBuilder.appendCommonParams(cdataJson)
                        // These later puts replace the saved account's uid, auth and mob, so an
                        // explicit login overrides the stored one.
                        if (!loginUid.isNullOrEmpty()) {
                            cdataJson.put("uid", loginUid)
                            cdataJson.put("auth", loginAuth)
                            cdataJson.put("mob", loginMobile)
                        }
                        val cdata = cdataJson.toString()
                        val response: ReNewBean? = if (url.isEmpty()) {
                            null
                        } else if (!onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            val responseBean: ReNewBean? = if (sdata.isNullOrEmpty()) {
                                null
                            } else {
                                try {
                                    val jsonResult = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(ReNewBean::class.java).nullSafe().fromJson(sdata)
                                    }
                                    jsonResult.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=$sdata type=${ReNewBean::class.java}"
                                        )
                                    }
                                    jsonResult.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("$logTag->requestServerData() url=$url sdata=$sdata")
                                    WelderexLogApi.exception(logTag, e)
                                    null
                                }
                            }
                            if (responseBean != null) {
                                onApiCalled(url)
                            }
                            responseBean
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (response != null) {
                            // Same rule as grant verification: -1 only calibrates the server time,
                            // then ends in the -17 bean without a retry.
                            if (response.state != -1) {
                                return@request response
                            }
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(logTag, e)
                }
                ReNewBean::class.java.newInstance().apply {
                    state = -17
                    msg = AppBaseApplication.appContext.getString(R.string.hub_prompt_no_network)
                }
            }
            if (bean.state == 1) {
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                // The saved account takes the server's uid and auth. With no saved account, null
                // is passed to saveUserInfo.
                loginUserInfo?.uid = bean.uid
                loginUserInfo?.auth = bean.auth
                WelderexAppAccountApi.saveUserInfo(loginUserInfo)
                if (bean.refresh > 0L) {
                    val servertime = WelderexAppEnvApi.servertime
                    // Stores refresh*1000 plus the server time: refresh 3600 with servertime S
                    // stores S + 3,600,000.
                    EncryptedPref.put("0015", bean.refresh * 1000L + servertime)
                }
                // Only a call with a loginUid sends the "<package>.account.status.receiver"
                // broadcast with user_is_login=true. The same call refreshes AccountRequests and
                // hands appDataSync to WelderexAppThreadApi.executeTask.
                if (!loginUid.isNullOrEmpty()) {
                    val action = String.format("%s.account.status.receiver", AppBaseApplication.appContext.packageName)
                    val intent = Intent(action)
                    intent.putExtra("user_is_login", true)
                    AppBaseApplication.appContext.sendBroadcast(intent)
                    AccountRequests.refresh()
                    WelderexAppThreadApi.executeTask { appDataSync() }
                }
            }
            return bean
        }

        /**
         * 带公共参数的数据请求，本地时间异常时返回null
         */
        fun requestData(url: String, cdataBuilder: ((JSONObject) -> Unit)?): String? {
            // The central request path: account fields, cid, common params, caller fields, call
            // limit, consent, then the state -1 check.
            try {
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                val cid = requestClientId()
                // Without a cid nothing is sent and the result is null.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    UrlBuilder.appendCommonParams(cdataJson)
                    // The caller's builder runs last, so it can override any standard field.
                    cdataBuilder?.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    // Checks run in this order: empty URL, then the call limit, then consent; each
                    // failure gives null.
                    val response: String? = if (url.isEmpty()) {
                        null
                    } else if (!onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        // An empty reply is treated as null and does not count toward the limit.
                        val responseData = if (sdata.isNullOrEmpty()) null else sdata
                        if (responseData != null) {
                            onApiCalled(url)
                        }
                        responseData
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                    if (response != null) {
                        // The reply is parsed only to read state. A parse failure is logged, and
                        // the raw text is still returned.
                        val baseBean: AppBaseRequestBean? = if (response.isNotEmpty()) {
                            val jsonResult = runCatching {
                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(response)
                            }
                            jsonResult.exceptionOrNull()?.let {
                                WelderexLogApi.exception(
                                    "WelderexAppJsonApi",
                                    it,
                                    "fromJson() jsonStr=$response type=${AppBaseRequestBean::class.java}"
                                )
                            }
                            jsonResult.getOrNull()
                        } else {
                            null
                        }
                        // State -1 calibrates the server time and returns null. A new call is
                        // needed to send with a URL built after calibration.
                        if (baseBean != null && baseBean.state == -1) {
                            WelderexAppEnvApi.servertime = baseBean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            return null
                        }
                        // Every other state, including error states, is returned as raw text for
                        // the caller to judge.
                        return response
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return null
        }

        fun requestData(domain: String, api: String, cdataBuilder: ((JSONObject) -> Unit)?): String? {
            // The URL is built with the current WelderexAppEnvApi.ts on every call.
            return requestData(UrlBuilder.buildUrl(domain, api, WelderexAppEnvApi.ts), cdataBuilder)
        }

        /** 同 requestData(domain, api, cdataBuilder) */
        fun stringRequest(domain: String, api: String, cdataBuilder: ((JSONObject) -> Unit)?): String? =
            requestData(domain, api, cdataBuilder)

        /** 以 cdata 请求 url 并返回原始字节（可附加请求头），未同意隐私协议时不请求 */
        fun requestBuffer(url: String, cdata: String, isEncrypt: Boolean, isPost: Boolean, headers: okhttp3.Headers?): ByteArray? {
            // Consent gate; after it all five arguments go to the client unchanged, with no cid or
            // call limit.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }
            return WelderexRequestClient.requestNetBuffer(url, cdata, isEncrypt, isPost, headers)
        }

        /**
         * 上传客户端日志
         */
        fun uploadClientLog(log: String?): Boolean {
            // An empty log or disabled uploading gives false with no request.
            if (log.isNullOrEmpty()) {
                return false
            }
            if (!AppBaseApplication.isUploadLogEnabled) {
                return false
            }
            try {
                // A cid must exist, but it is not put in the body. The log text goes out as raw
                // UTF-8 bytes through requestDataBytes.
                val cid = requestClientId()
                if (cid.isNullOrEmpty()) {
                    return false
                }
                val url = UrlBuilder.buildUrl("log.", "clientlog.php?", WelderexAppEnvApi.ts)
                val result = requestDataBytes(url, log.toByteArray(Charsets.UTF_8), true)
                // A null reply, including a refusal at the consent gate, gives false.
                if (result != null) {
                    val resultJson = try {
                        JSONObject(result)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                        null
                    }
                    val state = resultJson?.optInt("state")
                    // optInt gives 0 for a missing state, and a non-JSON reply gives a null state;
                    // both end as false.
                    if (state == 1) {
                        return true
                    }
                    if (state == -1) {
                        val servertime = resultJson?.optString("servertime") ?: ""
                        WelderexAppEnvApi.servertime = servertime.toLongOrNull() ?: 0L
                        WelderexLogApi.nLog("abnormal local time and calibrationTime.")
                        // One retry with a URL built from the calibrated time.
                        val retry = requestDataBytes(UrlBuilder.buildUrl("log.", "clientlog.php?", WelderexAppEnvApi.ts), log.toByteArray(Charsets.UTF_8), true) ?: return false
                        // The retry counts as success only for state 1. A second -1 or a non-JSON
                        // reply gives false with no further retry.
                        return runCatching { JSONObject(retry).optInt("state") }.getOrNull() == 1
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return false
        }
    }
}

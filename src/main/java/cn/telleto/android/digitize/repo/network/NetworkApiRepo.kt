package cn.telleto.android.digitize.repo.network

import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.LimitListInfo
import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject
import welderex.hub.FileHelpers
import welderex.hub.FontManager
import welderex.hub.HtmlInjector
import welderex.hub.ReceiverActions
import welderex.hub.RequestHub
import welderex.hub.SuggestionCache
import welderex.hub.UrlParams

/**
 * 应用网络请求入口：同步用户数据、词条查询、资源下载
 */
class NetworkApiRepo {

    companion object NetworkRequests {
        val TAG: String = "NetworkApiRepo"
        @get:JvmName("tagValue") // 与 getTag() 同名
        val tag: String get() = TAG
        fun getTag(): String = TAG

        val instance: NetworkRequests get() = this
        val requests: NetworkRequests get() = this
        val networkRequests: NetworkRequests get() = this

        // 用户数据同步类型：1 PK记录, 3 错题
        private val USER_SYNC_TYPES = intArrayOf(1, 3)

        @get:JvmName("cidValue") // 与 getCid() 同名
        val cid: String?
            get() = getCid()

        fun getCid(): String? = WelderexAppRequestApi.getCid()

        fun getClientId(): String? = WelderexAppEnvApi.getClientId()

        fun toBytes(content: String?): ByteArray = (content ?: "").toByteArray(Charsets.UTF_8)

        /**
         * 下载文件到 path，成功返回文件路径，失败返回空字符串
         */
        fun downloadFile(url: String?, path: String?): String {
            if (url.isNullOrEmpty() || path.isNullOrEmpty()) return ""
            return try {
                WelderexAppRequestApi.downloadFileRequest(url, path) ?: ""
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                ""
            }
        }

        fun downloadBytes(url: String?): ByteArray? {
            if (url.isNullOrEmpty()) return null
            return try {
                WelderexAppRequestApi.byteArrayRequest(url, null, false, false)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * 下载并保存到 savePath
         */
        fun downloadBytes(url: String?, savePath: String?): ByteArray? {
            val bytes = downloadBytes(url)
            if (bytes != null && !savePath.isNullOrEmpty()) {
                FileHelpers.FileUtil.writeBytes(savePath, bytes)
            }
            return bytes
        }

        /**
         * 汉字笔顺 svg：取自笔顺词库
         */
        fun getSvg(key: String?, autoDismissWhileError: Boolean = false): String? {
            if (key.isNullOrEmpty()) return null
            return try {
                FontManager.getInstance().getDictionary(".svg")?.searchByKey2(key)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }.also {
                if (it.isNullOrEmpty()) {
                    WelderexLogApi.wLog("getSvg() failed key=$key autoDismissWhileError=$autoDismissWhileError")
                }
            }
        }

        /**
         * 同步用户数据
         */
        fun syncUserData() {
            if (!WelderexAppAccountApi.isLogin()) return
            // 同步开始与完成时通知各页面（BaseActivity.addCommonDataSyncCompleteListener）
            BaseApplication.getInstance().sendBroadcast(Intent(ReceiverActions.syncStartReceiverAction))
            syncUserTypes(USER_SYNC_TYPES)
            WelderexAppRequestApi.appDataSync()
            BaseApplication.getInstance().sendBroadcast(Intent(ReceiverActions.commonSyncReceiverAction))
        }

        /**
         * 按类型同步用户数据（mixsync）
         */
        fun syncUserTypes(types: IntArray): String? {
            if (!WelderexAppAccountApi.isLogin()) return null
            return try {
                RequestHub.requestData("datacenter.", "mixsync.php?",
                    MixSyncPayloadBuilder(types, WelderexAppEnvApi.getGtypeId().toString()))
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        fun uploadUserTypes(types: IntArray): String? = syncUserTypes(types)

        fun syncUserInfo() {
            WelderexAppRequestApi.appDataSync()
        }

        fun syncAppConfig() {
            WelderexAppRequestApi.update()
        }

        fun syncMessages() {
            WelderexAppRequestApi.feedback(null, null)
        }

        fun syncResource(pageType: String) = updatePricePages(pageType)

        /**
         * 检查应用更新
         */
        fun checkUpdate(activity: BaseActivity?) {
            val bean = requestBean<UpdateBean>("datacenter.", "update.php?", null) ?: return
            if (bean.state == 1) {
                HtmlInjector.handlerUpdateData(activity, bean)
            }
        }

        /**
         * 更新免费次数限制
         */
        fun updateLimitedList() {
            val json = RequestHub.requestData("datacenter.", "limitlist.php?", null) ?: return
            HtmlInjector.updateLimitList(WelderexAppJsonApi.fromJson<LimitListInfo>(JSONObject(json).optString("sdata", json)))
        }

        /**
         * 更新价格页资源
         */
        fun updatePricePages(pageType: String) {
            val bean = requestBean<PricePageBean>("pay.", "pricepage.php?") { it.put("type", pageType) } ?: return
            if (bean.state == 1) {
                HtmlInjector.updatePricePageResources(bean)
            }
        }

        fun syncPricePages(pageType: String) = updatePricePages(pageType)

        fun updateHomeModulePrice2() {
            WelderexAppRequestApi.priceDetails()
        }

        /**
         * 更新首页模块结构，有更新返回 true
         */
        fun updateHomeModuleStruct(): Boolean {
            val json = RequestHub.requestData("cms.", "homestruct.php?", AppModuleListBuilder) ?: return false
            return try {
                JSONObject(json).optInt("state") == 1
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                false
            }
        }

        fun downloadProductResources2(dtype: String) {
            WelderexLogApi.nLog("downloadProductResources2() dtype=$dtype")
            updatePricePages(dtype)
        }

        /**
         * 网页发起的通用请求：name 为接口名，argument 为请求参数 json
         */
        fun requestAction(name: String?, argument: String?): String? {
            if (name.isNullOrEmpty()) return null
            val domain = name.substringBefore("/", "datacenter.")
            val api = name.substringAfterLast("/")
            return RequestHub.requestData(if (domain.endsWith(".")) domain else "$domain.", api) { cdata ->
                if (!argument.isNullOrEmpty()) {
                    val args = JSONObject(argument)
                    args.keys().forEach { cdata.put(it, args.opt(it)) }
                }
            }
        }

        /**
         * 点击查词
         */
        fun getClickWord(dtype: String?, uwid: String?, prev: String?, next: String?): ByteArray? {
            return RequestHub.requestDataBuffer(UrlParams.buildSignedUrl("datacenter.", "clickword.php?", WelderexAppEnvApi.getTs())) { cdata ->
                cdata.put("dtype", dtype)
                cdata.put("uwid", uwid)
                cdata.put("prev", prev)
                cdata.put("next", next)
            }
        }

        fun requestChajuStatistic(gtype: String?, type: String?, word: String?, cids: String?): ByteArray? =
            requestChajuStatisticBytes(gtype, type, word, cids)

        fun requestChajuStatisticBytes(gtype: String?, type: String?, word: String?, cids: String?): ByteArray? {
            return RequestHub.requestDataBuffer(UrlParams.buildSignedUrl("datacenter.", "getchajustatistic.php?", WelderexAppEnvApi.getTs())) { cdata ->
                cdata.put("gtype", gtype)
                cdata.put("type", type)
                cdata.put("word", word)
                cdata.put("cids", cids)
            }
        }

        /**
         * 搜索建议
         */
        fun fetchSuggestion(q: String?): ByteArray? {
            if (q.isNullOrEmpty()) return null
            return RequestHub.requestDataBuffer(UrlParams.buildSignedUrl("datacenter.", "centerdict.php?", WelderexAppEnvApi.getTs()),
                WebViewParamsWriter(null, q))
        }

        /**
         * 服务器查词，返回 DictData（state 1 时）
         */
        fun queryWord(extraInfo: WordExtraInfo?, uwids: JSONArray?): AppBaseRequestBean {
            return NetworkRepository.instance.requestWordData(extraInfo, JSONObject().put("uwids", uwids))
        }

        inline fun <reified T : AppBaseRequestBean> requestBean(domain: String, api: String,
                                                               noinline cdataBuilder: ((JSONObject) -> Unit)?): T? {
            val json = RequestHub.requestData(domain, api, cdataBuilder)
            if (json.isNullOrEmpty()) return null
            return WelderexAppJsonApi.fromJson<T>(json)
        }
    }
}

typealias NetworkRequests = NetworkApiRepo.NetworkRequests

/**
 * 词条数据请求
 */
class NetworkRepository {

    /**
     * 请求词条数据，网络失败时返回 -16
     */
    fun requestWordData(extraInfo: WordExtraInfo?, extraData: JSONObject?): BaseRequestBean {
        val uwid = extraInfo?.word_uwid
        val json = try {
            RequestHub.requestData("datacenter.", "centerdict.php?") { cdata ->
                cdata.put("uwid", uwid)
                cdata.put("gtype", extraInfo?.gtype)
                extraData?.keys()?.forEach { cdata.put(it, extraData.opt(it)) }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkApiRepo.TAG, e)
            null
        }
        if (json.isNullOrEmpty()) return BaseRequestBean(-16, null)
        return try {
            val response = JSONObject(json)
            val state = response.optInt("state")
            if (state != 1) return BaseRequestBean(state, response.optString("msg"))
            DictData().apply {
                this.state = state
                this.uwid = uwid
                wordData = response.optString("sdata")
                dtypeId = extraInfo?.gtype
                servertime = response.optString("servertime")
                SuggestionCache.saveWordData(this)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkApiRepo.TAG, e)
            BaseRequestBean(-16, null)
        }
    }

    companion object {
        val instance: NetworkRepository by lazy { NetworkRepository() }
    }
}

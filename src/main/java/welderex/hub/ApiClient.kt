package welderex.hub

import cn.telleto.android.digitize.pojo.FavoriteCategory
import com.welderex.request.pojo.WelderexResponseInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * 收藏与请求的统一入口：收藏、熟悉度、标签交给 FavoriteRepository，
 * 网络请求、cid 与限流交给 RequestHub。
 */
class ApiClient {
    companion object ApiRequests {
        @JvmField
        val helper: ApiRequests = this
        @JvmField
        val instance: ApiRequests = this

        // ---- 请求 ----
        @get:JvmName("logTagValue")
        val logTag: String? get() = RequestHub.logTag
        @JvmStatic
        fun getLogTag(): String? = RequestHub.logTag
        @JvmStatic
        fun getTag(): String? = RequestHub.logTag
        @JvmStatic
        fun tag(): String? = RequestHub.logTag
        @JvmStatic
        fun logTag(): String? = RequestHub.logTag
        @get:JvmName("tagValue")
        val tag: String? get() = RequestHub.logTag
        /** 伴生对象自身，供 X.Companion 写法 */
        @get:JvmName("companionValue")
        val Companion: ApiRequests get() = this

        /** 客户端 id，本地没有时向服务端申请 */
        @JvmStatic
        fun getCid(): String? = RequestHub.requestClientId()

        @JvmStatic
        fun onApiCallLimitedCheck(url: String): Boolean = RequestHub.onApiCallLimitedCheck(url)
        @JvmStatic
        fun onApiCalled(url: String) = RequestHub.onApiCalled(url)
        @JvmStatic
        fun recordApiCall(url: String) = RequestHub.onApiCalled(url)
        @JvmStatic
        fun onApiCallSucceeded(url: String) = RequestHub.onApiCalled(url)
        @JvmStatic
        fun onApiCallSuccess(url: String) = RequestHub.onApiCalled(url)
        @JvmStatic
        fun checkCallLimit(url: String): Boolean = RequestHub.onApiCallLimitedCheck(url)
        @JvmStatic
        fun cid(): String? = RequestHub.requestClientId()
        @get:JvmName("cidValue")
        val cid: String? get() = RequestHub.requestClientId()
        @JvmField
        val TAG: String = RequestHub::class.java.simpleName
        @JvmStatic
        fun clientId(): String? = RequestHub.requestClientId()

        @JvmStatic
        fun requestData(
            url: String?, cdata: String, requiredVerify: Boolean, isNotifyDownloading: Boolean,
            headers: okhttp3.Headers?
        ): String? = RequestHub.requestNetData(url, cdata, requiredVerify, isNotifyDownloading, headers)

        /** 同步应用数据 */
        @JvmStatic
        fun syncAppData() = RequestHub.appDataSync()

        /** 按域名前缀与接口名请求（同 RequestHub.requestData） */
        @JvmStatic
        fun requestServerData(domain: String, api: String, cdataBuilder: ((JSONObject) -> Unit)?): String? =
            RequestHub.requestData(domain, api, cdataBuilder)

        @JvmStatic
        fun verifyGrant(grants: JSONArray): Boolean = RequestHub.verifyGrantRequest(grants)

        @JvmStatic
        fun runAgent(
            isStream: Boolean, agent: AgentRequestType, prompt: String,
            onMessage: (Boolean, String) -> Unit, onError: (Throwable) -> Unit
        ) = RequestHub.agentRequest(isStream, agent, prompt, { done, message -> onMessage(done, message) }, { onError(it) })

        /** 按域名前缀与接口名请求，返回服务端数据（如 dns 配置） */
        @JvmStatic
        fun buildUrl(domain: String, api: String, cdataBuilder: ((JSONObject) -> Unit)?): String? =
            RequestHub.requestData(domain, api, cdataBuilder)

        /** 读取配置委托的当前值（设备授权时间） */
        @JvmStatic
        fun getDeviceAuthTime(pref: PreferenceDelegate<Long>): Long =
            PreferenceDelegate.read(pref.type, pref.defaultValue, pref.key)

        @JvmStatic
        fun readDeviceAuthTime(pref: PreferenceDelegate<Long>): Long = getDeviceAuthTime(pref)

        @JvmStatic
        fun updateApiCallRecord(url: String) = RequestHub.onApiCalled(url)

        @JvmStatic
        fun requestDataV5(url: String?, data: ByteArray?): WelderexResponseInfo? = RequestHub.requestNetDataV5(url, data)

        /** 地址为空时不请求 */
        @JvmStatic
        fun requestBuffer(url: String?, cdata: String?, isEncrypt: Boolean, isPost: Boolean, headers: okhttp3.Headers?): ByteArray? =
            if (url.isNullOrEmpty()) null else RequestHub.requestBuffer(url, cdata ?: "", isEncrypt, isPost, headers)

        @JvmStatic
        fun downloadFiles(dtype: String, callback: ((Int, Int, Int, Boolean) -> Unit)?, urls: List<String>?) =
            RequestHub.downloadFiles(dtype, callback, urls)

        // ---- 收藏 ----
        @JvmStatic
        fun isCollected(uwid: String?): Boolean = FavoriteRepository.isWordInCollection(uwid)
        @JvmStatic
        fun isFavorite(uwid: String?): Boolean = FavoriteRepository.isWordInCollection(uwid)
        @JvmStatic
        fun contains(uwid: String?): Boolean = FavoriteRepository.isWordInCollection(uwid)

        @JvmStatic
        fun add(type: Int, fid: Int, uwid: String?) = FavoriteRepository.addCollectionWord(type, fid, uwid)
        @JvmStatic
        fun addFavorite(type: Int, fid: Int, uwid: String?) = FavoriteRepository.addCollectionWord(type, fid, uwid)

        @JvmStatic
        fun collectWord(type: Int, fid: Int, uwid: String?) = FavoriteRepository.addCollectionWord(type, fid, uwid)

        @JvmStatic
        fun deleteItems(type: Int, fid: Int, uwids: ArrayList<String>): Boolean =
            FavoriteRepository.removeCollectionWords(type, fid, uwids)

        /** 保存用户标签（type/domain/tag），tag 为空表示取消 */
        @JvmStatic
        fun updateFavorite(type: Int?, domain: String?, tag: String?) = FavoriteRepository.saveUserLabel(type, domain, tag)

        @JvmStatic
        fun queryCategoryList(type: Int, gtype: String): ArrayList<FavoriteCategory> = FavoriteRepository.getCategoryList(type, gtype)
        @JvmStatic
        fun getCategoryList(type: Int, gtype: String): ArrayList<FavoriteCategory> = FavoriteRepository.getCategoryList(type, gtype)

        /** 该类型当前的默认收藏夹 fid */
        @JvmStatic
        fun getSelectedFid(helper: ApiRequests, type: Int): Int = FavoriteRepository.getValidDefaultCollectionFid(type)

        /** 保存熟悉度 */
        @JvmStatic
        fun updateFamiliar(uwid: String, level: String) = FavoriteRepository.saveFamiliarLevel(uwid, level)

        /** 上报单词的熟悉度，同 updateFamiliar */
        fun reportWordAction(uwid: String, level: String) = FavoriteRepository.saveFamiliarLevel(uwid, level)

        /** 单词是否在生词本（收藏）中 */
        fun isInScb(uwid: String?): Boolean = FavoriteRepository.isWordInCollection(uwid)

        /** 全部收藏单词的 uwid */
        fun getCollectedWords(): ArrayList<String> = FavoriteRepository.getCollectionWordUwids()
        @JvmStatic
        fun j(uwid: String, level: String) = FavoriteRepository.saveFamiliarLevel(uwid, level)

        /** 收藏的全部词 uwid */
        @JvmStatic
        fun queryWords(): ArrayList<String> = FavoriteRepository.getCollectionWordUwids()
        @JvmStatic
        fun getAllWordUwids(): ArrayList<String> = FavoriteRepository.getCollectionWordUwids()
    }
}

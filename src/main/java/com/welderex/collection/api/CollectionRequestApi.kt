/*
 * Sends local collection data to a remote service and merges the reply back into local storage. It
 * also checks QR code URLs, fetches share info and gates a sentence-list query on a dictionary
 * request. syncAllCollectionData throttles calls through the shared lastSyncTime, then runs
 * syncCollectionDataWithTypes once per type group. That method calls collectionDataSyncRequest up
 * to twice: the request is built from DBCollectionApi data, sent with
 * WelderexAppRequestApi.stringRequest, and its "sdata" reply goes to
 * DBCollectionApi.handlerFavoriteSyncData. The other methods each make one request and parse JSON.
 */
package com.welderex.collection.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import welderex.hub.PairValue
import androidx.annotation.WorkerThread
import org.json.JSONObject

class CollectionRequestApi {
    companion object {
        /**
         * Start time of the last syncAllCollectionData call that passed the throttle; it is shared
         * by all callers in the process. Its starting value of zero lets the first call through.
         */
        private var lastSyncTime: Long = 0
        private const val SYNC_INTERVAL = 120_000L // 2分钟

        /**
         * Returns true only when the reply parsed, held an "sdata" object and some merge reported
         * true; syncCollectionDataWithTypes reads true as "sync again". Null types, no login, an
         * empty reply, a parse error or a missing "sdata" all give false.
         */
        internal fun collectionDataSyncRequest(syncTypes: IntArray?): Boolean {
            if (syncTypes == null) return false
            if (!WelderexAppAccountApi.isLogin()) {
                WelderexLogApi.error(TAG, "collectionDataSyncRequest() failed isLogin=false")
                return false
            }
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val result = WelderexAppRequestApi.stringRequest(
                "datacenter.",
                "folder.php?",
            ) { cdata: JSONObject ->
                cdata.put("action", "msync")
                val cJson = JSONObject()
                val dataCollectorBeginTs = System.currentTimeMillis()
                // Type 1 bundles favorites of types 1 and 6 with the type 3 memo data; 5 and 7 are
                // sent alone. Any other value adds nothing, and if no value matches, no "cdata"
                // key is sent at all.
                for (syncType in syncTypes) {
                    when (syncType) {
                        1 -> {
                            cJson.put(
                                DBCollectionApi.getCollectionNameByType(1),
                                DBCollectionApi.getFavoriteSyncData(1, uid)
                            )
                            cJson.put(
                                DBCollectionApi.getCollectionNameByType(6),
                                DBCollectionApi.getFavoriteSyncData(6, uid)
                            )
                            cJson.put(
                                DBCollectionApi.getCollectionNameByType(3),
                                DBCollectionApi.getMemoSyncData(uid)
                            )
                            // Every branch puts the same cJson object, so with types [1, 5] the
                            // request carries the names for 1, 6, 3 and 5 under one "cdata".
                            cdata.put("cdata", cJson)
                        }

                        5 -> {
                            cJson.put(
                                DBCollectionApi.getCollectionNameByType(5),
                                DBCollectionApi.getFavoriteSyncData(5, uid)
                            )
                            cdata.put("cdata", cJson)
                        }

                        7 -> {
                            cJson.put(
                                DBCollectionApi.getCollectionNameByType(7),
                                DBCollectionApi.getFavoriteSyncData(7, uid)
                            )
                            cdata.put("cdata", cJson)
                        }
                    }
                }
                val dtTs = System.currentTimeMillis() - dataCollectorBeginTs
                WelderexLogApi.iLog("[scb] collectionDataSyncRequest() dataCollectorTs=$dtTs")
            }
            if (result.isNullOrEmpty()) return false
            val sData = try {
                val json = JSONObject(result)
                json.optJSONObject("sdata")
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
            if (sData != null) {
                // let here only scopes the merge so it can be timed; its block value becomes the
                // return value.
                val mergeSuccess = let {
                    val dataMergeBeginTs = System.currentTimeMillis()
                    var mergeSuccess = false
                    // Once a merge reports true, the remaining types are not merged
                    for (syncType in syncTypes) {
                        // Example: with types [1, 5], if merging type 1 returns true, the handler
                        // for 5 is never called and the result is true.
                        mergeSuccess = mergeSuccess ||
                                DBCollectionApi.handlerFavoriteSyncData(syncType, sData, uid)
                    }
                    val dtTs = System.currentTimeMillis() - dataMergeBeginTs
                    WelderexLogApi.iLog("[scb] collectionDataSyncRequest() dataMergeTs=$dtTs")
                    mergeSuccess
                }
                return mergeSuccess
            }
            return false
        }

        /**
         * 校验二维码 Url
         *
         * @param   url
         *      二维码 Url
         */
        fun checkQrCodeUrl(url: String): PairValue<String, JSONObject>? {
            WelderexLogApi.nLog("[scb] checkQrCodeUrl() url=$url")
            val result = WelderexAppRequestApi.stringRequest(
                "datacenter.",
                "collectmanage.php?"
            ) { cdata: JSONObject ->
                cdata.put("action", "checkUrl")
                cdata.put("url", url)
            }
            if (result.isNullOrEmpty()) {
                WelderexLogApi.error(TAG, "checkQrCodeUrl() failed: result is empty")
                return null
            }
            // Succeeds only when both a non-empty "type" and a "data" object are present. A reply
            // with "type" but no "data" object gives null.
            return try {
                val resultData = JSONObject(result)
                val status = resultData.optString("type", "")
                val data = resultData.optJSONObject("data")
                if (status.isNotEmpty() && data != null) {
                    WelderexLogApi.iLog("[scb] checkQrCodeUrl() success: type=$status, data=$data")
                    PairValue(status, data)
                } else {
                    WelderexLogApi.error(TAG, "checkQrCodeUrl() failed: type or data is invalid")
                    null
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * 分享
         */
        fun requestCollectShareInfo(fid: Int, type: Int): PairValue<String, String>? {

            // The numeric type is sent as its collection name, using the same mapping as the sync
            // request.
            val result = WelderexAppRequestApi.stringRequest(
                "datacenter.",
                "collectmanage.php?",
            ) { cdata: JSONObject ->
                cdata.put("action", "share")
                cdata.put("fid", fid)
                cdata.put("type", DBCollectionApi.getCollectionNameByType(type))
            }

            if (result.isNullOrEmpty()) {
                return null
            }

            // Once any reply arrives, a pair is always returned. A parse failure or missing keys
            // leave these defaults in place, so callers must check the strings themselves.
            var qrCodeUrl = ""
            var endDate = ""
            try {
                val json = JSONObject(result)
                qrCodeUrl = json.optString("qrcode")
                try {
                    endDate = json.optString("endDate")
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return PairValue(qrCodeUrl, endDate)
        }

        /**
         * <p>
         *     请求句子数据后返回对应栏目的收藏句子列表; 如果请求结果为空或解析异常 则返回null
         * </p>
         *
         * @param   uwidList
         *      发送句子的uwid列表
         * @param   type
         *      句子所属栏目类型
         * @param   fid
         *      句子所属栏目类型对应文件夹id
         * @param   sortType
         *      句子所属栏目排序类型
         * @param   gtype 词典id
         *
         * @param   viewModel
         *      传给收藏列表查询
         */
        fun requestSentenceDataWithInfo(
            uwidList: List<String>,
            type: Int,
            fid: Int,
            sortType: String,
            gtype: String,
            viewModel: CollectionViewModel
        ): List<MultiItemEntity>? {
            // The uwid list is sent as one JSON array string under "qs", with the dictionary id
            // under "dtype".
            val result = WelderexAppRequestApi.stringRequest("cms.", "mgetdict.php?") { cdata ->
                cdata.put("dtype", gtype)
                cdata.put("qs", JSONArray(uwidList).toString())
            }

            if (result.isNullOrEmpty()) {
                return null
            }

            // Null is returned when the reply cannot be parsed or has no "details" object.
            val detailsData = try {
                val rootData = JSONObject(result)
                rootData.optJSONObject("details")
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            } ?: return null

            for (uwid in uwidList) {
                val dataStr = detailsData.optString(uwid)
                if (dataStr.length <= 0) continue
                val josnObj = runCatching { JSONObject(dataStr) }.getOrNull() ?: continue
                josnObj.optString("collectHead")
            }
            // The returned list comes from the local query; the response only decides whether null
            // is returned instead.
            return DBCollectionApi.getCollectionSentenceListBySortWithTitle(
                gtype, type, fid, sortType, viewModel, null
            )
        }

        /**
         * Makes blocking network calls, one after another, before it returns.
         */
        @WorkerThread
        fun syncAllCollectionData(
            syncTypes: IntArray? = null, immediate: Boolean = false,
        ): AppBaseRequestBean {
            WelderexLogApi.nLog("[scb] syncAllCollectionData() syncTypes=$syncTypes")
            val currentTime = System.currentTimeMillis()
            // Example: with lastSyncTime = 1,000,000 and currentTime = 1,060,000, the gap of
            // 60,000 is under 120,000, so code -17 is returned unless immediate is true.
            if (currentTime - lastSyncTime < SYNC_INTERVAL && !immediate) {
                return AppBaseRequestBean(-17, "生词本同步太频繁--中断操作")
            }

            // The time is stored before the login check, so an attempt while logged out still
            // starts a new throttle window.
            lastSyncTime = currentTime

            try {
                if (WelderexAppAccountApi.isLogin()) {
                    // Four separate rounds run in the order 1, 7, 5, 6. The type-6 round matches
                    // no branch in collectionDataSyncRequest, so its request has no "cdata". Its
                    // reply is still passed to the handler with type 6.
                    syncCollectionDataWithTypes(intArrayOf(1))
                    syncCollectionDataWithTypes(intArrayOf(7))
                    syncCollectionDataWithTypes(intArrayOf(5))
                    syncCollectionDataWithTypes(intArrayOf(6))
                    // Called once, after all rounds, whatever each round returned.
                    DBCollectionApi.favoriteDataChange(-1, -1)
                    // Code 1 is returned only after every round has finished, since the rounds run
                    // synchronously.
                    return AppBaseRequestBean(1, "同步任务已开始")
                } else {
                    WelderexLogApi.error(TAG, "无法启动同步：cid为空或未登录")
                    return AppBaseRequestBean(
                        -12,
                        AppBaseApplication.instance.getString(R.string.no_login)
                    )
                }
            } catch (e: Exception) {
                // An exception in any round skips the remaining rounds and the favoriteDataChange
                // call.
                WelderexLogApi.exception(TAG, e)
                return AppBaseRequestBean(-17, e.message ?: "同步任务启动失败")
            }
        }

        /**
         * Makes at most two requests: a second one only when the first reports true. The second
         * result is ignored, so there is never a third request.
         */
        internal fun syncCollectionDataWithTypes(syncTypes: IntArray) {
            val beginTime = System.currentTimeMillis()
            if (collectionDataSyncRequest(syncTypes)) {
                WelderexLogApi.info(TAG, "需要再次同步，执行第二次同步")
                collectionDataSyncRequest(syncTypes)
            }
            val spendTime = System.currentTimeMillis() - beginTime
            WelderexLogApi.iLog("[sync] syncTypes=${syncTypes.contentToString()} time=$spendTime")
        }

        /**
         * simpleName is nullable, so the tag may be null; lazy computes it once, on first use.
         */
        private val TAG by lazy { CollectionRequestApi::class.simpleName }
    }
}

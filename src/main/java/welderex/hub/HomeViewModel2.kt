/*
 * Runs worker-thread setup for home-screen lesson modules. downloadLessonResource2 fetches each
 * file named in a lesson index JSON unless the lesson's bundled dictionary already lists it or the
 * module database has it cached, saves new downloads, and caches a parsed data/data.json in
 * LessonJsonCache. initHomeModuleData2 seeds stored preferences, intro records and price records
 * from bundled asset JSON. The view-model instance holds no state; both functions live in the
 * companion and share only the log tag, and both log exceptions instead of throwing them.
 */
package welderex.hub

import welderex.hub.ModuleInfoHolder.ModuleInfoDao

import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi.eLog
import com.welderex.log.api.WelderexLogApi.exception
import com.welderex.log.api.WelderexLogApi.info
import com.welderex.log.api.WelderexLogApi.nLog
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * @desc 主页
 */
class HomeViewModel2 : BaseViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

    companion object {
        /**
         * The class's simple name, computed on first use and passed as the tag to info and
         * exception.
         */
        private val logTag by lazy {
            HomeViewModel2::class.java.simpleName
        }

        /**
         * Blocks on dictionary reads, database queries and network downloads, so it must not run
         * on the main thread. An empty dtype or empty index data is logged and nothing is fetched.
         */
        @WorkerThread
        fun downloadLessonResource2(dtype: String?, lessonId: String?, lessonIndexData: String?) {
            if (dtype.isNullOrEmpty() || lessonIndexData.isNullOrEmpty()) {
                eLog("downloadLessonResource() failed dtype=$dtype lessonIndexData=$lessonIndexData")
                return
            }
            try {
                nLog("downloadLessonResource() dtype=$dtype lessonIndexData=$lessonIndexData")
                // Parsed before any other work, so malformed index data goes straight to the outer
                // catch.
                val jsonObject = JSONObject(lessonIndexData)
                var lessonIndexInfo: HomeModuleInfo.HomeModuleLessonIndexInfo? = null
                // The lesson's own dictionary; if it holds an index.json, the files that index
                // lists are treated as already present and are never downloaded.
                val lexi = WelderexAppLexiconApi.getADict(lessonId + ".lesson")
                var lessonIndexFileData = (lexi?.searchByKey2("index.json") ?: "")
                if (lessonIndexFileData.isNotEmpty()) {
                    lessonIndexInfo = Gson().fromJson(
                        lessonIndexFileData, HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                    )
                    if (lessonIndexInfo != null && !lessonIndexInfo.file_list.isNullOrEmpty()) {
                        val pathMap: HashMap<String, String> = HashMap<String, String>()
                        // Keys are the relative file paths used for the skip test below; values
                        // prefix them with the bundled index's host, where a missing host counts
                        // as empty.
                        for (file in lessonIndexInfo.file_list!!) {
                            pathMap[file] = (lessonIndexInfo.host ?: "") + file
                        }
                        lessonIndexInfo.pathMap = pathMap
                    }

                }

                val fileList = jsonObject.optJSONArray("file_list")
                // optString yields an empty string when host is absent, so each URL is then just
                // the file path.
                val host = jsonObject.optString("host")

                if (fileList != null && fileList.length() > 0) {
                    var downloadData: ByteArray?
                    for (i in 0 until fileList.length()) {
                        val filePath = fileList.optString(i) ?: continue
                        val resUrl = (host ?: "") + filePath
                        // Example: if the bundled index lists img/a.png and file_list also names
                        // img/a.png, downloadData becomes an empty, non-null array, so neither the
                        // database nor the network is touched. Any other path is looked up in the
                        // database by dtype and full URL, and null there means not cached.
                        val containsKey = lessonIndexInfo?.pathMap?.containsKey(filePath) == true
                        downloadData = if (containsKey) {
                            kotlin.ByteArray(0)
                        } else {
                            ModuleInfoDao.queryResBlob(dtype, resUrl)
                        }
                        if (downloadData == null) {
                            // Only uncached files reach the network. A successful download is
                            // stored under the same dtype and URL, so a later call finds it
                            // through queryResBlob.
                            downloadData = WelderexAppRequestApi.downloadFileRequest(resUrl)
                            if (downloadData != null) {
                                AppModuleDb.saveProductRes(dtype, resUrl, null, downloadData)
                                info(
                                    logTag,
                                    "downloadLessonResource resUrl = $resUrl  downloadData = $downloadData"
                                )
                                // The data.json payload is decoded as UTF-8 and cached per dtype.
                                // If it fails to parse, the throw reaches the outer catch and the
                                // remaining files in the list are skipped.
                                if (resUrl.endsWith("data/data.json")) {
                                    val dataJson = JSONObject(String(downloadData, StandardCharsets.UTF_8))
                                    LessonJsonCache.put(dtype, dataJson)
                                }
                            }
                            if (downloadData == null) {
                                // A failed download is only logged; the loop continues with the
                                // next file.
                                eLog("checkLessonResource() dtype=$dtype failed downloadFileRequest resUrl=$resUrl result=false!")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception here ends the loop, so files after the failing one stay unfetched
                // until the next call.
                exception(logTag, e)
            }
        }

        //初始化首页模块配置信息
        @WorkerThread
        fun initHomeModuleData2() {
            // Start time for the elapsed milliseconds logged at the end, which covers the success
            // and failure paths alike.
            val currentTimeMillis = System.currentTimeMillis()
            // Both locals delegate to PreferenceDelegate3 with a key and an empty default, so
            // every read and assignment below goes through it.
            var cacheLessonStructData by PreferenceDelegate3(
                "data_home_struct_id", ""
            )
            var homeStructOrder by PreferenceDelegate3(
                "data_home_struct_order", ""
            )
            try {
                var homeStructInfo: JSONObject? = null
                var assetData: String? = null
                //初始化配置结构
                if (cacheLessonStructData.isNullOrEmpty()) {
                    assetData = FileUtil.readAssetText(
                        BaseApplication.instance, "json/home_structure.json"
                    )
                    if (assetData != null) {
                        try {
                            homeStructInfo = JSONObject(assetData)
                            if (cacheLessonStructData.isNullOrEmpty() && !homeStructInfo.isNull("lesson")) {
                                val jsonObject = homeStructInfo.optJSONObject("lesson")
                                cacheLessonStructData = jsonObject.toString()
                                info(logTag, "initHomeStructInfo() cacheLessonStructData = $cacheLessonStructData")
                            }
                            if (homeStructOrder.isNullOrEmpty() && !homeStructInfo.isNull("order")) {
                                val jsonArray = homeStructInfo.optJSONArray("order")
                                homeStructOrder = jsonArray.toString()
                                info(logTag, "initHomeStructInfo() homeStructOrder = $homeStructOrder")
                            }
                        } catch (e: Exception) {
                            eLog("initHomeModuleData() init struct failed!")
                            exception(logTag, e)
                        }
                    }
                }
                //初始化介绍信息
                if (ModuleInfoDao.queryGrantList().isEmpty()) {
                    // Reuses the structure or the asset text from the step above, and reads the
                    // asset again only when that step was skipped.
                    if (homeStructInfo == null) {
                        if (assetData == null) {
                            assetData = FileUtil.readAssetText(
                                BaseApplication.instance, "json/home_structure.json"
                            )
                        }
                        if (assetData != null) {
                            homeStructInfo = JSONObject(assetData)
                        }
                    }
                    if (homeStructInfo != null && !homeStructInfo.isNull("items")) {
                        val items = homeStructInfo.optJSONObject("items")
                        val infoMap = HashMap<String, String>()
                        val dTypeMap = HashMap<String, String>()
                        // Each key of items is a dtype. Its object is kept as JSON text in infoMap
                        // and its grant string in dTypeMap, where a missing grant gives an empty
                        // string. Both maps are saved in one call.
                        var iterator: Iterator<*> = items.keys()
                        var dType: String?
                        var intro: JSONObject?
                        var grant: String

                        while (iterator.hasNext()) {
                            dType = iterator.next() as String
                            intro = items.optJSONObject(dType)
                            if (intro != null) {
                                infoMap[dType] = intro.toString()
                                grant = intro.optString("grant")
                                dTypeMap[dType] = grant

                                // Only for this dtype, the intro's id names a lesson dictionary
                                // whose data/data.json is parsed into LessonJsonCache under the
                                // same dtype. If that entry is absent, nothing is cached.
                                if (dType == "5031") {
                                    val videoInfo = Gson().fromJson(
                                        intro.toString(), HomeModuleInfo.HomeModuleIntroInfo::class.java
                                    )

                                    var indexFileData: String? = null
                                    val lexi = WelderexAppLexiconApi.getADict(videoInfo?.id + ".lesson")
                                    val searchByKey = lexi?.searchByKeyForBuffer2("data/data.json")
                                    info(logTag, "videoInfo = $searchByKey")
                                    if (searchByKey != null) {
                                        indexFileData = String(searchByKey, StandardCharsets.UTF_8)
                                        LessonJsonCache.put(dType, JSONObject(indexFileData))
                                    }
                                }
                            }
                        }
                        ModuleInfoDao.saveIntroInfos(dTypeMap, infoMap)
                    }
                    //初始化价格数据
                    val priceSData = FileUtil.readAssetText(
                        BaseApplication.instance, "json/price_detail.json"
                    )
                    if (priceSData != null) {
                        homeStructInfo = JSONObject(priceSData)
                        if (!homeStructInfo.isNull("purchasable_items")) {
                            val items = homeStructInfo.optJSONObject("purchasable_items")
                            val infoMap = HashMap<String, String>()
                            val dTypeMap = HashMap<String, String>()
                            var iterator: Iterator<*> = items.keys()
                            var intro: JSONObject?
                            var grant: String
                            var dType: String

                            while (iterator.hasNext()) {
                                dType = iterator.next() as String
                                intro = items.optJSONObject(dType)
                                if (intro != null) {
                                    infoMap[dType] = intro.toString()
                                    // Unlike the intro step, the value kept per key is the item's
                                    // dtype field, so dTypeMap maps each purchasable item key to
                                    // its dtype.
                                    grant = intro.optString("dtype")
                                    dTypeMap[dType] = grant
                                }
                            }
                            ModuleInfoDao.savePriceInfos(dTypeMap, infoMap)
                        }
                        // When present, the md5 value is stored through PrefDelegate under the
                        // fixed key shown.
                        if (!homeStructInfo.isNull("md5")) {
                            PrefDelegate.Preferences.putValue(
                                "090",
                                homeStructInfo.optString("md5")
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure in this block skips the steps after it. For example, intro records
                // saved before a price parse error stay saved while the prices do not.
                eLog("initHomeModuleData() init intro or price failed!")
                exception(logTag, e)
            }

            nLog("initHomeModuleData() time=" + (System.currentTimeMillis() - currentTimeMillis))
        }
    }

}

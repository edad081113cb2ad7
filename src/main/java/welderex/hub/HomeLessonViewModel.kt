/*
 * Loads the micro-lesson list for a home module and serves the lesson web page's resources from
 * layered sources. initLessonData fills lexiconDict, dtypeId, lessonIndexInfo and
 * buildInLessonIndexInfo, and handleLessonUrlRequest reads those fields, so it must run after
 * initLessonData or every lookup finds nothing. getWebResource tries the built-in dict (when the
 * built-in index still lists the same file), then the database blob cache, then a download, and
 * finally the dict by path alone. loadLessonContents gets the lesson JSON through
 * getLessonIndexJson, filters and marks items, and posts the list and a progress map to LiveData;
 * updateProgress reposts progress only.
 */
package welderex.hub

import android.graphics.Typeface

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonInfo

import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.HashMap

import org.json.JSONObject

class HomeLessonViewModel : BaseViewModel() {

    companion object {

        @JvmStatic
        fun loadLessonContents(vm: HomeLessonViewModel, dtypeId: String?, id: String?) {
            val dataJson = vm.getLessonIndexJson(dtypeId, id, null)
            WelderexLogApi.info(
                TAG, "getHomeIdiomInfoByJson() dataJson=$dataJson"
            )
            // getLessonIndexJson returns "" when no resource was found, which leads here to a null
            // info and an empty list; malformed JSON makes Gson throw out of this method.
            val info: VideoMicrolessonInfo? = if (!dataJson.isNullOrEmpty()) {
                val type = vm.getGson().fromJson<VideoMicrolessonInfo>(
                    dataJson, object : TypeToken<VideoMicrolessonInfo>() {}.type
                )
                type
            } else {
                null
            }
            vm.microlessonInfo = info
            val moduleInfo =
                ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(info?.dtype, vm.getGson())
            val data: MutableList<VideoMicrolessonContentInfo> = mutableListOf()
            val progressMap: HashMap<String?, Boolean?> = hashMapOf()
            vm.microlessonInfo?.content?.let {
                var i = 0
                while (i < it.size) {
                    WelderexLogApi.info(
                        TAG, "display_time = ${it[i].display_time}  ts = ${WelderexAppEnvApi.getTs().toLong()}"
                    )
                    // Items without a display time, or whose display time has passed, are shown
                    if (!it[i].id.isNullOrEmpty() && (it[i].display_time == null || it[i].display_time!! <= WelderexAppEnvApi.getTs().toLong())) {
                        // Only kept items get a progress entry, keyed by item id, so a repeated id
                        // overwrites the earlier entry.
                        progressMap[it[i].id] =
                            LearningRecordDb.hasLearningInfo(vm.microlessonInfo?.dtype, it[i].id)
                        data.add(it[i])
                    }
                    i++
                }
            }
            // Indices count only the kept items, so free positions refer to the filtered list:
            // with items A (not yet displayed), B and C, a free entry "0" marks B.
            for (i in data.indices) {
                val isFree =
                    moduleInfo != null && moduleInfo.free?.contains(i.toString()) == true
                // isFree is only ever set to true here, so an item that is not free keeps whatever
                // value it was parsed with.
                if (isFree) {
                    data[i].isFree = true
                }
            }
            vm.lessonContents.postValue(data)
            vm.progressMap.postValue(progressMap)
        }

        /**
         * path is the short key; fullPath is the original file_list entry. With file_list entry
         * "v3/data/data.json", path "data/data.json" maps to that fullPath, and the built-in map
         * only contains it if the built-in index lists the identical entry, meaning the file is
         * unchanged.
         */
        @JvmStatic
        fun getWebResource(
            dtypeId: String?, dict: LexiconDict?,
            lessonIndexInfo: HomeModuleInfo.HomeModuleLessonIndexInfo?,
            buildInLessonIndexInfo: HomeModuleInfo.HomeModuleLessonIndexInfo?,
            path: String?,
        ): ByteArray? {
            var byteArray: ByteArray? = null
            WelderexLogApi.info(
                TAG, "path = $path"
            )
            //下载素材
            if (lessonIndexInfo != null && lessonIndexInfo.pathMap != null) {
                val fullPath = lessonIndexInfo.pathMap!![path]
                if (!fullPath.isNullOrEmpty()) {
                    //没更新的内容使用本地内置词库，没必要多一次网络访问
                    if (buildInLessonIndexInfo?.pathMap?.containsKey(fullPath) == true) {
                        // The dict is searched by the short path, not by fullPath.
                        byteArray = dict?.searchByKeyForBuffer(path)
                        // A data.json found here is parsed and stored in LessonJsonCache; content
                        // that is not a JSON object makes JSONObject throw out of this method.
                        if (path != null && path.endsWith("data/data.json")) {
                            byteArray?.let {
                                LessonJsonCache.saveDataJson(dtypeId, JSONObject(String(it)))
                            }
                        }
                        WelderexLogApi.info(
                            TAG, "getWebResource() path=$path localdict data has value=${byteArray != null}"
                        )
                    }
                    //本地词库内置内容未是最新内容，数据库缓存中判断
                    if (byteArray == null) {
                        // The cache key and the download URL are both host plus fullPath, with a
                        // null host treated as "".
                        byteArray = ModuleInfoHolder.ModuleInfoDao.queryResBlob(
                            dtypeId, lessonIndexInfo.host.orEmpty() + fullPath
                        )
                        WelderexLogApi.info(
                            TAG, "getWebResource() path=$path dbCache data has value=${byteArray != null}"
                        )
                        //数据库缓存更新内容，重新下载
                        if (byteArray == null) {
                            byteArray = WelderexAppRequestApi.downloadFileRequest(
                                lessonIndexInfo.host.orEmpty() + fullPath
                            )
                            // data.json is saved to LessonJsonCache only when it came from the
                            // built-in dict or a download, not when it came from the database
                            // cache.
                            if (path != null && path.endsWith("data/data.json")) {
                                byteArray?.let {
                                    LessonJsonCache.saveDataJson(dtypeId, JSONObject(String(it)))
                                }
                            }
                            WelderexLogApi.info(
                                TAG,
                                "getWebResource() path=$path download data has value=${byteArray != null}"
                            )
                        }
                    }
                }
            }
            //直接从词库获取
            if (byteArray == null) {
                // Also reached when the index has no pathMap or lacks the path, and after a failed
                // built-in lookup, in which case the same dict query repeats.
                byteArray = dict?.searchByKeyForBuffer(path)
                WelderexLogApi.info(
                    TAG,
                    "getWebResource() lessonIndexInfo=null path=$path localdict data has value=${byteArray != null}"
                )
            }
            return byteArray
        }
    }

    /**
     * Set by initLessonData and read by handleLessonUrlRequest as the sources for getWebResource.
     */
    var lexiconDict: LexiconDict? = null
    var dtypeId: String? = null
    var lessonIndexInfo: HomeModuleInfo.HomeModuleLessonIndexInfo? = null
    var buildInLessonIndexInfo: HomeModuleInfo.HomeModuleLessonIndexInfo? = null
    var typeface: Typeface? = null
    var microlessonInfo: VideoMicrolessonInfo? = null
    val lessonContents = MutableLiveData<List<VideoMicrolessonContentInfo>>()
    val progressMap = MutableLiveData<HashMap<String?, Boolean?>>()

    /**
     * Builds the same two indexes as initLessonData but keeps them in locals, so the view model's
     * fields are left unchanged.
     */
    @WorkerThread
    fun getLessonIndexJson(dtypeId: String?, id: String?, path: String?): String? {
        val startTime: Long = System.currentTimeMillis()
        return if (dtypeId.isNullOrEmpty() || id.isNullOrEmpty()) {
            WelderexLogApi.eLog("getLessonIndexJson() failed dtype=$dtypeId id=$id")
            null
        } else {
            val dict = WelderexAppLexiconApi.getADict(id + ".lesson")
            // Read under the key data_home_lesson_resource_list_<dtypeId>, with the dict's
            // built-in index.json text passed as the second argument.
            val lessonIndexData: String? by PreferenceDelegate(
                String.format("data_home_lesson_resource_list_%s", dtypeId),
                dict?.searchByKey2("index.json").orEmpty()
            )
            var indexData: HomeModuleInfo.HomeModuleLessonIndexInfo? = null
            if (!lessonIndexData.isNullOrEmpty()) {
                indexData = getGson().fromJson(
                    lessonIndexData,
                    HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                )
                indexData?.run {
                    if (file_list != null && file_list!!.isNotEmpty()) {
                        val pathMap = HashMap<String, String>()
                        file_list!!.forEach {
                            // Drops everything up to the first "/": "v3/data/data.json" becomes
                            // "data/data.json", and an entry with no "/" keeps its whole name
                            // because indexOf gives -1.
                            val fileName = it.substring(it.indexOf("/") + 1)
                            pathMap[fileName] = it
                        }
                        // With a null or empty file_list, pathMap stays as parsed and
                        // getWebResource goes straight to the dict lookup.
                        this.pathMap = pathMap
                    }
                }
            }
            val buildInLessonIndexData = dict?.searchByKey2("index.json")
            var buildInIndexData: HomeModuleInfo.HomeModuleLessonIndexInfo? = null
            if (!buildInLessonIndexData.isNullOrEmpty()) {
                buildInIndexData = getGson().fromJson(
                    buildInLessonIndexData, HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                )
                buildInIndexData?.run {
                    if (file_list != null && file_list!!.isNotEmpty()) {
                        val pathMap = HashMap<String, String>()
                        file_list!!.forEach {
                            // Keyed by the full entry so getWebResource can test whether the
                            // downloaded index's fullPath is also built in.
                            pathMap[it] = it
                        }
                        this.pathMap = pathMap
                    }
                }
            }
            WelderexLogApi.nLog(
                "getLessonIndexJson() finish time=${System.currentTimeMillis() - startTime} dtypeId=$dtypeId id=$id"
            )
            // With no path given, the lesson file is "<dtypeId>.json", for example dtypeId "poem"
            // reads "poem.json".
            val webResource = getWebResource(
                dtypeId, dict, indexData, buildInIndexData,
                path ?: (dtypeId + ".json")
            )
            // A missing resource becomes an empty string rather than null.
            String(webResource ?: ByteArray(0))
        }
    }

    /**
     * Returns without posting when dtypeId or data is null; otherwise posts a new map so observers
     * receive a fresh instance.
     */
    fun updateProgress(dtypeId: String?, data: List<VideoMicrolessonContentInfo>?) {
        if (dtypeId == null) {
            return
        }
        if (data == null) {
            return
        }
        HashMap<String?, Boolean?>().also { progressMap ->
            data.forEach {
                progressMap[it.id] = LearningRecordDb.hasLearningInfo(
                    dtypeId, it.id
                )
            }
        }.apply {
            progressMap.postValue(this)
        }
    }

    /**
     * Returns a stream in every case: an empty one for an empty URL, a thrown exception, or a
     * resource that could not be found.
     */
    fun handleLessonUrlRequest(url: String?, bData: JSONObject?): InputStream? {
        var stream: InputStream? = null
        WelderexLogApi.info(
            TAG, "handlerLessonUrlRequest url: $url"
        )
        if (url.isNullOrEmpty()) {
            return ByteArrayInputStream(ByteArray(0))
        }
        try {
            val path = url.replace("https://localhost/", "")
            when {
                // Branch order matters: ".html" is matched with contains, so "page.html?x=1" lands
                // here, and only this branch strips the query.
                path.contains(".html") -> {
                    val path2 = if (path.contains("?")) {
                        path.substring(0, path.indexOf("?"))
                    } else {
                        path
                    }
                    val webResource = getWebResource(
                        dtypeId, lexiconDict, lessonIndexInfo, buildInLessonIndexInfo, path2
                    )
                    if (webResource != null) {
                        var finalString: String? = null
                        // Without bData the page is served as stored; with bData it is filled by
                        // fillLessonHtml, and a null result leaves the stream null, giving an
                        // empty stream at the end.
                        if (bData == null) {
                            stream = ByteArrayInputStream(webResource)
                        } else {
                            ServerConfigHelper.updateHelper.fillLessonHtml(webResource, bData)?.run {
                                finalString = this
                            }
                            if (finalString != null) {
                                stream = ByteArrayInputStream(finalString!!.toByteArray())
                            }
                        }
                    }
                }

                // The extension test is case-sensitive, and an empty array counts as missing just
                // like null.
                path.endsWith(".ttf") || path.endsWith(".otf") -> {
                    val webResource = getWebResource(
                        dtypeId, lexiconDict, lessonIndexInfo, buildInLessonIndexInfo, path
                    )
                    if (webResource != null && webResource.isNotEmpty()) {
                        stream = ByteArrayInputStream(webResource)
                    } else {
                        // Fall back to the fonts bundled in the app assets
                        stream = path.let {
                            // Keeps the part after the last "/" and lowercases it, so
                            // "fonts/Kai.ttf" opens asset "font_ch/kai.ttf"; a missing asset
                            // throws and is caught below.
                            var andou = it
                            val index = andou.lastIndexOf("/")
                            andou = andou.substring(index + 1)
                            WelderexLogApi.info(TAG, "fontName = $andou")
                            val inputStream: InputStream =
                                BaseApplication.getInstance().resources.assets.open("font_ch/${andou.lowercase()}")
                            inputStream
                        }
                    }
                }

                // Matches any path containing "list.js", not only ones ending with it.
                path.contains("list.js") -> {
                    val webResource = getWebResource(
                        dtypeId, lexiconDict, lessonIndexInfo, buildInLessonIndexInfo, path
                    )
                    if (webResource != null) {
                        stream = ByteArrayInputStream(webResource)
                    }
                }

                path.contains("media.example") && path.endsWith(".mp3") -> {
                    // Fetched directly with downloadFileRequest, bypassing the dict, the indexes
                    // and the database cache.
                    val webResource = WelderexAppRequestApi.downloadFileRequest(path)
                    if (webResource != null) {
                        stream = ByteArrayInputStream(webResource)
                    }
                }

                else -> {
                    val webResource = getWebResource(
                        dtypeId, lexiconDict, lessonIndexInfo, buildInLessonIndexInfo, path
                    )
                    if (webResource != null) {
                        stream = ByteArrayInputStream(webResource)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including a bad data.json in getWebResource or a missing font asset, is
            // turned into an empty stream.
            stream = ByteArrayInputStream(ByteArray(0))
        }
        if (stream == null) {
            stream = ByteArrayInputStream(ByteArray(0))
        }
        return stream
    }

    /**
     * Invalid dtypeId or id leaves every field as set by an earlier call.
     */
    fun initLessonData(
        dtypeId: String?, id: String?
    ) {
        val startTime: Long = System.currentTimeMillis()
        if (dtypeId.isNullOrEmpty() || id.isNullOrEmpty()) {
            WelderexLogApi.eLog("initLessonData() failed dtype=$dtypeId id=$id")
        } else {
            lexiconDict = WelderexAppLexiconApi.getADict(id + ".lesson")
            this.dtypeId = dtypeId
            val lessonIndexData: String? by PreferenceDelegate(
                String.format("data_home_lesson_resource_list_%s", dtypeId),
                lexiconDict?.searchByKey2("index.json").orEmpty()
            )
            if (!lessonIndexData.isNullOrEmpty()) {
                val indexData = getGson().fromJson(
                    lessonIndexData,
                    HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                )
                // lessonIndexInfo is assigned only when index data exists; otherwise it keeps the
                // value from any earlier call, and the same holds for buildInLessonIndexInfo
                // below.
                lessonIndexInfo = indexData
                indexData?.run {
                    if (file_list != null && file_list!!.isNotEmpty()) {
                        val pathMap = HashMap<String, String>()
                        file_list!!.forEach {
                            val fileName = it.substring(it.indexOf("/") + 1)
                            pathMap[fileName] = it
                        }
                        this.pathMap = pathMap
                    }
                }
            }
            val buildInLessonIndexData = lexiconDict?.searchByKey2("index.json")
            if (!buildInLessonIndexData.isNullOrEmpty()) {
                val buildInIndexData = getGson().fromJson(
                    buildInLessonIndexData, HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                )
                buildInLessonIndexInfo = buildInIndexData
                buildInIndexData?.run {
                    if (file_list != null && file_list!!.isNotEmpty()) {
                        val pathMap = HashMap<String, String>()
                        file_list!!.forEach {
                            pathMap[it] = it
                        }
                        this.pathMap = pathMap
                    }
                }
            }
            WelderexLogApi.nLog(
                "initLessonData() finish time=${System.currentTimeMillis() - startTime} dtypeId=$dtypeId id=$id lessonIndexInfo=$lessonIndexInfo buildInLessonIndexData=$buildInLessonIndexData"
            )
        }
    }

    /**
     * Does nothing beyond the base cleanup; the fields keep their values.
     */
    public override fun onCleared() {
        super.onCleared()
    }
}

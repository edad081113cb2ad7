package welderex.hub

import welderex.hub.HistoryStore.HistorySyncer
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.UrlQuerySanitizer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HotWordBean
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/**
 * Mixes mutable fields, which the request handlers read and rewrite on whatever thread calls them,
 * with LiveData that screens observe. Background work uses viewModelScope, so it is cancelled when
 * the ViewModel is cleared.
 */
class WordSearchViewModel2 : BaseViewModel() {
    /**
     * Cached index page that getDictPageStream serves for `index.html` requests. It is set to null
     * when a request asks for a word different from searchWord, so later index requests fall
     * through to the other branches.
     */
    var indexHtml: String? = null
    /**
     * Word injected into the chaju, statistic and fulu pages and sent with chaju statistic
     * requests. A null value reaches those calls as the text "null" through toString().
     */
    var searchWord: String? = null
    /**
     * With pageEnd, forwarded unchanged to HtmlInjector.initWordPageHtmlData when the chaju and
     * statistic pages are built.
     */
    var pageStart: Int = 0
    var pageEnd: Int = 0
    var lastWord: String? = null
    var lastUrl: String? = null
    var recentWords: List<String>? = null

    /**
     * Backed by JsonObjDelegate under the given key. Its second argument is the text of the asset
     * `json/book_list.json`, or an empty string when the asset cannot be read.
     */
    private val bookSortData: Any by JsonObjDelegate("word_detail_book_list_sort_data",
        FileUtil.readAssetText(BaseApplication.getApp(), "json/book_list.json") ?: "")
    val searchWordLiveData = MutableLiveData<String>()
    val suggestionsLiveData = MutableLiveData<List<String>>()
    val bookListLiveData = MutableLiveData<List<String>>()
    val gtypeLiveData = MutableLiveData(0)
    internal val cacheMap = mutableMapOf<String, Any>()

    /** 词页加载状态（内容为 3 时隐藏页面内容） */
    val dataLoadStatus = MutableLiveData<Event<Int>>()

    /** 引导层是否显示 */
    val guideStatus = MutableLiveData(false)

    /** 词页样式（1 为深色工具栏图标） */
    val detailPageStyle = MutableLiveData(0)

    /** 翻页模式下当前词条的前一个、后一个词条（没有时为 null） */
    @JvmField var preWord: String? = null
    @JvmField var nextWord: String? = null

    /** 词页左右滑动用的查词历史（最近 200 条，从旧到新，当前词在最后） */
    val uwidHistory = MutableLiveData<List<String>>()

    /** 在 IO 线程读出最近的查词历史，倒序后把 uwid 移到最后（只出现一次），再 post 到 uwidHistory */
    fun initUwidHistory(uwid: String) {
        // Runs on the IO dispatcher because HistoryRecords is read here. It fetches at most 200
        // uwids starting at offset 0 for the current gtype.
        viewModelScope.launch(Dispatchers.IO) {
            val history = HistoryRecords.getRecentUwids(0, 200, gtype.toString())
            // Example: a fetched list of [c, b, a] with uwid b becomes [a, b, c] after reverse,
            // [a, c] after remove, and [a, c, b] after add. The current word therefore ends up
            // last. If uwid was never in the list, it is simply appended.
            history.reverse()
            history.remove(uwid)
            history.add(uwid)
            // postValue is used because this runs off the main thread; observers receive the list
            // on the main thread.
            uwidHistory.postValue(history)
        }
    }

    /** 词页当前显示的子词 uwid（由页面桥接线程 post） */
    val currentWordUwid = MutableLiveData<String>()

    /** 词页设置变更后，按当前子词重新加载词页 */
    fun loadCachedWordData() {
        // Does nothing when no sub-word uwid has been posted yet or the uwid is empty.
        val uwid = currentWordUwid.value
        if (uwid.isNullOrEmpty()) return
        // Wraps the uwid in a new Event, so the same uwid posted twice still triggers a reload.
        switchWordpage.postValue(Event(uwid))
    }

    /**
     * Builds {"state":1,"msg":"","data":{uwid: object}} from the given uwids. For each uwid it
     * takes the first non-empty source in the order `.dict`, `.example`, `.bianxi`. Null or empty
     * uwids are skipped, and uwids with no data get no entry. If any source text is not valid
     * JSON, the exception is logged and the loop stops. "data" is then never added, so the result
     * holds only state and msg.
     */
    fun assembleSuggDetailJson(uWIDs: ArrayList<String>): String {
        WelderexLogApi.info(TAG, "assembleSuggDetailJson() uwids = $uWIDs")
        val result = JSONObject()
        try {
            result.put("state", 1)
            result.put("msg", "")

            val data = JSONObject()
            for (uwid in uWIDs) {
                if (!uwid.isNullOrEmpty()) {
                    // The elvis operator turns a missing entry into an empty string, so the check
                    // below sends it on to the `.example` fallback.
                    val json = getCikuDataByUwid(uwid, ".dict", "17204") ?: ""
                    if (!json.isNullOrEmpty()) {
                        val jsonObject = JSONObject(json)
                        WelderexLogApi.info(TAG, "uwid = $uwid json = $jsonObject")

                        data.put(uwid, jsonObject)
                        // Skips the `.example` and `.bianxi` lookups once the `.dict` entry has
                        // been found.
                        continue
                    }
                    var cikuStr = getCikuDataByUwid(uwid, ".example", "17204")
                    if (!cikuStr.isNullOrEmpty()) {
                        data.put(uwid, JSONObject(cikuStr))
                        continue
                    }
                    cikuStr = getCikuDataByUwid(uwid, ".bianxi", "17204")
                    if (!cikuStr.isNullOrEmpty()) {
                        data.put(uwid, JSONObject(cikuStr))
                    }
                }
            }
            // Added only after every uwid has been processed.
            result.put("data", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return result.toString()
    }

    val countLiveData = MutableLiveData(0)
    val isLoadingLiveData = MutableLiveData(true)
    val isNetworkLiveData = MutableLiveData(true)
    val isSuccessLiveData = MutableLiveData(true)
    val isEmptyLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<Event<Int>>()
    val isRefreshingLiveData = MutableLiveData(false)
    val isVisibleLiveData = MutableLiveData(false)
    val isEnabledLiveData = MutableLiveData(false)
    val isCachedLiveData = MutableLiveData(false)
    val messageLiveData = MutableLiveData<Event<String>>()
    val pageLiveData = MutableLiveData<Event<Int>>()

    // ---- pad 词条页（WordPagePadFragment / MainPadActivity 共享的界面状态）----

    /** 当前词条是否已收藏 */
    val wordCollectState = MutableLiveData<Boolean>()

    /** 前一页 / 后一页按钮是否可用 */
    val enablePrevious = MutableLiveData<Boolean>()
    val enableNext = MutableLiveData<Boolean>()

    /** 需要打开购买窗口（内容为购买类型） */
    val purchaseStatusEvent = MutableLiveData<Event<Int>>()

    /** 自动搜索按钮、前后页按钮、纠错按钮是否显示 */
    val autoSearchButtonShown = MutableLiveData<Boolean>()
    val pageSwitchButtonShown = MutableLiveData<Boolean>()
    val showCorrectionButton = MutableLiveData<Boolean>()

    /** true 时禁止左右滑动切换词条 */
    val disableViewPagerInput = MutableLiveData<Boolean>()

    /** 请求切换到另一个词条（内容为 uwid） */
    val switchWordpage = MutableLiveData<Event<String>>()

    /** 最近选择的词典主题序号 */
    val latestDictThemeIndex = MutableLiveData<Int>()

    // ---- 词条页（WordPageFragment，activity 范围共享）----

    /** 词条页事件（103 = 网络错误），与 errorLiveData 相同 */
    val eventState: MutableLiveData<Event<Int>> get() = errorLiveData

    /** 请求打开另一个词条（pad 主页通过它切换词条） */
    val openWordEvent = MutableLiveData<Event<String>>()

    /** 词条页内搜索文字的开关状态：1 打开，0 关闭 */
    val searchState = MutableLiveData<Int>()

    /** 当前显示的词条数据（json）与 uwid；加载新词条前清空 */
    var wordData: String? = null
    var currentUwid: String? = null

    /** 页面定位（onUrlRelocate 传来的左右索引），每个新词条从 0 开始 */
    var leftIndex: Int = 0
    var rightIndex: Int = 0

    /** 各词条的附加信息（auto_uwid、gtype 等），按 uwid 保存 */
    val wordExtraInfoMap: MutableMap<String, cn.telleto.android.digitize.pojo.WordExtraInfo> = mutableMapOf()

    /**
     * Read and parsed once, on first access. Each element of the JSON array is taken with
     * optString. An unreadable asset, empty text or a parse error gives an empty set, and then
     * every uwid counts as limited.
     */
    private val freeWordUwids: Set<String> by lazy {
        try {
            val json = FileUtil.readAssetText(BaseApplication.getApp(), "json/freeword.json")
            if (json.isNullOrEmpty()) emptySet() else {
                val array = JSONArray(json)
                (0 until array.length()).map { array.optString(it) }.toSet()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            emptySet()
        }
    }

    /**
     * true when uwid is not one of the always-free words (assets json/freeword.json), i.e. the
     * daily free-query limit applies to it.
     */
    fun getFreeWordUwid(activity: cn.telleto.android.digitize.module.base.BaseActivity?, uwid: String?): Boolean =
        uwid.isNullOrEmpty() || uwid !in freeWordUwids

    /** 记入查询历史（table_history） */
    fun addQueryHistory(uwid: String?) = saveHistoryWord(uwid)

    /** WebView 请求拦截：同 [getDictPageStream] */
    fun interceptRequest(url: String?, onChajuRequest: ((String) -> Unit)? = null, onHtmlRequest: ((String) -> Unit)? = null): InputStream? =
        getDictPageStream(url, onChajuRequest, onHtmlRequest)

    val isFirstLoadLiveData = MutableLiveData(true)
    val isDoneLiveData = MutableLiveData(false)

    /**
     * Branches are tested in order and the first match wins. A remote `.mp3` is therefore caught
     * by the http branch before the local-audio branch. The result is null for a null or empty
     * url, and null when the chaju or statistic page is requested without a network. Every other
     * outcome, including lookup failures and exceptions, gives a stream, which is empty when
     * nothing was found.
     */
    fun getDictPageStream(url: String?, onChajuRequest: ((String) -> Unit)? = null, onHtmlRequest: ((String) -> Unit)? = null): InputStream? {
        var resultData: ByteArray? = null
        var resultStream: InputStream? = null
        // 1 = answer the request, -17 = no network
        var errorFlag = 1
        WelderexLogApi.info(TAG, "url: $url")
        if (url.isNullOrEmpty()) {
            return null
        }
        try {
            // Only the localhost prefix is removed. Remote URLs keep their scheme, which the
            // `startsWith("http")` checks below depend on.
            val testUrl = url.replace("https://localhost/", "")
            // When indexHtml is null or empty, this branch does nothing. The request then
            // continues to the path checks below and normally ends in the final `.ui_resources`
            // lookup.
            if (testUrl.contains("index.html")) {
                if (!indexHtml.isNullOrEmpty()) {
                    var requestSearchWord: String? = null
                    // Takes the first query parameter whose name contains "q". Example:
                    // `index.html?q=pear` gives requestSearchWord "pear".
                    if (testUrl.contains("q")) {
                        val sanitizer = UrlQuerySanitizer(testUrl)
                        for (pair in sanitizer.parameterList) {
                            if (pair.mParameter.contains("q")) {
                                requestSearchWord = pair.mValue
                                break
                            }
                        }
                    }
                    // The page is captured before indexHtml may be cleared, so the current request
                    // still gets it. Example: with searchWord "apple" and a request for q=pear,
                    // searchWord becomes "pear" and indexHtml is cleared. onChajuRequest then
                    // receives "pear", and the cached "apple" page is returned.
                    val cachedHtml = indexHtml
                    // No switch happens when either word is empty or the two are equal, so the
                    // first load keeps its cache.
                    if (!requestSearchWord.isNullOrEmpty() && !searchWord.isNullOrEmpty() && requestSearchWord != searchWord) {
                        searchWord = requestSearchWord
                        indexHtml = null
                        onChajuRequest?.invoke(requestSearchWord)
                    }
                    resultData = cachedHtml?.toByteArray() // 使用缓存
                    // Returns early, so the empty-stream fallback and errorFlag handling at the
                    // end are skipped for this path.
                    return ByteArrayInputStream(resultData!!)
                }
            }
            if (testUrl.endsWith("lanmu/chaju/chaju.html")) {
                WelderexLogApi.info(TAG, "CHAJU_HTML:请求$searchWord")
                // Without a network the flag becomes -17, and the method returns null instead of
                // an empty page.
                if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApp())) {
                    errorFlag = -17
                } else {
                    // The template comes from the gtype dictionary's `.ui_resources`. It is filled
                    // with the current word and page range, and a null result from HtmlInjector
                    // leaves the stream null.
                    resultData = FontManager.getDictionaryFromInstance(FontManager.getInstance(), gtype.toString(), ".ui_resources")?.getFileData("lanmu/chaju/chaju.html")
                    resultStream = if (resultData != null) {
                        val html = HtmlInjector.initWordPageHtmlData(resultData, searchWord.toString(), pageStart, pageEnd)
                        if (html != null) html.toByteArray().inputStream() else null
                    } else {
                        null
                    }
                }
            } else if (testUrl.contains("lanmu/statistic/statistic.html")) {
                if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApp())) {
                    errorFlag = -17
                } else {
                    resultData = FontManager.getDictionaryFromInstance(FontManager.getInstance(), gtype.toString(), ".ui_resources")?.getFileData("lanmu/statistic/statistic.html")
                    resultStream = if (resultData != null) {
                        val html = HtmlInjector.initWordPageHtmlData(resultData, searchWord.toString(), pageStart, pageEnd)
                        if (html != null) html.toByteArray().inputStream() else null
                    } else {
                        null
                    }
                }
            } else if (testUrl.endsWith(".mp3") && testUrl.startsWith("http")) {
                // The cache file is named only by the last path segment. Example: `http…/a/x.mp3`
                // is stored as `audio/x.mp3` and served from disk on later requests.
                val fileName = testUrl.substring(testUrl.lastIndexOf("/") + 1)
                val filePath = FileUtil.getFilePath(BaseApplication.getApp(), "audio/") + fileName
                if (FileUtil.fileExists(filePath)) {
                    resultStream = FileInputStream(filePath)
                } else {
                    // When the download returns null, nothing is written and the stream stays
                    // null, so an empty stream is returned.
                    resultData = NetworkApiRepo.downloadBytes(testUrl)
                    if (resultData != null) {
                        FileUtil.writeBytes(filePath, resultData)
                        resultStream = ByteArrayInputStream(resultData)
                    }
                }
            } else if ((testUrl.endsWith(".png") || testUrl.endsWith(".webp")) && testUrl.startsWith("http")) {
                // Same download-once pattern as the audio branch, stored under `image/`.
                val fileName = testUrl.substring(testUrl.lastIndexOf("/") + 1)
                val filePath = FileUtil.getFilePath(BaseApplication.getApp(), "image/") + fileName
                if (FileUtil.fileExists(filePath)) {
                    resultStream = FileInputStream(filePath)
                } else {
                    resultData = NetworkApiRepo.downloadBytes(testUrl)
                    if (resultData != null) {
                        FileUtil.writeBytes(filePath, resultData)
                        resultStream = ByteArrayInputStream(resultData)
                    }
                }
            } else if (testUrl.contains("favicon.ico")) {
                val favicon = ByteArray(0)
                resultStream = ByteArrayInputStream(favicon)
            } else if (testUrl.endsWith(".mp3") || testUrl.endsWith(".wav")) {
                // Non-http audio is read as an absolute local path. Example: `data/x.wav` is
                // opened as `/data/x.wav`.
                resultStream = FileUtil.openInputStream(File.separator + testUrl)
            } else if (testUrl.contains("getclickword.php?")) {
                val uri = Uri.parse(testUrl)
                val uwid = uri.getQueryParameter("uwid")
                val prev = uri.getQueryParameter("prev")
                val nextQueryParameter = uri.getQueryParameter("next")
                val dtypeQueryParameter = uri.getQueryParameter("dtype")

                // A missing or empty dtype parameter falls back to the current gtype.
                val dtype = if (dtypeQueryParameter.isNullOrEmpty()) {
                    gtype.toString()
                } else {
                    dtypeQueryParameter
                }
                resultData = NetworkApiRepo.getClickWord(dtype, uwid, prev, nextQueryParameter)
                resultStream = ByteArrayInputStream(resultData)
            } else if (testUrl.contains("getchajustatistic.php?")){
                var type: String? = null
                val cids = ArrayList<String>()
                // Query parameters are parsed only when the URL contains "type". Every `qs[]`
                // value is collected. Example: `type=1&qs[]=a&qs[]=b` sends type "1" and "a,b".
                // Without a type parameter, the text "null" is sent.
                if (testUrl.contains("type")) {
                    val sanitizer = UrlQuerySanitizer(testUrl)
                    for (pair in sanitizer.parameterList) {
                        when (pair.mParameter) {
                            "type" -> type = pair.mValue
                            "qs[]" -> cids.add(pair.mValue)
                        }
                    }
                }
                resultData = NetworkApiRepo.requestChajuStatistic(gtype.toString(), type.toString(), searchWord.toString(), cids.joinToString(","))
                if (resultData != null) {
                    WelderexLogApi.info(TAG,"ChajuDatas:" + resultData.decodeToString())
                    resultStream = ByteArrayInputStream(resultData)
                }
            } else if (testUrl.endsWith(".ttf") || testUrl.endsWith(".otf")) {
                val fontResName = testUrl.substring(testUrl.lastIndexOf("/") + 1)
                // Looks the font up as a lowercased file name under assets `font/`. A missing
                // asset throws, which is caught and answered with an empty stream.
                resultStream = BaseApplication.getApp().resources.assets.open("font/${fontResName.lowercase()}")
            } else if (testUrl.contains("dictpage/")) {
                // The per-user cache keeps the page as text (ISO-8859-1, one char per byte).
                resultData = KeyValueStore.getCurrentUserValue(gtype.toString(), testUrl)?.toByteArray(Charsets.ISO_8859_1)
                // On a cache miss, the path after the "gtype/" segment is looked up in
                // `.ui_resources`. Example: gtype 5 and `dictpage/5/a.html` give `a.html`.
                if (resultData == null) {
                    val subPattern = gtype.toString() + File.separator
                    val subUrl = testUrl.substring(testUrl.indexOf(subPattern) + subPattern.length)
                    resultData = FontManager.getDictionaryFromInstance(FontManager.getInstance(), gtype.toString(), ".ui_resources")?.getFileData(subUrl)
                    if(resultData == null){
                        // Only downloaded pages are written to the per-user store. Storing them
                        // with the same ISO-8859-1 charset gives back identical bytes on the next
                        // read.
                        resultData = NetworkApiRepo.downloadBytes(testUrl)
                        resultData?.let { KeyValueStore.putCurrentUserValue(gtype.toString(), testUrl, String(it, Charsets.ISO_8859_1)) }
                    }else{
                        // onHtmlRequest is called only when the page came from `.ui_resources`,
                        // not when it came from the cache or a download.
                        onHtmlRequest?.invoke(testUrl)
                    }
                }
                resultStream = if (resultData != null) {
                    ByteArrayInputStream(resultData)
                } else {
                    null
                }
            } else {

                var fileName = testUrl
                // The query string is cut off before the lookup. Example: `css/a.css?v=2` is
                // looked up as `css/a.css`.
                if (fileName.contains("?", false)) {
                    val lastIndexOf = fileName.indexOf("?")
                    fileName = fileName.substring(0, lastIndexOf)
                }
                resultData = FontManager.getDictionaryFromInstance(FontManager.getInstance(), gtype.toString(), ".ui_resources")?.getFileData(fileName)

                if (resultData != null) {
                    // Fulu pages such as `fulu/html/page12.html` have the search word injected.
                    // Every other bundled file is returned byte for byte.
                    val pattern = Pattern.compile("fulu/html/page[0-9]+.html")
                    if (!pattern.matcher(testUrl).find()) {
                        resultStream = ByteArrayInputStream(resultData)
                    } else {
                        val html = HtmlInjector.initWordPageHtmlDataFulu(resultData, searchWord.toString())
                        if (html != null) {
                            resultStream = ByteArrayInputStream(html.toByteArray())
                        }
                    }
                } else {
                    WelderexLogApi.error(TAG, "Illegal request url: $url")
                }
            }
        } catch (e: Exception) {
            // Any exception thrown before this point leaves the stream null. errorFlag keeps its
            // value, so an online request still gets an empty stream.
            resultStream = null
        }

        if (resultStream == null) {
            WelderexLogApi.info(TAG, "empty data url: $url")
        }
        // When errorFlag is 1 the result is never null; a missing result becomes an empty stream.
        // A flag of -17 always gives null, even if a stream was built.
        resultStream = if (errorFlag == 1) {
            resultStream ?: ByteArrayInputStream(ByteArray(0))
        } else {
            null
        }

        return resultStream
    }

    /**
     * Serves stroke-order pages from the gtype dictionary. `index.html` maps to `dictpage/<uwid>`.
     * Any other path is read under `dictpage/bishun/`; for example, `img/1.png` is read from
     * `dictpage/bishun/img/1.png`. Apart from an empty url, the result is never null, because a
     * missing file or an exception gives an empty stream.
     */
    fun getBishunStream(url: String?, uwid: String?): ByteArrayInputStream? {
        WelderexLogApi.info(TAG, "url: $url")
        if (url.isNullOrEmpty()) {
            return null
        }
        var stream: ByteArrayInputStream? = null
        try {
            val testUrl = url.replace("https://localhost/", "")
            if (testUrl.contains("index.html")) {
                val data = FontManager.getDictionaryFromInstance(FontManager.getInstance(), gtype.toString(), ".ui_resources")?.getFileData("dictpage/".plus(uwid))
                if (data != null) {
                    stream = ByteArrayInputStream(data)
                }
            } else if (testUrl.contains("favicon.ico")) {
                val favicon = ByteArray(0)
                stream = ByteArrayInputStream(favicon)
            } else {
                val imagePath = "dictpage/bishun/".plus(testUrl)
                val data = FontManager.getDictionaryFromInstance(FontManager.getInstance(), gtype.toString(), ".ui_resources")?.getFileData(imagePath)
                if (data != null) {
                    stream = ByteArrayInputStream(data)
                }
            }
        } catch (e: Exception) {
        }

        if (stream == null) {
            WelderexLogApi.error(TAG, "empty data url: $url")
            stream = ByteArrayInputStream(ByteArray(0))
        }
        return stream
    }

    /**
     * 笔顺页（DialogStrokeShow / DialogShareContent / DialogWordSelfWrite）的 WebView 请求：
     * 页面本身按 htmlAssetPath 从 .ui_resources 读取，其余资源同 [getUrlStream]
     */
    fun getDictPageBishun(url: String?, htmlAssetPath: String): InputStream? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // The query string is removed before the exact match, so `page.html?x=1` still matches an
        // htmlAssetPath of `page.html`.
        val testUrl = url.replace("https://localhost/", "").substringBefore("?")
        if (testUrl == htmlAssetPath) {
            // Reads from the "17204" device dictionary rather than the current gtype.
            val data = FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData(htmlAssetPath)
            if (data != null) {
                return ByteArrayInputStream(data)
            }
            WelderexLogApi.error(TAG, "empty bishun page: $htmlAssetPath")
        }
        // Reached when the path does not match or the page is missing. The request is then treated
        // as an ordinary resource by getUrlStream, with no sanitizer parameters.
        return getUrlStream(url, null)
    }

    fun loadBookSortData() {
        try {
            // Empty text is skipped before parsing. A JSONException from malformed text is logged
            // instead of being thrown.
            if (bookSortData.toString().isNotEmpty()) {
                val bookObj = JSONObject(bookSortData.toString())
                val ziArray = bookObj.optJSONArray("zi")
                val ciArray = bookObj.optJSONArray("ci")
                val chengyuArray = bookObj.optJSONArray("chengyu")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /** 按 key 在后台查找联想词 uwid，结果发到 suggestionsLiveData（见 SuggestionLoader） */
    fun loadSuggestions(key: String) {
        // `this@WordSearchViewModel2` is needed because, inside launch, `this` is the
        // CoroutineScope.
        viewModelScope.launch(Dispatchers.IO) { SuggestionLoader(this@WordSearchViewModel2, key).load() }
    }

    /** 同 Companion.getUrlStream，model 为本 ViewModel */
    fun getUrlStream(url: String?, sanitizerParams: JSONArray?, searchWord: String? = this.searchWord, pageStart: Int? = 0, pageEnd: Int? = 0): InputStream? =
        Companion.getUrlStream(this, url, sanitizerParams, searchWord, pageStart, pageEnd)

    /** 同 Companion.getAppDetailStream，默认从 .ui_resources 读取 */
    fun getAppDetailStream(url: String?, isReader: Boolean = false): ByteArrayInputStream? =
        Companion.getAppDetailStream(url, isReader)

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "WordSearchViewModel cache onCleared()")
    }

    companion object {
        /**
         * Created lazily on first use. It holds the class's simple name, which the instance
         * methods also use through the companion.
         */
        internal val TAG: String by lazy { WordSearchViewModel2::class.java.simpleName }

        /**
         * Reads everything from the "17204" device dictionary rather than model.gtype, apart from
         * the getclickword dtype fallback. A null or empty url gives null; any other url gives a
         * stream, which is empty when nothing was found. Both model.searchWord and the searchWord
         * argument are passed to the injector, so callers can override one without changing the
         * model.
         */
        fun getUrlStream(model: WordSearchViewModel2, url: String?, sanitizerParams: JSONArray?, searchWord: String? = model.searchWord, pageStart: Int? = 0, pageEnd: Int? = 0): InputStream? {
            WelderexLogApi.info(TAG, "url: $url")

            var inputStream: InputStream? = null
            if (!url.isNullOrEmpty()) {
                try {
                    val testUrl = url.replace("https://localhost/", "")
                    if (testUrl.contains("index.html")) {
                        // Every `index.html` request maps to the fixed key `dictpage/`, whatever
                        // its query.
                        val data = FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData("dictpage/")
                        if (data != null) {
                            inputStream = ByteArrayInputStream(data)
                        }
                    } else if (testUrl.endsWith("lanmu/trans/word.html") || testUrl.endsWith("lanmu/usage/word.html") || testUrl.endsWith("lanmu/statistic/statistic.html") || testUrl.endsWith("lanmu/chaju/chaju.html") || testUrl.endsWith("lanmu/xc/word.html") || testUrl.endsWith("upgrade/app.html")) {
                        val data = FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData(testUrl)
                        if (data != null) {
                            val html = HtmlInjector.initWordPageHtmlDataFuluAndBianxi(data, model.searchWord.toString(), sanitizerParams, searchWord, pageStart, pageEnd)
                            if (html != null) {
                                inputStream = ByteArrayInputStream(html.toByteArray())
                            }
                        }
                    } else if (testUrl.endsWith(".mp3") || testUrl.endsWith(".wav")) {
                        inputStream = FileUtil.openInputStream(File.separator + testUrl)
                    } else if (testUrl.contains("favicon.ico")) {
                        val favicon = ByteArray(0)
                        inputStream = ByteArrayInputStream(favicon)
                    } else if (testUrl.endsWith(".ttf") || testUrl.endsWith(".otf")) {
                        val fontFileName = testUrl.substring(testUrl.lastIndexOf("/") + 1)
                        inputStream = BaseApplication.getApp().resources.assets.open("font/${fontFileName.lowercase()}")
                    } else if (testUrl.contains(".png") || (testUrl.contains(".webp"))) {
                        // Images under these paths are bundled in `.ui_resources` and are never
                        // downloaded.
                        if (testUrl.contains("upgrade") || testUrl.contains("fulu/images") ||
                            testUrl.contains("lanmu/xc")
                        ) {
                            val data = FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData(testUrl)
                            if (data != null) {
                                // On educational devices this one image is replaced by the
                                // `pic1_cdsp` drawable, re-encoded as PNG. This happens only when
                                // the bundled file exists. PNG is lossless, so the quality value
                                // of 100 has no effect.
                                if (WelderexAppEnvApi.isEducationalDevices() && testUrl.endsWith("upgrade_cdsp/images/pic1.png")) {
                                    val output = ByteArrayOutputStream()
                                    BitmapFactory.decodeResource(BaseApplication.getApp().resources, R.drawable.pic1_cdsp)
                                        .compress(Bitmap.CompressFormat.PNG, 100, output)
                                    output.toByteArray().let { inputStream = ByteArrayInputStream(it) }
                                } else {
                                    inputStream = ByteArrayInputStream(data)
                                }
                            }
                        } else { // 下载到本地的数据
                            val fileName = testUrl.replace("?x-oss-process=image/format,png", "")
                            val fileName0 = fileName.substring(fileName.lastIndexOf("/") + 1)
                            val filePath = FileUtil.getFilePath(BaseApplication.getApp(), "image/") + fileName0
                            if (FileUtil.fileExists(filePath)) {
                                inputStream = FileInputStream(filePath)
                            } else {
                                val data = NetworkApiRepo.downloadBytes(testUrl)
                                if (data != null) {
                                    FileUtil.writeBytes(filePath, data)
                                    inputStream = ByteArrayInputStream(data)
                                }
                            }
                        }
                    } else if (testUrl.contains("getclickword.php?")) {
                        val uri = Uri.parse(testUrl)
                        val uwid = uri.getQueryParameter("uwid")
                        val prev = uri.getQueryParameter("prev")
                        val nextQueryParameter = uri.getQueryParameter("next")
                        val dtypeQueryParameter = uri.getQueryParameter("dtype")

                        val dtype = if (dtypeQueryParameter.isNullOrEmpty()) {
                            model.gtype.toString()
                        } else {
                            dtypeQueryParameter
                        }
                        val data = NetworkApiRepo.getClickWord(dtype, uwid, prev, nextQueryParameter)
                        inputStream = ByteArrayInputStream(data)
                    } else {
                        val data = FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData(testUrl)
                        if (data != null) {
                            inputStream = ByteArrayInputStream(data)
                        }
                    }
                } catch (e: Exception) {
                }

                // This check sits inside the non-empty url branch. An empty url therefore still
                // returns null, while a failed lookup or an exception gives an empty stream.
                if (inputStream == null) {
                    WelderexLogApi.error(TAG, "empty data url: $url")
                    inputStream = ByteArrayInputStream(ByteArray(0))
                }
            }
            return inputStream
        }

        /**
         * Unlike getUrlStream, this returns null both when nothing is found and after a logged
         * exception. In reader mode the url is passed unchanged to AppResourceHub as a file name,
         * without the localhost prefix being stripped.
         */
        fun getAppDetailStream(url: String?, isReader: Boolean): ByteArrayInputStream? {
            WelderexLogApi.info(TAG, "handlerAppDetailUrlRequest() url: $url")
            if (url.isNullOrEmpty()) {
                return null
            }
            var stream: ByteArrayInputStream? = null
            try {
                val data: ByteArray? = if (isReader) {
                    val fileName = url
                    AppResourceHub.loadResourceBytes("oxford_learnerdict_17204", fileName, false)
                } else {
                    val testUrl = url.replace("https://localhost/", "")
                    // Both app pages are matched by contains and read from fixed keys. Any query
                    // or prefix on these URLs is therefore ignored.
                    if (testUrl.contains("upgrade/app.html")) {
                        FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData("upgrade/app.html")
                    } else if (testUrl.contains("upgrade_cdsp/app.html")) {
                        FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData("upgrade_cdsp/app.html")
                    } else {
                        var csDta = FontManager.getDictionaryForDevice("17204", ".ui_resources", false)?.getFileData(testUrl)
                        if (csDta != null && WelderexAppEnvApi.isEducationalDevices() && testUrl.endsWith("upgrade_cdsp/images/pic1.png")) {
                            val output = ByteArrayOutputStream()
                            BitmapFactory.decodeResource(BaseApplication.getApp().resources, R.drawable.pic1_cdsp).compress(Bitmap.CompressFormat.PNG, 100, output)
                            csDta = output.toByteArray()
                        }
                        csDta
                    }
                }

                if (data != null) {
                     stream = ByteArrayInputStream(data)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return stream
        }

        /**
         * When isOnline is true it first tries the server. Otherwise, or when no non-empty list
         * comes back, it reads the stored `daily_hot_word` value. If that is empty, it seeds the
         * store from the asset `json/hotword.json`. It returns null when every source is empty or
         * unparsable.
         */
        fun getHotWordList(isOnline: Boolean): List<HotWordInfo>? {
            var hotWordList: List<HotWordInfo>? = null

            if (isOnline) {
                try {
                    // user info
                    val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                    // params
                    val params = JSONObject()
                    if (userInfo != null) {
                        val uid = userInfo.uid
                        // A uid of "0" or an empty uid counts as not logged in, so the request
                        // carries neither uid nor auth.
                        if (!uid.isNullOrEmpty() && uid != "0") {
                            params.put("uid", userInfo.uid)
                            params.put("auth", userInfo.auth)
                        }
                    }

                    // cid
                    val cid = NetworkApiRepo.getCid()
                    // No request is sent without a cid, so the method goes straight to the cached
                    // list.
                    if (!cid.isNullOrEmpty()) {
                        params.put("cid", cid)
                        params.put("dtype", "17204")

                        // 公共参数
                        UrlBuilder.addCommonParams(params)

                        // url
                        val url = UrlBuilder.cmsUrl("cworddict.php?", WelderexAppEnvApi.ts)
                        // request
                        var result: String? = null
                        if (!url.isNullOrEmpty()) {
                            // The request goes out only when the call limiter allows it and the
                            // user has agreed to the protocol. Each refusal is logged and leads to
                            // the cache.
                            if (!ApiCallLimiter.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val serverData = WelderexRequestClient.requestNetData(url, params.toString(), true, true)
                                if (!serverData.isNullOrEmpty()) {
                                    result = serverData
                                }
                                // Only a non-empty response is recorded against the limiter.
                                if (result != null) {
                                    ApiCallLimiter.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the sample privacy policy. url=$url")
                            }
                        }
                        // memory
                        if (!result.isNullOrEmpty()) {
                            // Malformed JSON throws here. The exception is logged under
                            // NetworkApiRepo.TAG, and the cached list is used instead.
                            val bean = Gson().fromJson(result, HotWordBean::class.java)
                            when (bean.state) {
                                1 -> {
                                    if (!bean.countlist.isNullOrEmpty()) {
                                        // The raw response text is stored, so the cache path below
                                        // can parse it the same way later.
                                        KeyValueStore.replaceValue("0", "oxford_learnerdict_17204", "daily_hot_word", result.toString())

                                        hotWordList = bean.countlist
                                    }
                                }

                                -1 -> {
                                    // State -1 gives no list. The server time is handed to
                                    // HtmlInjector and this call falls back to the cache.
                                    HtmlInjector.setServerTime(bean.servertime)
                                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(NetworkApiRepo.TAG, e)
                }
            }
            // 缓存
            if (hotWordList.isNullOrEmpty()) {
                var cacheHotWordData = KeyValueStore.queryValue("0", "oxford_learnerdict_17204", "daily_hot_word") ?: ""
                if (cacheHotWordData.isEmpty()) {
                    // 首次使用系统自带的
                    val defaultWord = FileUtil.readAssetText(BaseApplication.getApp(), "json/hotword.json") ?: ""
                    cacheHotWordData = defaultWord
                    // The asset text is stored even when it is empty. An unreadable asset
                    // therefore leaves the list null.
                    KeyValueStore.replaceValue("0", "oxford_learnerdict_17204", "daily_hot_word", defaultWord)
                }

                if (cacheHotWordData.isNotEmpty()) {
                    val bean = GsonHolder.getGson().fromJson(cacheHotWordData, HotWordBean::class.java)
                    // Accepts a cached countlist even when it is empty, unlike the online path,
                    // which needs a non-empty one.
                    if (bean?.countlist != null) {
                        hotWordList = bean.countlist
                    }
                }
            }
            return hotWordList
        }

        /**
         * Only null is ignored. Writes are made under the HistorySyncer lock, which
         * deleteHistoryWord also takes, so the two never interleave. An existing row for this uid
         * and uwid is updated with state 2 and a new modify_time. Otherwise a row is inserted with
         * state 1. Both paths write dtype as "" and gtype as "17204".
         */
        fun saveHistoryWord(uwid: String?) {
            if (uwid == null) {
                return
            }
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(HistorySyncer) {
                try {
                    val db = BaseApplication.getDatabase3(true)
                    var cursor: Cursor? = null
                    cursor = db?.rawQuery("select * from table_history where uid=? and uwid=?;", arrayOf(uid, uwid))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        // The cursor is closed before writing in both branches, so no read cursor
                        // stays open during execSQL.
                        WelderexAppDBApi.closeCursor(cursor)
                        db?.execSQL("update table_history set dtype=?, gtype=?, modify_time=?, state=? where uid=? and uwid=?;", arrayOf<Any?>("", "17204", WelderexAppEnvApi.ts, 2, uid, uwid))
                    } else {
                        WelderexAppDBApi.closeCursor(cursor)
                        db?.execSQL("REPLACE INTO table_history (uid,uwid,dtype,gtype,state,modify_time) VALUES(?,?,?,?,?,?);", arrayOf<Any?>(uid, uwid, "", "17204", 1, WelderexAppEnvApi.ts))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(HistorySyncer.TAG, e)
                }
            }
        }

        fun deleteHistoryWord(uwid: String?) {
            // Null and empty uwids are both ignored, unlike saveHistoryWord, which writes empty
            // ones.
            if (uwid.isNullOrEmpty()) {
                return
            }

            if (uwid != null) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                synchronized(HistorySyncer) {
                    try {
                        val db = BaseApplication.getDatabase3(true)
                        db?.execSQL("DELETE FROM table_history WHERE uid=? and uwid=?;", arrayOf(uid, uwid))
                    } catch (e: Exception) {
                        WelderexLogApi.exception(HistorySyncer.TAG, e)
                    }
                }
            }
        }

        /**
         * Returns the dtype of the first matching history row for the current user. It returns
         * null for an empty uwid, when no row matches, or after a logged error. Rows written by
         * saveHistoryWord hold "" here. The read does not take the HistorySyncer lock. The cursor
         * is closed in finally, so it is closed on every path.
         */
        fun getDtypeByUwid(uwid: String?): String? {
            var dtype: String? = null
            if (uwid.isNullOrEmpty()) {
                return null
            }

            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getDatabase3(false)
                cursor = db?.rawQuery("select dtype from table_history where uid=? and uwid=?;", arrayOf(uid, uwid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    dtype = cursor?.getString(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(HistorySyncer.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return dtype
        }
    }
}

/** 词库 ui 资源（.ui_resources）中按路径保存的文件内容 */
private fun LexiconDict.getFileData(path: String): ByteArray? = searchByKeyForBuffer2(path)

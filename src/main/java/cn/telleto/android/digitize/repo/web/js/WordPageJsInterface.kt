/*
 * Bridges a dictionary word page's WebView and the native app in both directions. The page calls
 * the @JavascriptInterface methods with JSON strings, which are parsed with org.json and routed to
 * host listeners, activities, the view model, local flags or the history database. Native code
 * answers or drives the page through callJsMethod from the base class, usually with a JSONObject
 * of parameters. The listener fields are set by the host, and an unset listener silently drops its
 * event. Audio and permission requests check a free-use quota before replying, and some UI-bound
 * work is handed to the activity through its launch.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.Toast
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DialogHelper
import welderex.hub.FavoriteRepository
import welderex.hub.FileHelpers
import welderex.hub.FreeUsageLimiter
import welderex.hub.HistoryStore
import welderex.hub.LocalStorage
import welderex.hub.PlaybackController
import welderex.hub.PreferenceDelegate4
import welderex.hub.WordSearchViewModel2
import welderex.hub.WordWebConfigFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * viewModel is nullable and every use guards it with ?., so without it, cache updates, quota
 * checks and gtype lookups are skipped or fall back. A null quota check counts as allowed in
 * requestAudioUrl but as denied in the permission methods. context goes to the base class and is
 * reread on each use.
 */
class WordPageJsInterface(
        internal val viewModel: WordSearchViewModel2?,
        context: BaseActivity?,
        val isScanFromBook: Boolean = false
) : BaseJsInterface(context) {

    companion object {
        const val APP_TIPS_HTML = "upgrade/tips.html"
        const val BIANXI_ENGLISH_HTML = "bianxi/bianxi.html"
        const val CHAJU_HTML = "lanmu/chaju/chaju.html"
        const val DAILY_WORD_HTML = "lanmu/xc/word.html"
        const val FULU_ABBREVIATION_WORD = "lanmu/abbreviation_explain/word.html"
        const val FULU_CKXX_DLH = "fulu/dlh.html"
        const val FULU_CKXX_GCF = "fulu/gcf.html"
        const val FULU_HTML = "fulu/html/index.html"
        /**
         * The pattern needs at least one digit, so "fulu/html/page12.html" matches and
         * "fulu/html/page.html" does not.
         */
        const val FULU_HTML_REX = "fulu/html/page[0-9]+.html"
        const val FULU_HTML_SUFFIX = "%sfulu/html/page%s.html?aim=%s"
        const val FULU_XINXI_WORD = "lanmu/xinxi/word.html"
        const val IMAGE_HTML = "tujie/tujie2.html"
        const val INDEX_MODULE_BIANXI_PATH = "dictpage/bianxi/"
        const val INDEX_MODULE_BISHUN_PATH = "dictpage/bishun/"
        const val INDEX_MODULE_CHAJU = "chaju/"
        const val INDEX_MODULE_FULU = "fulu/"
        const val INDEX_MODULE_TONGJI = "statistic/"
        const val INDEX_MODULE_WORD_PATH = "dictpage/"
        const val LANMU_HTML_PREFIX = "lanmu"
        const val MRYY_HTML = "lanmu/trans/word.html"
        const val QIAOJI_HTML = "lanmu/qiaoji/word.html"
        const val RESOURCE_FAVICON_ICON = "favicon.ico"
        const val STATISTIC_HTML = "statistic.html"
        const val TONGJI_HTML = "lanmu/statistic/statistic.html"
        const val UPGRADE_CDSP_INTRO = "upgrade_cdsp/app.html"
        const val UPGRADE_INTRO = "upgrade/app.html"
        const val WORD_BIANXI_HTML = "bianxi/html/bianxi.html"
        const val WORD_STROKE_FULLSCREEN_HTML = "bishun/html/bishunBig.html"
        const val WORD_STROKE_HTML = "bishun/html/bishun.html"
        const val WORD_STROKE_SHARE_HTML = "bishun/html/bishunShare.html"
        const val WORD_STROKE_STEP_HTML = "bishun/html/bishunStep.html"
        const val YFDJ_HTML = "lanmu/usage/word.html"

        /**
         * Resolves lazily to the simple class name and is used as the log tag by every method
         * here.
         */
        private val TAG by lazy { WordPageJsInterface::class.java.simpleName }
    }

    /**
     * Receives the step callbacks reported by the page's stroke animation. The native side starts
     * those steps through playSvgNextStep, gobackLastStep and resetBishunAnimate.
     */
    var onStrokePlayListener: OnStrokePlayListener? = null
    /**
     * Told whether the host may scroll the WebView vertically. It gets false while a page dialog
     * is open and true when it closes.
     */
    var onWebViewScrollEnableListener: OnWebViewScrollVerticalEnableListener? = null
    /**
     * release() stops this player when it is non-null.
     */
    private var audioPlayer: PlaybackController? = null
    /**
     * Receives the fixed localhost URLs that tellNative picks for the "chaju", "statistic" and
     * empty-uwid "word" messages, along with the page's hasChaju and hasStatistic flags.
     */
    var onWebUrlRelocateListener: OnWebUrlRelocateListener? = null
    /**
     * Told when an in-page dialog opens or closes and when horizontal scrolling inside the page
     * turns on or off.
     */
    var onWebDialogShowListener: OnWebDialogShowListener? = null

    /**
     * Receives the integer switch from tellNative "load" messages, called inside context.launch.
     * It gets 0 when the page omits the switch.
     */
    var onLoadingListener: onWebDataLoadingListener? = null

    interface OnWebUrlRelocateListener {
        /**
         * hasChaju and hasStatistic come from optInt, so a missing flag arrives as 0.
         */
        fun onUrlRelocate(url: String, hasChaju: Int, hasStatistic: Int)
    }

    interface OnWebViewScrollVerticalEnableListener {
        fun canVerticalScroll(enable: Boolean)
    }

    interface OnWebDialogShowListener {
        fun onWebDialogShow(isShow: Boolean)

        /**
         * true means the page wants horizontal gestures.
         */
        fun onWebScrollX(isScrollX: Boolean)
    }

    interface onWebDataLoadingListener {
        fun onLoad(isLoading: Int)
    }

    /**
     * 主题更新相关的监听器
     */
    private var onbWebThemeUpdateListener: OnWebThemeUpdateListener? = null

    /**
     * 主题更新的接口类
     */
    interface OnWebThemeUpdateListener {
        /**
         * Called at the end of settingDone, after the new settings have been sent to the page.
         */
        fun onThemeUpdate()
    }

    interface OnFullTextSearchShowListener {
        fun onFullTextSearchShow(show: Boolean)
    }

    /**
     * onSvgStepPlayStart, onSvgStepPlayComplete and onSvgStepBackComplete are driven by
     * stepPlayStart, stepPlayCompleted and gobackLastStepCompleted below. Each passes the page's
     * string through unchanged.
     */
    interface OnStrokePlayListener {
        fun onSvgStepPlayStart(step: String)
        fun onSvgStepPlayComplete(step: String)
        fun onSvgStepBackComplete(step: String)
        fun onSvgPlayFinished(param: String)
        fun onBSShare()
        fun onPopBSAnimatePanel()
        fun requestPermission(permission: String?)
    }

    @JavascriptInterface
    override fun popupDict(data: String?) {
        super.popupDict(data)
    }

    /**
     * Opens another word from the page. The parsed uwid, dtype and autoUwid are stored in the view
     * model's cacheMap first, then WordPagesActivity.openWord is called, so the entry is in place
     * by the time the word is opened. Example: {"uwid":"w1","dtype":"d1"} sets
     * cacheMap["w1"].activeDtype to "d1" and auto_uwid to "", because optString returns "" for
     * missing keys. Nothing happens unless the context is a WordPagesActivity.
     */
    @JavascriptInterface
    fun searchText(cdata: String?) {
        WelderexLogApi.error(TAG, "searchText cdata: $cdata")
        if (!cdata.isNullOrEmpty()) {
            try {
                val json = JSONObject(cdata)
                val uwid = json.optString("uwid")
                val dtype = json.optString("dtype")
                val autoUwid = json.optString("autoUwid")
                val extArgu = json.optJSONObject("extArgu")
                val connectWord = json.optJSONObject("connectWord")
                // A missing uwid also lands here, because optString yields "" rather than null.
                if (TextUtils.isEmpty(uwid)) {
                    return
                }
                // Any context that is not a WordPagesActivity skips the whole block, and a null
                // context skips the launch itself.
                context?.launch {
                    if (context is WordPagesActivity) {
                        viewModel?.cacheMap?.apply {
                            // An existing entry is kept and only its fields are overwritten. The
                            // as? casts skip the writes if the slot holds some other type. gtype
                            // is stored as "null" when the view model or its gtype is null,
                            // because Kotlin's toString on a null receiver returns "null".
                            if (this[uwid] == null) {
                                this[uwid] = WordExtraInfo(uwid)
                            }
                            (this[uwid] as? WordExtraInfo)?.auto_uwid = autoUwid
                            (this[uwid] as? WordExtraInfo)?.activeDtype = dtype
                            (this[uwid] as? WordExtraInfo)?.gtype = viewModel?.gtype.toString()
                        }
                        (context as WordPagesActivity).openWord(uwid)
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Saves the page's four content switches into the config flags that settingDone reads back
     * with "1" as the default. An empty or missing field leaves the earlier stored value in place.
     */
    @JavascriptInterface
    fun pageSetting(cdata: String?) {
        WelderexLogApi.error(TAG, "searchText cdata: $cdata")
        if (!cdata.isNullOrEmpty()) {
            try {
                val json = JSONObject(cdata)
                val data = json.optJSONObject("data")
                val chinese = data.optString("chinese")
                val english = data.optString("english")
                val exp = data.optString("exp")
                val means = data.optString("means")
                if (!chinese.isNullOrEmpty()) {
                    WordWebConfigFlag.putValue("098_1", chinese)
                }
                if (!english.isNullOrEmpty()) {
                    WordWebConfigFlag.putValue("098_2", english)
                }
                if (!exp.isNullOrEmpty()) {
                    WordWebConfigFlag.putValue("098_3", exp)
                }
                if (!means.isNullOrEmpty()) {
                    WordWebConfigFlag.putValue("098_4", means)
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Handles the page's general events. The checks run in a fixed order: hasDialog, shareBishun,
     * toWrite, activeDtype, and then the "type" field. The first key present wins, so a message
     * with both hasDialog and type goes only to the dialog branch. Unknown type values are
     * ignored.
     */
    @JavascriptInterface
    fun tellNative(cdata: String?) {
        WelderexLogApi.error(TAG, "tellNative cdata: $cdata")
        if (!cdata.isNullOrEmpty()) {
            // Malformed JSON is logged and the call ends with no effect.
            val json = try {
                JSONObject(cdata)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
                return
            }
            if (json.has("hasDialog")) {
                val hasDialog = json.optString("hasDialog")
                val type = json.optString("type")
                // An empty hasDialog changes nothing. "1" turns horizontal scroll on and vertical
                // scroll off, and reports the dialog as shown only for type "shuxie". Any other
                // non-empty value closes the dialog and restores vertical scrolling.
                if (!hasDialog.isNullOrEmpty()) {
                    if (hasDialog != "1") {
                        onWebDialogShowListener?.onWebDialogShow(false)
                        onWebDialogShowListener?.onWebScrollX(false)
                        onWebViewScrollEnableListener?.canVerticalScroll(true)
                    } else {
                        onWebDialogShowListener?.onWebScrollX(true)
                        onWebViewScrollEnableListener?.canVerticalScroll(false)
                        if (type == "shuxie") {
                            onWebDialogShowListener?.onWebDialogShow(true)
                        }
                    }
                }
            } else if (json.has("shareBishun")) {
                // Needs a non-empty key and a live context. The share dialog is shown from inside
                // context.launch.
                val key = json.optString("key")
                if (!key.isNullOrEmpty() && context != null) {
                    context?.launch {
                        DialogHelper.showShareContent(context, key)
                    }
                }
            } else if (json.has("toWrite")) {
                // The key is passed on as is, even when it is empty.
                val key = json.optString("key")
                DialogHelper.show_practiseWrite(context, key)
            } else if (json.has("activeDtype")) {
                // Saves the dictionary type chosen for this word in the history table.
                val activeDtype = json.optString("activeDtype")
                val word = json.optString("uwid")
                if (activeDtype != null && viewModel != null) {
                    // Kotlin's toString on a null gtype yields the string "null", not null.
                    val gtype: String? = viewModel.gtype.toString()
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    // Stores the dictionary type the user picked for this word in the history table
                    synchronized(HistoryStore) {
                        try {
                            val database: SQLiteDatabase? = BaseApplication.getInstance().getDatabase(true)
                            database?.execSQL(
                                    "update table_history set dtype=?, modify_time=?, state=? where uid=? and uwid=? and gtype=?;",
                                    arrayOf(activeDtype, WelderexAppEnvApi.getTs(), 2, uid, word, gtype ?: "17204")
                            )
                        } catch (e: Exception) {
                            WelderexLogApi.exception(HistoryStore.tag, e)
                        }
                    }
                }
            } else {
                // optString never returns null, so a message with no type reaches the when with ""
                // and matches no branch.
                val type = json.optString("type")
                if (type != null) {
                    when (type) {
                        "compPic" -> {
                            val word = json.optString("uwid")
                            val picname = json.optString("imgurl")
                            // Keeps the part after the first "/" found at or after index 6. For
                            // example, "images/scene/a.png" has that "/" at index 6 and becomes
                            // "scene/a.png". When no such "/" exists, indexOf returns -1 and the
                            // whole string is kept.
                            val srcFilePath = picname.substring(picname.indexOf("/", 6) + 1)
                            val def = json.optString("def")
                            val intent = Intent(context, SceneImageShowActivity::class.java)
                            intent.putExtra("extra_file_name", srcFilePath)
                            intent.putExtra("extra_word_uwid", word)
                            // An empty def is left out of the intent instead of being sent as "".
                            if (!def.isNullOrEmpty()) {
                                intent.putExtra("extra_word_def", def)
                            }
                            context?.startActivity(intent)
                        }
                        //打开附录
                        "fulu" -> {
                            val fuluindex = json.optString("fuluindex")
                            val fulusubtitle = json.optString("fulusubtitle")
                            // The appendix index and subtitle are handed to AppendixLaunchTask,
                            // which runs inside the activity's launch.
                            context?.launch { AppendixLaunchTask(this@WordPageJsInterface, fuluindex, fulusubtitle).execute() }
                        }
                        "bx" -> {
                            val word = json.optString("uwid")
                            val intent = Intent(context, FuluContentWebActivity::class.java)
                            intent.putExtra("extra_word_uwid", word)
                            // Page type 817 and from 1 are passed as given, with the title taken
                            // from the word_bianxi_title string resource.
                            intent.putExtra("extra_page_type", 817)
                            intent.putExtra("extra_page_title", context?.getString(R.string.word_bianxi_title))
                            intent.putExtra("extra_page_from", 1)
                            context?.startActivity(intent)
                        }
                        "load" -> {
                            val switch = json.optInt("switch")
                            context?.launch {
                                onLoadingListener?.onLoad(switch)
                            }
                        }
                        "chaju" -> {
                            // uwid is read but not used. The page is always moved to the local
                            // chaju page, with the two flags defaulting to 0.
                            json.optString("uwid")
                            val hasChaju = json.optInt("hasChaju")
                            val hasStatistic = json.optInt("hasStatistic")
                            onWebUrlRelocateListener?.onUrlRelocate("https://localhost/lanmu/chaju/chaju.html", hasChaju, hasStatistic)
                        }
                        "statistic" -> {
                            json.optString("uwid")
                            val hasChaju = json.optInt("hasChaju")
                            val hasStatistic = json.optInt("hasStatistic")
                            onWebUrlRelocateListener?.onUrlRelocate("https://localhost/lanmu/statistic/statistic.html", hasChaju, hasStatistic)
                        }
                        "word" -> {
                            // The page's aimuwid field becomes auto_uwid in WordExtraInfo.
                            val auto_uwid = json.optString("aimuwid")
                            val senseindex = json.optString("senseindex")
                            val wordfinder = json.optString("wordfinder")
                            val uwid = json.optString("uwid")
                            val hasChaju = json.optInt("hasChaju")
                            val hasStatistic = json.optInt("hasStatistic")
                            // A JSON null read through optString comes back as the string "null",
                            // so both forms send the page back to index.html instead of opening a
                            // word.
                            if (uwid.isNullOrEmpty() || uwid == "null") {
                                onWebUrlRelocateListener?.onUrlRelocate("https://localhost/index.html", hasChaju, hasStatistic)
                            } else {
                                // When the activity already shows this uwid, its keyword, source
                                // and theme fields are updated first. A new word page is opened
                                // through openWordPage in either case.
                                if (context is WordPagesActivity && (context as WordPagesActivity).currentUwid == uwid) {
                                    (context as WordPagesActivity).apply {
                                        wordKeyword = uwid
                                        wordSource = senseindex
                                        wordTheme = auto_uwid
                                    }
                                }
                                val extra = WordExtraInfo(uwid)
                                extra.auto_uwid = auto_uwid
                                extra.senseIndex = senseindex
                                extra.wordfinder = wordfinder
                                extra.gtype = viewModel?.gtype.toString()
                                context?.openWordPage(extra)
                            }
                        }
                        "poly" -> {
                            val uwid = json.optString("uwid")
                            val dtype = json.optString("dtype")
                            if (!uwid.isNullOrEmpty() && context is WordPagesActivity) {
                                viewModel?.let {
                                    if (it.cacheMap[uwid] == null) {
                                        it.cacheMap[uwid] = WordExtraInfo(uwid)
                                    }
                                    (it.cacheMap.get(uwid) as? WordExtraInfo)?.activeDtype = dtype
                                }
                                (context as WordPagesActivity).openWord(uwid)
                            }
                        }
                        "dialog" -> {
                            // 1 opens the dialog and locks vertical scrolling. Any other value,
                            // including a missing switch (0), closes it and unlocks scrolling.
                            val switch = json.optInt("switch")
                            if (switch == 1) {
                                onWebDialogShowListener?.onWebDialogShow(true)
                                onWebViewScrollEnableListener?.canVerticalScroll(false)
                            } else {
                                onWebDialogShowListener?.onWebDialogShow(false)
                                onWebViewScrollEnableListener?.canVerticalScroll(true)
                            }
                        }
                        "scrollX" -> {
                            // Vertical scrolling stays enabled either way. Only the horizontal
                            // flag follows the switch.
                            val switch = json.optInt("switch")
                            if (switch == 1) {
                                onWebDialogShowListener?.onWebScrollX(true)
                                onWebViewScrollEnableListener?.canVerticalScroll(true)
                            } else {
                                onWebDialogShowListener?.onWebScrollX(false)
                                onWebViewScrollEnableListener?.canVerticalScroll(true)
                            }
                        }
                        "dialog_search" -> {
                            // Behaves the same as the "dialog" branch.
                            val switch = json.optInt("switch")
                            if (switch == 1) {
                                onWebDialogShowListener?.onWebDialogShow(true)
                                onWebViewScrollEnableListener?.canVerticalScroll(false)
                            } else {
                                onWebDialogShowListener?.onWebDialogShow(false)
                                onWebViewScrollEnableListener?.canVerticalScroll(true)
                            }
                        }
                        "pull" -> {
                            // 1 enables vertical scrolling. Anything else, including a missing
                            // switch, disables it.
                            val switch = json.optInt("switch")
                            if (switch == 1) {
                                onWebViewScrollEnableListener?.canVerticalScroll(true)
                            } else {
                                onWebViewScrollEnableListener?.canVerticalScroll(false)
                            }
                        }
                        "video" -> {
                            // The page's id becomes the lesson id. The player activity receives
                            // the data under "extra_data", with EXTRA_PAGE set to
                            // "extra_page_detail".
                            val id = json.optString("id")
                            val videoId = json.optString("videoid")
                            val dtype = json.optString("dtype")
                            val uwid = json.optString("uwid")
                            if (videoId != null) {
                                val extraData = VideoPlayExtraData(videoId)
                                extraData.lessonId = id
                                extraData.dtype = dtype
                                extraData.uwid = uwid
                                val intent = Intent(context, VideoPlayerActivity1::class.java)
                                intent.putExtra("extra_data", extraData)
                                intent.putExtra("EXTRA_PAGE", "extra_page_detail")
                                context?.startActivity(intent)
                            }
                        }
                        "ts_share" -> {
                            val wordUid = json.optString("uwid")
                            // The dictionary word is looked up before the empty-uwid check, then
                            // passed to ShareDialogTask inside launch.
                            val dictWord = viewModel?.getDictWordByUwid(wordUid)
                            if (!wordUid.isNullOrEmpty() && context != null) {
                                context?.launch {
                                    ShareDialogTask(this@WordPageJsInterface, wordUid, dictWord).execute()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports a failed audio request back to the page through onRequestAudioUrlFailed.
     * requestAudioUrl uses code "1" for a missing local file, a failed download or no context, "2"
     * when the path is null or still missing, and "3" when the free-use check refuses. A toast
     * appears only when the message is non-empty. org.json's put removes a key when given null, so
     * a null extArgu is left out of the reply.
     */
    private fun onAudioPlayFailed(code: String, type: String, uwid: String, extArgu: JSONObject?, message: String?) {
        try {
            context?.launch {
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                val json = JSONObject()
                json.put("code", code)
                json.put("type", type)
                json.put("uwid", uwid)
                json.put("extArgu", extArgu)
                callJsMethod("onRequestAudioUrlFailed", json)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Unlike the failure path, this calls the page directly on the current thread without launch.
     * The url is a local file path.
     */
    private fun onAudioPlaySuccess(type: String, uwid: String, extArgu: JSONObject?, url: String) {
        try {
            val json = JSONObject()
            json.put("url", url)
            json.put("type", type)
            json.put("uwid", uwid)
            json.put("extArgu", extArgu)
            callJsMethod("onRequestAudioUrlSuccess", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Resolves a playable file for a word or example sentence. With no name, the file comes from
     * the uwid's audio path and there is no quota check. With a name, the app files "audio/"
     * folder is checked first, then the file is downloaded if missing, then feature 104 quota is
     * checked against packageId, and a successful play increments the daily count. Every outcome
     * ends in exactly one success or failure callback, except JSON errors, which are only logged.
     */
    @JavascriptInterface
    fun requestAudioUrl(cdata: String?) {
        WelderexLogApi.error(TAG, "requestAudioUrl cdata: $cdata")
        if (!cdata.isNullOrEmpty()) {
            try {
                //uwid, dtype, lang: 单词读音lang=null， 例句读音lang=字母标识（a, b, c, d, e，。。。)
                val json = JSONObject(cdata)
                val uwid = json.optString("uwid")
                val lang: String? = json.optString("lang")
                val type = json.optString("type")
                val name = json.optString("name")
                val extArgu = json.optJSONObject("extArgu")
                if (context == null) {
                    onAudioPlayFailed("1", type, uwid, extArgu, context?.getString(R.string.sound_requesting_fail))
                    return
                }
                if (name.isNullOrEmpty()) {
                    val path = FileHelpers.audioFilePath(uwid)
                    if (!FileHelpers.fileExists(path)) {
                        WelderexLogApi.info(TAG, "$path not exist!")
                        onAudioPlayFailed("1", type, uwid, extArgu, context!!.getString(R.string.sound_requesting_fail))
                    } else {
                        onAudioPlaySuccess(type, uwid, extArgu, path)
                    }
                } else {
                    val gType = viewModel?.gtype
                    // Example: gtype 5 and name "sound/a/b.mp3". The first "/" at or after index 6
                    // is at index 7, so wordUri is "5b.mp3". A null gtype gives the prefix "null".
                    val wordUri = "${gType}${name.substring(name.indexOf("/", 6) + 1)}"
                    // optString never returns null, so uwid "w1" with lang "a" gives packageId
                    // "w1a", and "w1" alone when lang is missing. An empty uwid makes wordUri the
                    // quota key.
                    val packageId = if (uwid.isNullOrEmpty()) wordUri else uwid + (lang ?: "")
                    //查找本地是否有对应的单词音频文件
                    var urlOrPath: String? = FileHelpers.FileUtil.getFilePath(context, "audio/") + wordUri
                    if (!FileHelpers.fileExists(urlOrPath)) {
                        WelderexLogApi.info(TAG, "$urlOrPath not exist!")
                        // The caller waits for the returned path. A null or empty result means the
                        // download failed.
                        urlOrPath = NetworkApiRepo.downloadFile(name, urlOrPath)
                        if (urlOrPath.isNullOrEmpty()) {
                            onAudioPlayFailed("1", type, uwid, extArgu, context!!.getString(R.string.sound_requesting_fail))
                            return
                        }
                    }
                    WelderexLogApi.info(TAG, "requestAudioUrl $urlOrPath is exist!")
                    val filPath: String? = urlOrPath
                    if (filPath == null || !FileHelpers.fileExists(filPath)) {
                        onAudioPlayFailed("2", type, uwid, extArgu, "")
                    } else {
                        // Only an explicit false blocks playback. A null result from a missing
                        // view model lets the file play and still counts the use.
                        val canPlay = viewModel?.canFreeUse(context, 104, packageId)
                        WelderexLogApi.info(TAG, "requestAudioUrl canPlay = $canPlay!")
                        if (canPlay == false) {
                            onAudioPlayFailed("3", type, uwid, extArgu, "")
                            return
                        }
                        FreeUsageLimiter.updateDailyFreeUseCount2(104, packageId)
                        onAudioPlaySuccess(type, uwid, extArgu, filPath)
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Answers the page's permission query for a large stroke view through the named
     * successCallback with {"key", "permission": 1 or 0}. It checks feature 105 for the key but,
     * unlike requestPermission, does not count the use. A missing view model reports 0. Every
     * exception, including a missing data object, is caught and logged.
     */
    @JavascriptInterface
    fun requestPermission_big(data: String) {
        WelderexLogApi.error(TAG, "requestPermission_big cdata: $data")
        try {
            val json = JSONObject(data)
            val dataObj = json.optJSONObject("data")
            val key = dataObj.optString("key")
            val successCallback = json.optString("successCallback")
            if (key.isNullOrEmpty() || successCallback.isNullOrEmpty()) {
                return
            }
            val sdata = JSONObject()
            sdata.put("key", key)
            val canPlay = (viewModel?.canFreeUse(context, 105, key)) ?: false
            sdata.put("permission", if (canPlay) 1 else 0)
            callJsMethod(successCallback, sdata)
            WelderexLogApi.error(TAG, "requestPermission_big sdata: $sdata")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun requestPermission(data: String) {
        WelderexLogApi.error(TAG, "requestPermission cdata: $data")
        try {
            val json = JSONObject(data)
            // isNull is true for both a missing "data" and a JSON null, so the key is then read
            // from the top level.
            val key = if (!json.isNull("data")) {
                val dataObj = json.optJSONObject("data")
                dataObj.optString("key")
            } else {
                json.optString("key")
            }

            val successCallback = json.optString("successCallback")
            if (key.isNullOrEmpty() || successCallback.isNullOrEmpty()) {
                return
            }
            val sdata = JSONObject()
            sdata.put("key", key)
            val canPlay = (viewModel?.canFreeUse(context, 105, key)) ?: false
            sdata.put("permission", if (canPlay) 1 else 0)
            // The daily count goes up only when permission is granted, so a denied query costs
            // nothing.
            if (canPlay) {
                FreeUsageLimiter.updateDailyFreeUseCount2(105, key)
            }
            callJsMethod(successCallback, sdata)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Replies to successCallback with the key, aniSpeedRate "2" as a string, and the SVG text from
     * NetworkApiRepo.getSvg. Nothing is sent when "data" or its key is missing. If getSvg returns
     * null, put drops svgText from the reply.
     */
    @JavascriptInterface
    fun getSvg(cdata: String?) {
        WelderexLogApi.error(TAG, "getSvg cdata: $cdata")
        if (!cdata.isNullOrEmpty()) {
            val json = try {
                JSONObject(cdata)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
                return
            }
            if (json.has("data")) {
                val data = json.optJSONObject("data") ?: return
                val key = data.optString("key")
                val successCallback = json.optString("successCallback")
                if (!key.isNullOrEmpty()) {
                    val sdata = JSONObject()
                    sdata.put("key", key)
                    sdata.put("aniSpeedRate", "2")
                    sdata.put("svgText", NetworkApiRepo.getSvg(key, true))
                    callJsMethod(successCallback, sdata)
                }
            }
        }
    }

    /**
     * Unlike getSvg, this picks the callback from the result. Non-empty SVG text goes to
     * successCallback, and an empty or null result goes to failedCallback with only the key.
     */
    @JavascriptInterface
    fun getBigSvg(data: String) {
        WelderexLogApi.error(TAG, "getBigSvg cdata: $data")
        try {
            val json = JSONObject(data)
            val dataObj = json.optJSONObject("data")
            val key = dataObj.optString("key")
            val successCallback = json.optString("successCallback")
            val failCallback = json.optString("failedCallback")

            if (key.isNullOrEmpty() || successCallback.isNullOrEmpty()) {
                return
            }
            val sdata = JSONObject()
            sdata.put("key", key)
            val svgText = NetworkApiRepo.getSvg(key, true)
            if (!svgText.isNullOrEmpty()) {
                sdata.put("svgText", svgText)
                callJsMethod(successCallback, sdata)
            } else {
                callJsMethod(failCallback, sdata)
            }
            WelderexLogApi.error(TAG, "getBigSvg sdata " + sdata)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Wraps a JSON array string as {"bianxi": [...]} before calling onGetPageDataSuccess. A string
     * that is not an array throws JSONException, which is logged, and the page is not called.
     */
    fun onGetBianxiPageDataSuccess(data: String) {
        if (data.isEmpty()) {
            return
        }
        try {
            val sdata = JSONObject()
            sdata.put("bianxi", JSONArray(data))
            callJsMethod("onGetPageDataSuccess", sdata)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Passes the string through unchanged, so data must already be in the form the page expects.
     */
    fun onGetPageDataSuccess(data: String) {
        if (data.isEmpty()) {
            return
        }
        try {
            callJsMethod("onGetPageDataSuccess", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * A null string is skipped. An empty or non-array string fails in JSONArray and is only
     * logged.
     */
    fun loadBixniData(data: String?) {
        if (data == null) {
            return
        }
        try {
            val params = JSONObject()
            params.put("bianxi", JSONArray(data))
            callJsMethod("getData", params)
            WelderexLogApi.error(TAG, "loadBixniData " + params)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Sends only svgText. A null value is dropped by put, so the page receives an empty object.
     */
    fun loadNewSvgForShare(svgText: String?) {
        try {
            val params = JSONObject()
            params.put("svgText", svgText)
            callJsMethod("loadNewSvg", params)
            WelderexLogApi.error(TAG, "loadNewSvgForShare loadNewSvg " + params)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * autoPlay is passed through from the caller, and hideReplay is always 0.
     */
    fun loadNewSvg(key: String?, autoPlay: Int, svgText: String?) {
        try {
            val params = JSONObject()
            params.put("key", key)
            params.put("autoPlay", autoPlay)
            params.put("svgText", svgText)
            params.put("hideReplay", 0)
            callJsMethod("loadNewSvg", params)
            WelderexLogApi.error(TAG, "loadNewSvg " + params)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Autoplay is fixed at 0, tianzige at "1" and aniSpeedRate at the number 2, where getSvg sends
     * the string "2".
     */
    fun loadNewSvgForDictationWordDetail(key: String?, svgText: String?) {
        try {
            val params = JSONObject()
            params.put("key", key)
            params.put("autoPlay", 0)
            params.put("tianzige", "1")
            params.put("aniSpeedRate", 2)
            params.put("hideReplay", 0)
            params.put("svgText", svgText)
            callJsMethod("loadNewSvg", params)
            WelderexLogApi.error(TAG, "loadNewSvgForDictationWordDetail loadNewSvg " + params)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Asks the page to step the stroke animation back. The page confirms through
     * gobackLastStepCompleted, which reaches onSvgStepBackComplete. A null step sends nothing.
     */
    fun gobackLastStep(step: String?) {
        WelderexLogApi.error(TAG, "gobackLastStep")
        if (step == null) {
            return
        }
        try {
            val data = JSONObject()
            data.put("key", step)
            callJsMethod("gobackLastStep", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Asks the page to play the next stroke, which it reports through stepPlayStart and
     * stepPlayCompleted. A null step sends nothing.
     */
    fun playSvgNextStep(step: String?) {
        WelderexLogApi.error(TAG, "playSvgNextStep")
        if (step == null) {
            return
        }
        try {
            val data = JSONObject()
            data.put("key", step)
            callJsMethod("playNextStep", data)
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Sends an empty object so the page resets its play state.
     */
    fun playStateReset() {
        try {
            callJsMethod("playStateReset", JSONObject())
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Starts pronunciation recording only when uwid, successCallback and a context are all
     * present. RecordAudioPermissionTask receives the callback name to answer later and runs
     * inside the activity's launch.
     */
    @JavascriptInterface
    fun beginEvaluating(cdata: String?) {
        WelderexLogApi.error(TAG, "beginEvaluating cdata: $cdata")
        if (!cdata.isNullOrEmpty()) {
            try {
                val json = JSONObject(cdata)
                val key = json.optString("uwid")
                val successCallback = json.optString("successCallback")
                if (key.isNullOrEmpty() || successCallback.isNullOrEmpty() || context == null) {
                    return
                }
                context?.launch {
                    RecordAudioPermissionTask(this@WordPageJsInterface, key, successCallback).execute()
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }

    @JavascriptInterface
    fun stepPlayStart(step: String) {
        WelderexLogApi.error(TAG, "stepPlayStart cdata: $step")
        onStrokePlayListener?.onSvgStepPlayStart(step)
    }

    @JavascriptInterface
    fun stepPlayCompleted(step: String) {
        WelderexLogApi.error(TAG, "stepPlayCompleted cdata: $step")
        onStrokePlayListener?.onSvgStepPlayComplete(step)
    }

    @JavascriptInterface
    fun gobackLastStepCompleted(step: String) {
        WelderexLogApi.error(TAG, "gobackLastStepCompleted cdata: $step")
        onStrokePlayListener?.onSvgStepBackComplete(step)
    }

    /**
     * Same shape as gobackLastStep, but it calls the page's resetBishunAnimate.
     */
    fun resetBishunAnimate(step: String?) {
        WelderexLogApi.error(TAG, "resetBishunAnimate")
        if (step == null) {
            return
        }
        try {
            val data = JSONObject()
            data.put("key", step)
            callJsMethod("resetBishunAnimate", data)
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Opens a word page with the page's dtype as the active type. A missing uwid still opens, with
     * uwid "".
     */
    @JavascriptInterface
    fun findWordByUwid(cdata: String?) {
        if (!cdata.isNullOrEmpty()) {
            WelderexLogApi.error(TAG, "findWordByUwid cdata: $cdata")
            try {
                val json = JSONObject(cdata)
                val uwid = json.optString("uwid")
                val dict = json.optString("dtype")
                if (context != null) {
                    context?.openWordPage(WordExtraInfo(uwid).apply { activeDtype = dict })
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    @JavascriptInterface
    fun hideSearchText(cdata: String) {
        WelderexLogApi.info(TAG, "hideSearchText cdata = $cdata")
        // postValue can be called from the JavaScript thread and delivers on the main thread. If
        // several posts happen before delivery, only the last value arrives.
        viewModel?.gtypeLiveData?.postValue(-1)
    }

    /**
     * Launches the video player in continuous mode. The page's canPlayVideoIds array becomes the
     * playlist, and isShowInfo is "1". The grant stored in the extra data is the fixed literal
     * below.
     */
    @JavascriptInterface
    fun videoPlayerDict(cdata: String?) {
        WelderexLogApi.info(TAG, "videoPlayerDict cdata = $cdata")
        if (cdata != null) {
            val json = JSONObject(cdata)
            val dataObj = json.optJSONObject("data")
            val grant = dataObj.optString("grant")
            val dtype = dataObj.optString("dtype")
            val wordId = dataObj.optString("wordId")
            val videoId = dataObj.optString("videoId")
            val idarr = dataObj.optJSONArray("canPlayVideoIds")
            val idList = ArrayList<String>()
            for (i in 0 until idarr.length()) {
                idList.add(idarr.getString(i))
            }
            val extraData = VideoPlayExtraData(videoId)
            extraData.grant = "4404224"
            extraData.dtype = dtype
            extraData.isContinuousPlay = "1"
            extraData.videoIdList = idList
            extraData.isShowInfo = "1"

            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("extra_data", extraData)
            context?.startActivity(intent)
        }
    }

    @JavascriptInterface
    override fun getPageData(cdata: String?) {
        WelderexLogApi.info(TAG, "getPageData cdata = $cdata")
        if (cdata != null) {
            val json = JSONObject(cdata)
            val data = json.optJSONObject("data")
            // The page's currentid is posted first as the current uwid and then as the search
            // word, so observers see both updates in that order.
            val subwid = data.optString("currentid")
            viewModel?.currentWordUwid?.postValue(subwid)
            // 附录、辨析等内容页据此读取并回传页面数据（onGetPageDataSuccess）
            viewModel?.searchWordLiveData?.postValue(subwid)
        }

    }

    //把剪贴板文本交给网页（剪贴板查词页）
    fun changeText(text: String) {
        try {
            val json = JSONObject()
            json.put("text", text)
            callJsMethod("changeText", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The argument is an empty string, not a JSON object.
     */
    fun toggleSearchText() {
        try {
            callJsMethod("toggleSearchText", "")
            WelderexLogApi.error(TAG, "toggleSearchText()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //隐藏全文检索界面
    fun hideFullTextSearch() {
        try {
            callJsMethod("hideMask", "")
            WelderexLogApi.error(TAG, "hideMask()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //隐藏界面
    fun hideWebInsideDialog() {
        try {
            callJsMethod("hideMask", "")
            callJsMethod("hideMask_search", "")
            WelderexLogApi.error(TAG, "hideMask()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun brigeShowMask() {
        WelderexLogApi.error(TAG, "brigeShowMask()")
        try {
            val p = JSONObject()
            // Opens the page's mask with the fixed type "fast".
            p.put("type", "fast")
            callJsMethod("brigeShowMask", p)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //开关截屏
    fun enableScreenshotStatus(enable: Boolean) {
        try {
            val p = JSONObject()
            // The page expects "1" for enabled and "2" for disabled, not a boolean.
            p.put("state", if (enable) "1" else "2")
            callJsMethod("toggleScreenshot", p)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //更改收藏状态
    fun updateScbStatus(uwid: String) {
        // The uwid itself is the key. A collected word "w1" sends {"w1":"1"}, and an uncollected
        // one sends {"w1":"0"}.
        try {
            val p = JSONObject()
            val state = FavoriteRepository.isCollected(uwid)
            p.put(uwid, if (state) "1" else "0")
            callJsMethod("updateScbState", p)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    //保存设置项
    @JavascriptInterface
    fun saveSetting(cdata: String) {
        WelderexLogApi.error(TAG, "saveSetting cdata: $cdata")
        if (!TextUtils.isEmpty(cdata)) {
            try {
                var userDefinedItem by WordWebConfigFlag("058", setOf("059", "061", "062", "063", "064", "065", "066", "067", "068", "069", "070", "071"))
                val userDefinedItemValue = userDefinedItem.toMutableSet()

                val json = JSONObject(cdata)
                val dtype = json.optString("dtype")
                var data = LocalStorage.getValue(dtype, "show_setting")
                // With nothing stored yet, the merge starts from an empty object.
                if (data.isNullOrEmpty()) {
                    data = "{}"
                }
                val targetJson = JSONObject(data)
                if (json.has("chinese")) {
                    targetJson.put("chinese", json.optString("chinese"))
                }
                if (json.has("exp")) {
                    targetJson.put("exp", json.optString("exp"))
                }
                if (json.has("english")) {
                    targetJson.put("english", json.optString("english"))
                }
                data = targetJson.toString()
                LocalStorage.putValue(dtype, "show_setting", data)
                userDefinedItem = userDefinedItemValue
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * A state of "0" enables vertical scrolling and disables horizontal scrolling. Any other
     * non-empty state does the opposite. An empty state returns before any listener call.
     */
    @JavascriptInterface
    fun webviewPopCPM(cdata: String) {
        WelderexLogApi.error(TAG, "webviewPopCPM cdata: $cdata")
        if (!TextUtils.isEmpty(cdata)) {
            try {
                val json = JSONObject(cdata)
                val state = json.optString("state")
                if (TextUtils.isEmpty(state)) return
                val dialogShow = !TextUtils.isEmpty(state) && state == "0"
                onWebViewScrollEnableListener?.canVerticalScroll(dialogShow)
                onWebDialogShowListener?.onWebScrollX(!dialogShow)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    //设置字体大小
    fun setTextSize(scope: Int) {
        try {
            val json = JSONObject()
            // The scope is mapped linearly: 0 gives 16 and 2 gives 20.
            json.put("font_size", (scope + 8) * 2)
            callJsMethod("changeFontSize", json)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Sends the current display settings to the page's settingDone, then reloads the cached word
     * data and asks the host to update its theme. The content object reads the 098_1 to 098_4
     * flags written by pageSetting, each defaulting to "1". The video_auto, video_playAgain and
     * showContent flags are sent as strings, while theme_type and fontSize stay numeric.
     */
    fun settingDone(cdata: String?) {
        try {
            WelderexLogApi.error(TAG, "settingDone()")
            val json = JSONObject()
            val wordThemeZici by WordWebConfigFlag("043_02", 0)
            json.put("theme_type", wordThemeZici)
            val fontSize by PreferenceDelegate4("word_font_size_eng", 20)
            json.put("fontSize", fontSize)
            val wordWebChineseConfig by WordWebConfigFlag("098_1", "1")
            val wordWebEnglishConfig by WordWebConfigFlag("098_2", "1")
            val wordWebExpConfig by WordWebConfigFlag("098_3", "1")
            val wordWebMeansConfig by WordWebConfigFlag("098_4", "1")
            val config = JSONObject()
            config.put("chinese", wordWebChineseConfig)
            config.put("english", wordWebEnglishConfig)
            config.put("exp", wordWebExpConfig)
            config.put("means", wordWebMeansConfig)
            json.put("content", config)
            val voiceSpeed by WordWebConfigFlag("057", "1")
            json.put("video_speed", voiceSpeed)
            val videoAuto by WordWebConfigFlag("055", 0)
            json.put("video_auto", videoAuto.toString())
            val videoPlayAgain by WordWebConfigFlag("056", 0)
            json.put("video_playAgain", videoPlayAgain.toString())
            val showContent by WordWebConfigFlag("053", 1)
            json.put("showContent", (showContent).toString())
            callJsMethod("settingDone", json)
            if (viewModel != null) {
                viewModel.loadCachedWordData()
            }

            //更新界面的主题
            onbWebThemeUpdateListener?.onThemeUpdate()

            WelderexLogApi.error(TAG, "settingDone() data: $json")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun brigeGetTop(pix: Int) {
        try {
            // The pixel value is sent as a plain string, not a JSON object.
            callJsMethod("brigeGetTop", "" + pix)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /** 释放网页资源 */
    override fun release() {
        if (audioPlayer != null) {
            audioPlayer?.stop()
        }
        val webView = webView
        webView?.release()
    }

    fun setImageData(cdata: String?, srcPath: String?) {
        try {
            // Takes the page's JSON and overwrites its uwid with srcPath before sending it to
            // brigeGetData.
            val json = JSONObject(cdata)
            json.put("uwid", srcPath)
            callJsMethod("brigeGetData", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun setBianxiData(cdata: String?) {
        // Null or empty data is skipped. Anything else is passed through as a raw string.
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            callJsMethod("brigeGetData", cdata)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    var clickSearchEnabled = true

    internal var voiceRecoderDialog: DialogVoiceRecoder? = null

    fun stopPlayVoice() {
        try {
            // Calls the page's stopPlay with no parameters.
            callJsMethod("stopPlay")
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun autoPlayVoice() {
        try {
            // Calls the page's word_autoplay with no parameters.
            callJsMethod("word_autoplay")
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 收藏的时候更新页面状态
     *
     */
    fun reloadCollectionStautes(uwid: String?) {
        // A null or empty uwid is skipped. The refresh runs in StarStatusUpdateTask on
        // Dispatchers.IO, launched from the activity.
        if (uwid.isNullOrEmpty()) {
            return
        }
        context?.launch(Dispatchers.IO) {
            StarStatusUpdateTask(this@WordPageJsInterface, uwid).execute()
        }
    }

}

/*
 * Bridges a suggestion web page and the native screens in both directions. Kotlin pushes data into
 * the page through callJsMethod: dictionary clicks, suggestion requests and direct-search
 * requests. The page calls back through @JavascriptInterface methods that parse a JSON string and
 * then open screens, show dialogs or notify listeners. Those callbacks switch to the hosting
 * activity through context?.launch before they touch the UI or any listener. Host code wires in
 * behaviour by assigning the nullable listener fields; while a field is unset, its events are
 * dropped. Malformed JSON from the page is logged and ignored rather than thrown back into the
 * bridge.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DialogHelper
import welderex.hub.FreeUsageLimiter
import welderex.hub.HubConstants2
import welderex.hub.ObservableState
import welderex.hub.SuggestionDictChangeListener
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the suggestion page's bridge; a null activity turns every page-triggered action into a
 * no-op, because every such action runs through context?.launch.
 */
class SuggestJsInterface(
    context: BaseActivity?,
    viewModel: BaseViewModel
) : BaseJsInterface(context) {

    /**
     * In this class only onTouch is ever called on this listener, from onListTouched.
     */
    var onWebLoadingListener: OnWebJsLoadingListener? = null

    /**
     * Invoked from the dismissCallback of the purchase dialog that tellNative opens.
     */
    var onWebPurchaseSuccessListener: (() -> Unit)? = null

    /**
     * Receives the raw popupContentPanel payload unparsed, so the listener must do its own
     * parsing.
     */
    var onWebContentPopupListener: OnWebContentPopupListener? = null

    /**
     * Notified just before a digits-only uwid opens a word page.
     */
    var onSuggestFindWordListener: OnSuggestFindWordListener? = null

    var wordDetailJump: Boolean? = null

    /**
     * 告知Web 用户点击了xx词典
     */
    @Throws(JSONException::class)
    fun changeDictDtype(dictName: String, dtype: String, dictCon: JSONArray) {
        // For example, ("A", "x", [..]) becomes {"dictName":"A","dtype":"x","dictCon":[..]} and is
        // handed to the page's clickDict function.
        val json = JSONObject()
        json.put("dictName", dictName)
        json.put("dtype", dtype)
        json.put("dictCon", dictCon)
        callJsMethod("clickDict", json)
    }

    /**
     * 请求一键查词 查询提示 第一个词对应的 文档
     */
    fun directSearchFirst() {
        // The page function takes no data, so an empty object is sent as its argument.
        callJsMethod("directSearchFirst", JSONObject())
    }

    /**
     * js call native
     *
     * @param cdata { "uwid": ..., "autoUwid": ..., "dtype": ..., "type": "bx", "extArgu": {} }
     */
    @JavascriptInterface
    fun findWordByUwid(cdata: String) {
        WelderexLogApi.error(TAG, "searchText cdata: $cdata")
        // An empty payload would make JSONObject throw, so it returns early instead.
        if (cdata.isEmpty()) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val wordUwid = json.optString("uwid")
            val autoUwid = json.optString("autoUwid")
            val dtype = json.optString("dtype")
            val type = json.optString("type")
            json.optJSONObject("extArgu")
            // optString yields "" for a missing key, so a payload without uwid does nothing.
            if (TextUtils.isEmpty(wordUwid)) {
                return
            }

            val activity: BaseActivity? = context

            // Only type "bx" goes through the free-use gate; every other type opens a word page or
            // web page without it.
            if ("bx" == type) { // 编析
                activity?.launch {
                    // A uwid listed in HubConstants2.idsA opens without asking canFreeUse. A
                    // non-numeric uwid becomes null here and falls through to the check, where a
                    // null baseViewModel counts as denied.
                    val isContains = wordUwid.toIntOrNull() in HubConstants2.idsA
                    var result = if (isContains) {
                        true
                    } else {
                        baseViewModel?.canFreeUse(
                            activity,
                            114,
                            "oxford_learnerdict_17204"
                        ) ?: false
                    }
                    if (result) {
                        // 编析跳转方式
                        val intent = Intent(activity, FuluContentWebActivity::class.java)
                        intent.putExtra("extra_word_uwid", wordUwid)
                        intent.putExtra("extra_page_type", 817)
                        intent.putExtra("extra_page_title", activity.getString(R.string.word_bianxi_title))
                        intent.putExtra("extra_word_auto_uwid", autoUwid)
                        activity.startActivity(intent)

                        // Runs after every successful open, including one allowed through the idsA
                        // list.
                        FreeUsageLimiter.updateDailyFreeUseCount2(
                            114,
                            "oxford_learnerdict_17204"
                        )
                    }
                }
            } else {
                activity?.launch {
                    // The uwid's form picks the target: "12345" opens the word pages, while a
                    // non-numeric value is treated as a page address for WebShowActivity.
                    var isDigitsOnly = TextUtils.isDigitsOnly(wordUwid)
                    if (isDigitsOnly) { // 词汇
                        onSuggestFindWordListener?.onWordPage(wordUwid, dtype)
                        val intent = Intent(activity, WordPagesActivity::class.java)

                        val info = WordExtraInfo(wordUwid)
                        info.auto_uwid = autoUwid
                        info.activeDtype = dtype
                        info.gtype = "17204"
                        // On MainPadActivity the word is shown inside the current screen instead
                        // of by starting a new activity.
                        if (activity is MainPadActivity) {
                            activity.postWordExtraInfo(info)
                        } else {
                            intent.putExtra("extra_data", info)
                            activity.startActivity(intent)
                        }
                    } else { // 内嵌Web页面
                        val intent = Intent(activity, WebShowActivity::class.java)
                        // The web branch reuses the uwid field as the site and autoUwid as the
                        // search key.
                        intent.putExtra("extra_web_site", wordUwid)
                        intent.putExtra("extra_search_key", autoUwid)
                        activity.startActivity(intent)
                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * listTouched, 列表是否触摸
     *
     * @param cdata {touched: "1" when touched}
     */
    @JavascriptInterface
    fun onListTouched(cdata: String?) {
        // A null or empty payload is ignored without logging.
        if (null != cdata && cdata.isNotEmpty()) {
            WelderexLogApi.error(TAG, "onListTouched : $cdata")
            try {
                val json = JSONObject(cdata)
                val touched = json.optString("touched")
                if (null != onWebLoadingListener
                    && null != context
                ) {
                    context?.launch {
                        // Only the string "1" counts as touched; any other value, or a missing
                        // key, causes no call.
                        if ("1" == touched) {
                            onWebLoadingListener!!.onTouch()
                        }
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * 联想词的内容面板（书写类型弹出笔顺）
     *
     * @param cdata {x, y, key, type, successCallback}
     */
    @JavascriptInterface
    fun popupContentPanel(cdata: String?) {
        // Runs on the activity so the listener may update views; nothing happens while the
        // activity or listener is null.
        context?.launch { onWebContentPopupListener?.onPopupContentPanel(cdata) }
    }

    /**
     * Asks the page for suggestions of the given input, adding the user's grade and a language
     * code.
     */
    fun updateSearchText(input: String?, append: Boolean=false) {
        if (input.isNullOrEmpty()) {
            return
        }
        WelderexLogApi.error(TAG, "updateSearchText : $input")
        try {
            val json = JSONObject()
            json.put("input", input)

            // Grade is sent only for a logged-in user whose grade is non-empty.
            if (WelderexAppAccountApi.isLogin()) {
                val userInfo = WelderexAppAccountApi.loginUserInfo
                if (userInfo != null) {
                    val grade = userInfo.grade
                    if (grade != null && grade.isNotEmpty()) {
                        json.put("grade", userInfo.grade)
                    }
                }
            }
            // Read through the ObservableState delegate with 1 as its second argument.
            val briefInterpretation by ObservableState("072", 1)
            // Maps the setting to a language code: 0 gives "ecn", 1 gives "cn", and any other
            // value gives "en".
            val lang = when (briefInterpretation) {
                0 -> "ecn"
                1 -> "cn"
                else -> "en"
            }
            json.put("lang", lang)
            callJsMethod("requestSugg", json)

            WelderexLogApi.error(TAG, "requestSugg() data: $json")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Releases only the web view; the listener fields keep their references.
     */
    override fun release() {
        webView?.release()
    }

    /**
     * showVipDialog
     *
     * @param cdata {type:"dialog_vip",state:0}
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        // Handles two message types, "dialog" and "dialog_vip"; any other type is ignored.
        WelderexLogApi.error(TAG, "tellNative cdata: $cdata")
        if (null != cdata && cdata.isNotEmpty()) {
            val json = try {
                JSONObject(cdata)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
                return
            }
            val activity = context
            val type = json.optString("type")
            if ("dialog" == type) {
                val switchValue = json.optString("switch")
                // A "dialog" message needs some non-empty switch value; the value itself is not
                // otherwise examined.
                if (null == switchValue || switchValue.isEmpty()) {
                    return
                }
                // The book dialog opens only when the host is a WordSearchActivity; on other hosts
                // the message is dropped.
                if (activity is WordSearchActivity) {
                    val dialog = DialogBookDefault()
                    dialog.show(activity.supportFragmentManager, "DialogBookDefault")
                    // The selection listener is attached after show, so it is bound to this same
                    // activity.
                    dialog.bookSelectListener =
                        SuggestionDictChangeListener(activity)
                }
            } else if ("dialog_vip" == type) {
                val state = json.optString("state")
                // Only state "0" opens the purchase dialog; when showPurchaseWithoutTips returns
                // null, no dismiss callback is set.
                if ("0" == state) {
                    val dialog = DialogHelper.showPurchaseWithoutTips(activity, 103)
                    dialog?.dismissCallback = { onWebPurchaseSuccessListener?.invoke() }
                }
            }
        }
    }

    /**
     * Host callbacks for the web page's loading, feedback and touch events.
     */
    interface OnWebJsLoadingListener {
        fun onLoad(isFinished: Boolean)
        fun onFeedback(isFeedback: String)
        fun onTouch()
    }

    interface OnWebContentPopupListener {
        @Throws(JSONException::class)
        fun onPopupContentPanel(uwid: String?)
    }

    interface OnSuggestFindWordListener {
        /**
         * The second argument receives the dtype sent by the page.
         */
        fun onWordPage(wordUwid: String, appendResult: String?)
    }

    companion object {
        /**
         * Computed lazily on first use in a log call.
         */
        private val TAG by lazy { SuggestJsInterface::class.java.simpleName }
        const val INDEX_HTML = "index.html"
        const val URI_SENTENCE = ""
    }
}

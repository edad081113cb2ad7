/*
 * A web view that replaces the text selection menu with its own entries and copies the page's
 * selected text to the clipboard. Both startActionMode overrides pass the new mode to
 * setupActionMode. That method clears the menu, fills it from actionList and maps a clicked title
 * to its position in that list. Position 0 evaluates the selection script in the page, copies the
 * result and finishes the mode. The stored actionMode field is shared between setupActionMode and
 * close.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

class WordPageWebView : WelderexWebView {
    companion object {
        /**
         * Used both as the starting index and as the position that triggers copying.
         */
        const val DEFAULT_VALUE = 0
    }

    var actionMode:ActionMode? = null
    private val logTag: String by lazy {
        WordPageWebView::class.java.simpleName}
    /**
     * The order of titles here decides which action a click runs. Each constructor adds only the
     * copy title, so the list holds one entry.
     */
    private val actionList: MutableList<String> by lazy {mutableListOf<String>()}

    constructor(application: BaseApplication?, jsInterface: WordPageJsInterface?, mFunListener: OnWelderexWebLoadListener?) : super(application, jsInterface, mFunListener) {
        actionList.add(BaseApplication.application.getString(R.string.title_copy))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        actionList.add(BaseApplication.application.getString(R.string.title_copy))
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        actionList.add(BaseApplication.application.getString(R.string.title_copy))
    }


    fun setupActionMode(mode:ActionMode){
        try{
            val menu = mode.menu
            actionMode = mode
            // Clearing first means the menu shows only the actionList entries.
            menu.clear()
            actionList.forEach {menu.add(it)}
            for (i in 0 until menu.size()){
                // Clicks are matched by title text, not by item id. If two titles were equal, each
                // matching position would run.
                menu.getItem(i).setOnMenuItemClickListener { item ->
                    var index= DEFAULT_VALUE
                    actionList.forEach {
                        if (item.title.toString() == it) {
                            when (index) {
                                DEFAULT_VALUE -> {
                                    copyToClipboard(BaseApplication.application, getSelection())
                                    close()
                                }
                            }
                        }
                        // The index is counted for every entry, so it always equals the position
                        // being compared. For example, the copy title at position 0 reaches the
                        // DEFAULT_VALUE branch.
                        index += 1
                    }
                    // Returning true consumes the click.
                    true
                }
            }
            actionMode = mode
        }catch (err: Exception){
            // Failures are logged and swallowed, and the caller still gets the mode back.
            WelderexLogApi.exception(logTag,err)
        }
    }

    /** 页面当前选中文字的 JS 表达式（WebView 只能异步取选区） */
    private fun getSelection(): String = "window.getSelection().toString()"

    /**
     * 在页面里求值 selectionScript，把得到的文字放进剪贴板；空选区不复制
     */
    private fun copyToClipboard(context: Context, selectionScript: String) {
        // The callback runs later, so close() at the click site runs before the text is copied.
        evaluateJavascript(selectionScript) { value ->
            // The result arrives as a JSON string literal, e.g. "\"word\"".
            val text = try {
                // Wrapping the literal in brackets lets JSONArray unquote it, so "\"word\"" parses
                // as ["word"] and gives word. A JavaScript null gives the string "null", which the
                // next check rejects.
                org.json.JSONArray("[$value]").optString(0)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                null
            }
            if (!text.isNullOrEmpty() && text != "null") {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager
                clipboard?.setPrimaryClip(android.content.ClipData.newPlainText("word_page", text))
            }
        }
    }

    /** 结束选择菜单 */
    private fun close() {
        actionMode?.finish()
        // Clearing the field makes a repeated close do nothing until setupActionMode stores a new
        // mode.
        actionMode = null
    }

    override fun startActionMode(callback: ActionMode.Callback?): ActionMode {
        val actionMode = super.startActionMode(callback)
        setupActionMode(actionMode)
        return actionMode
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
        val actionMode = super.startActionMode(callback, type)
        setupActionMode(actionMode)
        return actionMode
    }
}

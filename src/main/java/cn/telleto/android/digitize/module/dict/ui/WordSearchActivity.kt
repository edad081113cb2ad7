/*
 * Runs a dictionary word-search screen: a custom input-panel fragment writes into the search
 * field, and the text watcher decides whether the main container shows the history (or tabbed)
 * fragment or a suggestion fragment. Valid queries are debounced through a coroutine job and
 * compared against lastQuery, so only the newest text reaches the suggestion fragment. That
 * fragment is created once and then updated in place, and currentFragment keeps it between
 * queries. Search keys carried by the launching or any new intent are applied through
 * SearchKeyApplier. The back key first hides the panel, then clears a non-empty query, and only
 * then leaves the screen.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictionaryPurchases
import welderex.hub.FontManager
import welderex.hub.InputPanelConfig
import welderex.hub.SearchKeyApplier
import welderex.hub.StringReplacer
import kotlinx.android.synthetic.main.activity_word_search.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//驱动词单词搜索
class WordSearchActivity : BaseActivity(), TextWatcher, WelderexInputFragment.InputListener, View.OnClickListener {

    /**
     * Created lazily by showHistoryFragment and reused afterwards; it is displayed only when
     * tabFragment is null.
     */
    var historyFragment: SearchEnglishHistoryFragment? = null
    var inputFragment: WelderexInputFragment? = null
    /**
     * Holds the suggestion fragment once the first valid query creates it; later queries update
     * this same instance instead of replacing it.
     */
    var currentFragment: BaseFragment? = null

    /**
     * A non-zero value keeps the system soft keyboard hidden on entry and is passed to the input
     * panel as its inputType.
     */
    private var searchType = 0
    private var defaultTab = 0
    private var tabFragment: SearchEnglishTabFragment? = null
    /**
     * The pending debounced search; a newer text change cancels it before starting its own.
     */
    private var searchJob: Job? = null
    /**
     * Text of the last accepted query; it is reset to empty whenever history is shown, so retyping
     * the same word searches again.
     */
    private var lastQuery: String = ""

    /**
     * Applies the search key of the intent that started the activity.
     */
    override fun initData4() {
        launch(intent)
    }

    /**
     * searchType and defaultTab are only set here, so initViews reads them as 0 unless this has
     * already run.
     */
    override fun getLayoutId(): Int {
        themeStyle = 1
        searchType = intent.getIntExtra("extra_search_type", 0)
        defaultTab = intent.getIntExtra("extra_default_tab", 0)
        if (searchType != 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return R.layout.activity_word_search
    }

    override fun initViews() {
        // A non-zero default tab opens the tabbed screen (history, index, books) at that page; it then stands for the history.
        if (defaultTab != 0) tabFragment = SearchEnglishTabFragment().apply { arguments = Bundle().apply { putInt("EXTRA_PAGE", defaultTab) } }
        showHistoryFragment()

        search_view.hint = WelderexAppStringApi.text2Html(getString(R.string.search_hint_word_eng))
        search_view.addTextChangedListener(this)
        search_view.typeface = FontManager.getInstance().loadTypeface("font/regular.ttf")

        //删除按钮
        iv_input_del.setOnClickListener(this)
        //点击返回按钮
        iv_back_home.setOnClickListener(this)

        //输入法
        if (inputFragment == null) {
            val appIds = InputPanelConfig.appIds
            WelderexAppEnvApi.isEducationalDevices()
            //教育版使用另一套输入面板
            val words = if (WelderexAppEnvApi.isEducationalDevicesFreeApp()) InputPanelConfig.zeroArray else InputPanelConfig.orderIndexes
            val inputFragment = WelderexInputFragment.newInstance(inputType = searchType,
                    showInputView = false,
                    inputSupportTypes = words)
            this.inputFragment = inputFragment
            val searchInput = search_view
            inputFragment.inputListener = this
            // The synthetic view lookup can yield null, so the panel is only bound to the field
            // when the view exists.
            if (searchInput != null) {
                inputFragment.searchInput = searchInput
            }
        }

        // The panel fragment is added to keyboard_content whether it was just created or already
        // existed.
        addFragmentToContainer(R.id.keyboard_content, inputFragment!!)

        //跳转用户收藏
        iv_user_collection.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //删除内容
            R.id.iv_input_del -> {
                // Clearing the field fires onTextChanged, which hides this button and switches
                // back to history; the panel is then reopened for new input.
                search_view.setText("")
                inputFragment?.showInputPanel()
            }
            //点击收藏按钮
            R.id.iv_user_collection -> {
                //此处有登录弹框提醒登录
                if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                    DictionaryPurchases.showCommonDialogTwoTexts(currentActivity,
                            null,
                            R.string.add_collection_after_sign_on,
                            R.string.sign_on_now) { dialog: DialogInterface? ->
                        dialog?.dismiss()
                        BaseApplication.getInstance().openAccountModule(currentActivity, null, null)
                    }
                } else {
                    startActivity(Intent(currentActivity, CollectionActivity::class.java))
                }
            }
            //点击返回按钮
            R.id.iv_back_home -> {
                // Hides the system keyboard for the field before the activity closes.
                WelderexAppKeyboardApi.hideKeyboard(search_view)
                closeActivity()
            }
        }
    }

    /**
     * The panel's search key opens the first suggestion; when no suggestion fragment exists yet,
     * nothing happens.
     */
    override fun onSearchAction() {
        val cur = currentFragment
        if (cur is SearchSuggestionFragment) {
            //自己跳详情
            cur.suggestJsInterface?.directSearchFirst()
        } else if (cur is SearchSuggestionSliceFragment) {
            cur.openWordPage(0)
        }
    }

    /**
     * Given to both suggestion fragment kinds; a hidden state hides the input panel from a
     * coroutine started on the activity.
     */
    internal class HistoryVisibilityHandler(private val activity: WordSearchActivity) : WordSearchActivity.HistoryVisibilityListener {

        override fun onVisibilityChanged(visible: Boolean) {
            activity.launch { if (!visible) activity.hideInputKeyboard() }
        }
    }

    /**
     * One shared instance, wired into whichever suggestion fragment the first query creates.
     */
    private val historyCallback = HistoryVisibilityHandler(this)

    override fun onDestroy() {
        // Detaches the watcher that initViews registered.
        search_view.removeTextChangedListener(this)
        super.onDestroy()
    }

    /**
     * 键盘输出
     */
    override fun onTextCommitted(text: String?) {
        // Any exception while inserting is logged and dropped, so the field keeps whatever text it
        // had.
        try {
            if (text.isNullOrEmpty()) {
                return
            }
            val sb = search_view.text
            // An empty field takes the committed text whole, with the cursor moved to its end.
            if (sb == null || sb.isEmpty()) {
                search_view.setText(text)
                search_view.setSelection(search_view.length())
                return
            }
            val editableText = search_view.editableText
            if (editableText == null) {
                search_view.append(text)
            } else {
                // Otherwise the text goes in at the cursor: with "cat" and the cursor at 1,
                // committing "h" gives "chat".
                editableText.insert(search_view.selectionStart, text)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    /**
     * 显示历史记录，历史记录隐藏时隐藏键盘
     */
    fun showHistoryFragment() {
        if (historyFragment == null) {
            historyFragment = SearchEnglishHistoryFragment()
            // Attached only when the history fragment is first created; when the history becomes
            // hidden, the custom input panel is hidden too.
            historyFragment?.listener = object : WordSearchActivity.HistoryVisibilityListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    if (!visible) {
                        hideInputKeyboard()
                    }
                }
            }
        }
        // A tab fragment built in initViews always takes precedence over the plain history
        // fragment.
        AppDispatcherActivity.switchFragmentInContainer(this, R.id.container, tabFragment ?: historyFragment, false)
    }

    /**
     * 隐藏自定义输入法
     */
    fun hideInputKeyboard() {
        inputFragment?.hideInputPanel2()
    }

    override fun onPause() {
        super.onPause()
        // Hides the custom panel whenever the screen leaves the foreground.
        hideInputKeyboard()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //未使用
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        WelderexLogApi.info(getLogTag(), "onTextChanged() input=${s}")
        //让删除按钮显示
        iv_input_del.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        //无效输入时显示历史记录
        if (s.isNullOrEmpty() || StringReplacer.isInvalidInput(s)) {
            showHistoryFragment()
            lastQuery = ""
        } else {
            //防抖操作
            val searchChar = s.toString()
            // The same text arriving again, as from a repeated setText, starts no new search.
            if (searchChar != lastQuery) {
                lastQuery = searchChar
                searchJob?.cancel()
                searchJob = launch(Dispatchers.Main) {
                    // before == 0 means nothing was removed or replaced, so typing "ca" to "cat"
                    // searches at once, while deleting "cat" to "ca" waits 500 ms; any further
                    // change within that time cancels this job.
                    delay(if (before == 0) 0L else 500L)
                    // Re-checked after the delay so only the text that is still current gets
                    // searched.
                    if (searchChar == lastQuery) {
                        // The first valid query builds the fragment with the query as an argument;
                        // later queries go through updateSearchKey or doSearch2 instead.
                        if (currentFragment == null) {
                            currentFragment = if (WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                                SearchSuggestionSliceFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("extra_input_key", searchChar)
                                        putString("extra_input_type", "input_search")
                                    }
                                }
                            } else {
                                //自动弹出搜索建议联想词
                                SearchSuggestionFragment.newInstance(searchChar)
                            }
                            currentFragment?.apply {
                                when (this) {
                                    is SearchSuggestionFragment -> {
                                        historyVisibilityListener = historyCallback
                                        // Closing the suggestions clears the field, which returns
                                        // the screen to history through onTextChanged.
                                        onCloseCallback = { search_view.setText("") }
                                    }
                                    is SearchSuggestionSliceFragment -> searchCallback = historyCallback
                                    else -> Unit
                                }
                            }
                        } else when (currentFragment) {
                            is SearchSuggestionFragment -> (currentFragment as SearchSuggestionFragment).updateSearchKey(searchChar)
                            is SearchSuggestionSliceFragment -> (currentFragment as SearchSuggestionSliceFragment).doSearch2(searchChar)
                        }
                        // Runs after either creation or update, so the container shows the
                        // suggestion fragment for every accepted query.
                        AppDispatcherActivity.switchFragmentInContainer(this@WordSearchActivity, R.id.container, currentFragment, false)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        //未使用
    }

    /**
     * A new intent delivered to this existing instance has its search key applied in the same way.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        launch(intent)
    }

    /**
     * The inner launch is the coroutine builder, not this method; applySearchKey runs inside that
     * coroutine with the given intent and this activity.
     */
    private fun launch(intent: Intent?) {
        @Suppress("UNCHECKED_CAST")
        launch { SearchKeyApplier(intent, this@WordSearchActivity).applySearchKey() }
    }

    /**
     * Implemented by HistoryVisibilityHandler and by the anonymous listener that
     * showHistoryFragment attaches.
     */
    interface HistoryVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果输入法没有隐藏，直接隐藏
            if (inputFragment != null && inputFragment!!.isKeyboardVisible) {
                inputFragment?.hideInputPanel2()
                return true
            }
            // The query text is read from the input panel, not from search_view.
            val content = inputFragment?.getSearchText()
            //如果发现搜索内容没有清空，立即清空搜索内容
            val cur = currentFragment
            // A non-empty query is cleared only while the suggestion fragment is the one on
            // screen; otherwise the default back handling runs.
            if (cur != null && cur == WelderexAppUiApi.getCurrentFragment(this, R.id.container) && !content.isNullOrEmpty()) {
                search_view.setText("")
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}

/*
 * Hosts a floating search panel that swaps child pages (history, index, suggestions, input panel)
 * inside one content container, with each page fragment supplied by the SearchCallbacks host. Text
 * changes in the search field decide which page shows. Blank text waits 300 ms, then returns to
 * history or hides the panel. Non-blank text shows suggestions through delayed coroutine jobs that
 * each newer change cancels. The content panel slides vertically via translationY, and every show
 * or hide also tells the host whether to be interactive. onLayoutReady wires the field listeners,
 * and onDestroyView cancels pending jobs and detaches those listeners.
 */
package com.welderex.framework.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import cn.telleto.android.digitize.module.dict.ui.HandWritingFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppFloatingSearchBinding
import welderex.hub.isVisible
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 悬浮框搜索
 */
class AppFloatingSearchFragment (private val callbacks: SearchCallbacks)
  : AppBaseViewBindingFragment<AppFloatingSearchBinding>(), TextWatcher, TextView.OnEditorActionListener, View.OnFocusChangeListener {
  /** 子页面 (History)历史查询页 (Index)索引页 (Suggestion)搜索建议页 (Input)输入法页 */
  private var historyFragment: AppBaseFragment? = null
  /**
   * Each child page is reused while it is added to the fragment manager; otherwise the matching
   * callback creates a new one.
   */
  private var indexFragment: AppBaseFragment? = null
  private var suggestionFragment: AppBaseFragment? = null
  private var inputFragment: AppBaseFragment? = null
  /**
   * Set only in onLayoutReady's input-panel branch, from the host's container view; in history
   * mode these stay null and the field listeners are never wired.
   */
  internal var searchEdit: EditText? = null
  internal var clearIcon: View? = null
  private var indexActionView: View? = null
  /**
   * Fixed at construction; it selects the input-panel or history behavior in onFirstViewShown,
   * onLayoutReady and onTextChanged.
   */
  private val pageMode: Int = STATE_SHOW_HISTORY
  /**
   * The last non-blank text accepted; it drops repeated change events and lets a delayed
   * suggestion job detect that newer text arrived.
   */
  private var lastInputText : String = ""
  /**
   * Each job slot holds at most one pending delayed task of its kind; the old task is cancelled
   * before a new one is stored.
   */
  private var textChangeJob: Job? = null
  private var focusJob: Job? = null
  private var clearJob: Job? = null
  /**
   * Relies on searchEdit from onLayoutReady; the input panel is given the field and callbacks,
   * then placed in its own container.
   */
  override fun onFirstViewShown() {
    val editText = searchEdit
    if (editText != null && pageMode == STATE_SHOW_INPUTPANEL) {
      if (!isFragmentAvailable(inputFragment)) {
        inputFragment = callbacks.createInputPanel()
      }
      WelderexLogApi.debug(logTag, "->action->input inputFragment=${inputFragment?.logTag}")
      (inputFragment as? AppInputPanelFragment)?.
        attachSearchView(editText, callbacks)
      replaceChildFragment(
        R.id.hub_floating_welderex_input_container, inputFragment)
    }
  }
  override fun afterTextChanged(s: Editable?) {}
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onLayoutReady() {
    if (pageMode == STATE_SHOW_INPUTPANEL) {
      val containerView = callbacks.getContainerView()
      if (containerView != null) {
        // Clearing first ensures the bar holds only the host's view, even if layout runs again.
        binding.searchBarContainer.removeAllViews()
        binding.searchBarContainer.addView(containerView)
        searchEdit = containerView.findViewById(R.id.hub_floating_search_edit_text)
        indexActionView = containerView.findViewById(R.id.hub_floating_search_action_index)
        clearIcon = containerView.findViewById(R.id.hub_floating_search_iv_clear)
      }
      // 索引入口
      indexActionView?.setVisible(true)
      // Hides the input panel and slides the content panel in. If the index page is not added, the
      // host removes it and the reference is cleared before switching.
      indexActionView?.setOnDebouncedClickListener(300) {
        (inputFragment as? AppInputPanelFragment)?.hideInputPanel()
        setPanelVisible(true)
        if (!isFragmentAvailable(indexFragment)) {
          callbacks.removeIndexPage()
          indexFragment = null
        }
        WelderexLogApi.debug(logTag, "->action->index indexWordsPageFragment=${indexFragment?.logTag}")
        switchChildFragment(R.id.floating_search_content_container, indexFragment, false)
      }
      searchEdit?.imeOptions = EditorInfo.IME_ACTION_SEARCH
      searchEdit?.setHorizontallyScrolling(false)
      // With horizontal scrolling off, long queries wrap onto up to nine lines instead of
      // scrolling sideways.
      searchEdit?.maxLines = 9
      searchEdit?.addTextChangedListener(this)
      searchEdit?.setOnEditorActionListener(this)
      searchEdit?.onFocusChangeListener = this
      clearIcon?.setOnDebouncedClickListener(300) { searchEdit?.setText(null) }
    } else if (pageMode == STATE_SHOW_HISTORY) {
      showHistoryPage()
    }
  }
  /**
   * 检查Fragment是否可用(仅判断是否为null和isAdded即可)
   * @param fragment 目标Fragment
   * @return fragment不为null且isAdded时返回true
   */
  private fun isFragmentAvailable(fragment: AppBaseFragment?): Boolean {
    // A null fragment gives null == true, which is false, so a null page counts as unavailable.
    return (fragment?.isAdded == true)
      .also { WelderexLogApi.debug(logTag,
        "isFragmentAvailable(${fragment}) isFragmentAvailable=$it") }
  }
  /** 展示查询历史页 */
  private fun showHistoryPage() {
    setPanelVisible(true)
    if (!isFragmentAvailable(historyFragment)) {
      historyFragment = callbacks.createEnglishTab()
    }
    WelderexLogApi.debug(logTag,
      "->action->history historyWordsPageFragment=${historyFragment?.logTag}")
    switchChildFragment(R.id.floating_search_content_container, historyFragment, false)
  }
  /** 设置数据面板是否显示(使用translationY实现平滑切换) */
  internal fun setPanelVisible(visible: Boolean) {
    val panel = binding.floatingSearchContentContainer
    callbacks.setInteractive(visible)
    if (visible) {
      if (!panel.isVisible) {
        panel.translationY = panel.height.toFloat()
        panel.visibility = View.VISIBLE
        panel.animate()
          .translationY(0f)
          .setDuration(300)
          .start()
      }
    } else {
      // Hiding the panel also closes the input panel first, when one exists.
      val inputPanelFragment = inputFragment as? AppInputPanelFragment
      inputPanelFragment?.hideInputPanel()
      if (panel.isVisible) {
        panel.translationY = 0f
        panel.animate().translationY(panel.height.toFloat()).setDuration(300)
          .withEndAction { panel.setVisible(false) }
          .start()
      }
    }
  }
  /** 显示联想词页面 */
  private fun showSuggestions(searchText: CharSequence) {
    setPanelVisible(true)
    // The first call creates the page with the text; later calls pass new text to the existing
    // page through the host.
    if (!isFragmentAvailable(suggestionFragment)) {
      suggestionFragment = callbacks.createSuggestions(searchText)
    } else {
      callbacks.updateSuggestions(suggestionFragment, searchText)
    }
    WelderexLogApi.debug(logTag, "->action->suggestion suggestionsPageFragment=${suggestionFragment?.logTag}")
    switchChildFragment(R.id.floating_search_content_container, suggestionFragment, false)
  }
  /** 取消所有搜索相关任务并移除输入框监听 */
  override fun onDestroyView() {
    super.onDestroyView()
    // Pending tasks read binding or the field, so they are cancelled along with the view's
    // listeners.
    clearJob?.cancel()
    focusJob?.cancel()
    textChangeJob?.cancel()
    searchEdit?.onFocusChangeListener = null
    searchEdit?.removeTextChangedListener(this)
  }
  /**
   * Search and send actions submit and consume the event; any other action returns false so the
   * default editor handling runs.
   */
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    WelderexLogApi.debug(logTag, "onEditorAction() actionId=$actionId")
    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
      callbacks.submitSearch()
      return true
    }
    return false
  }
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    // With empty text nothing happens. Gaining focus shows suggestions. Either focus change
    // schedules a select-all 500 ms later, replacing any earlier pending one, and errors are only
    // logged.
    val editText  = searchEdit ?: return
    val inputText = editText.text
    if (inputText.isNullOrEmpty()) return
    if (hasFocus) {
      showSuggestions(inputText)
    }
    focusJob?.cancel()
    focusJob = launch(Dispatchers.Main) {
      delay(500)
      try {
        editText.setSelection(0, editText.length())
      } catch (t: Throwable) {
        WelderexLogApi.exception(logTag, t)
      }
    }
  }
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // 空文本处理
    if (s.isNullOrEmpty() || s.isBlank()) {
      clearJob?.cancel()
      clearJob = launch(Dispatchers.Main) {
        delay(CONS_DELAY)
        lastInputText = ""
        when (pageMode) {
          STATE_SHOW_INPUTPANEL -> if (binding.floatingSearchContentContainer.isVisible) setPanelVisible(false)
          STATE_SHOW_HISTORY -> showHistoryPage()
        }
       clearIcon?.setVisible(false)
      }
      return
    }
    // 非空文本处理
    val searchText = s.toString()
    clearJob?.cancel()
    WelderexLogApi.debug(logTag, "onTextChanged() searchText=$searchText lastInputStr=${lastInputText}")
    clearIcon?.setVisible(true)
    // Identical text, for example from focus or span updates, keeps the clear icon but starts no
    // new suggestion job.
    if (searchText == lastInputText) {
      return
    }
    lastInputText = searchText
    textChangeJob?.cancel()
    textChangeJob = launch(Dispatchers.Main) {
      // Pure insertions (before == 0, e.g. "ab" to "abc") show suggestions at once; deletions or
      // replacements wait 300 ms. After the delay the job exits if lastInputText has since moved
      // on.
      delay(if (before == 0) 0 else CONS_DELAY)
      if (searchText != lastInputText) return@launch
      showSuggestions(searchText)
    }
  }
  /** 搜索回调接口 */
  interface SearchCallbacks {
    /** 输入面板页 */
    fun createInputPanel(): AppInputPanelFragment?
    /** 历史搜索页 */
    fun createEnglishTab(): SearchEnglishTabFragment?
    /** 搜索建议页 */
    fun createSuggestions(searchText: CharSequence): SearchSuggestionFragment?
    /** 更新搜索建议页 */
    fun updateSuggestions(fragment: AppBaseFragment?, searchText: CharSequence)
    /** 语音输入页 */
    fun createVoiceInput(): VoiceInputFragment?
    /** 手写页 */
    fun createHandWriting(): HandWritingFragment?
    /** 添加到容器的搜索栏视图 */
    fun getContainerView(): ViewGroup?
    /** 移除索引页 */
    fun removeIndexPage()

    fun resetSearch()

    fun dismissAll()
    /** 输入内容发起查询 */
    fun submitSearch()

    fun hideKeyboard()

    /**
     * Called by setPanelVisible with true when the content panel is shown and false when it is
     * hidden.
     */
    fun setInteractive(interactive: Boolean)
  }
  companion object {
    /** 显示输入法页面 */
    private const val STATE_SHOW_INPUTPANEL = 2
    /** 显示查询历史页 */
    private const val STATE_SHOW_HISTORY = 1
    /**
     * Shared 300 ms delay for the blank-text reset and the replacement/deletion debounce.
     */
    private const val CONS_DELAY = 300L
  }
}

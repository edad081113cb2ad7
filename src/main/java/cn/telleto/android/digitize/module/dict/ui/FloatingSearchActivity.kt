/*
 * Hosts a floating search screen. initViews builds a callback object that
 * AppFloatingSearchFragment calls to get its search-bar view and to create the input panel, voice,
 * handwriting, suggestion and English-tab fragments. Each of those fragments is created on first
 * request and kept in a field, so repeated calls return the same instance. The search EditText and
 * clear icon are then wired to the floating search fragment, which becomes their text,
 * editor-action and focus listener. initData4 reads the page mode from the intent and attaches the
 * input panel to the edit text. onPause hides the keyboard, and onResume may show it again after a
 * short delay.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.ui.fragment.AppFloatingSearchFragment
import com.welderex.framework.ui.fragment.AppInputPanelFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClickDebounceAction
import welderex.hub.FloatingSearchCallback
import welderex.hub.HandWritingCallbackAdapter
import welderex.hub.InputPanelConfig
import welderex.hub.RunOnUiThreadCallback
import welderex.hub.ShowInputPanelAction
import welderex.hub.VoiceInputBridge
import welderex.hub.setOnDebouncedClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class FloatingSearchActivity : BaseActivity() {

    /**
     * Created on the first createInputPanel call and reused afterwards; initData4 goes through the
     * same callback, so both paths share one panel.
     */
    internal var inputPanelFragment: AppInputPanelFragment? = null
    private var handWritingFragment: HandWritingFragment? = null
    private var voiceInputFragment: VoiceInputFragment? = null
    private var searchEnglishTabFragment: SearchEnglishTabFragment? = null
    private var searchSuggestionFragment: SearchSuggestionFragment? = null

    /**
     * Holds the same instance as floatingSearchFragment once initViews runs, and is used for all
     * the listener wiring below.
     */
    private var floatingSearchFragment2: AppFloatingSearchFragment? = null
    private var floatingSearchCallback: AppFloatingSearchFragment.SearchCallbacks? = null

    private var searchEditText: EditText? = null

    /**
     * Memo for findCachedView; only non-null lookups are stored, so an id that is absent is
     * searched for again on every call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Stays 49 unless initData4 reads an intent extra; createSuggestions reads it only when the
     * suggestion fragment is first built, so later changes do not reach an existing fragment.
     */
    private var pageMode = 49

    override fun initViews() {
        floatingSearchCallback = object : AppFloatingSearchFragment.SearchCallbacks {
            // Only false has an effect, and it closes the activity; true is ignored.
            override fun setInteractive(interactive: Boolean) {
                if (!interactive) {
                    closeActivity()
                }
            }

            override fun submitSearch() {
                // Submission goes to the suggestion page's JS interface and does nothing if the
                // suggestion fragment or its interface does not exist yet.
                val suggestionFragment = searchSuggestionFragment
                if (suggestionFragment != null) {
                    val js = suggestionFragment.suggestJsInterface
                    if (js != null) {
                        js.directSearchFirst()  // 使用JSBridge方式
                    }
                }
            }

            override fun dismissAll() {}

            // Inflates a new view with no parent on every call, so the caller must attach it, as
            // initViews does with the container below.
            override fun getContainerView(): ViewGroup =
                LayoutInflater.from(this@FloatingSearchActivity)
                    .inflate(
                        R.layout.layout_home_title_input_global_only,
                        null,
                        false
                    ) as ViewGroup

            override fun createInputPanel(): AppInputPanelFragment? {
                if (inputPanelFragment == null)
                    inputPanelFragment = AppInputPanelFragment(InputPanelConfig.inputTypes)
                return inputPanelFragment
            }

            override fun createVoiceInput(): VoiceInputFragment? {
                if (voiceInputFragment == null) {
                    voiceInputFragment = VoiceInputFragment().apply {
                        arguments = Bundle()
                        callback = VoiceInputBridge(this@FloatingSearchActivity)
                    }
                }
                return voiceInputFragment
            }

            override fun createHandWriting(): HandWritingFragment? {
                if (handWritingFragment == null) {
                    handWritingFragment = HandWritingFragment().apply {
                        arguments = Bundle()
                        listener = HandWritingCallbackAdapter(this@FloatingSearchActivity)
                    }
                }
                return handWritingFragment
            }

            // The input only seeds the first instance: a first call with "ab" creates a fragment
            // keyed "ab", and a later call with "abc" returns that same fragment unchanged. Later
            // text goes through updateSuggestions.
            override fun createSuggestions(input: CharSequence): SearchSuggestionFragment? {
                if (searchSuggestionFragment == null) {
                    val fragment = SearchSuggestionFragment.newInstance(input.toString())
                    fragment.pageMode = pageMode
                    fragment.wordPageCallback = FloatingSearchCallback(this@FloatingSearchActivity)
                    fragment.onCloseCallback = ShowInputPanelAction(this@FloatingSearchActivity)
                    // With pageMode 50 the word-page callback set just above is replaced by a
                    // RunOnUiThreadCallback.
                    if (pageMode == 50) {
                        fragment.wordPageCallback = RunOnUiThreadCallback(this@FloatingSearchActivity)
                    }
                    searchSuggestionFragment = fragment
                }
                return searchSuggestionFragment
            }

            // Any fragment that is not a SearchSuggestionFragment, including null, is ignored by
            // the safe cast.
            override fun updateSuggestions(fragment: AppBaseFragment?, input: CharSequence) {
                (fragment as? SearchSuggestionFragment)?.updateSearchKey(input.toString())
            }

            override fun createEnglishTab(): SearchEnglishTabFragment? {
                if (searchEnglishTabFragment == null) {
                    val fragment = SearchEnglishTabFragment()
                    searchEnglishTabFragment = fragment
                }
                return searchEnglishTabFragment
            }

            override fun hideKeyboard() {}

            override fun removeIndexPage() {}

            override fun resetSearch() {}
        }

        // An existing fragment is reused, so the listeners below attach to that same instance.
        if (floatingSearchFragment == null) {
            floatingSearchFragment = AppFloatingSearchFragment(floatingSearchCallback!!)
        }
        floatingSearchFragment2 = floatingSearchFragment

        (findCachedView(R.id.floating_search_view_container) as FrameLayout).run {
            // Clearing first keeps a repeated initViews call from stacking two copies of the
            // search bar.
            this.removeAllViews() // 先移除所有View
            floatingSearchCallback?.let { addView(it.getContainerView()) } // 再添加View
        }

        // This lookup runs after the inflated bar has been added, so ids inside that layout can be
        // found.
        searchEditText = findViewById<EditText>(R.id.hub_floating_search_edit_text)

        val clearView = findViewById<View>(R.id.hub_floating_search_iv_clear)
        floatingSearchFragment2?.apply {
            searchEdit = searchEditText
            clearIcon = clearView
            searchEditText?.addTextChangedListener(floatingSearchFragment2)
            searchEditText?.setOnEditorActionListener(floatingSearchFragment2)
            searchEditText?.onFocusChangeListener = floatingSearchFragment2
            clearView?.setOnDebouncedClickListener(300L, ClickDebounceAction(this))
        }

        addFragmentToContainer(R.id.floating_search_content_container, floatingSearchFragment2!!)
    }

    override fun initData4() {
        // Falls back to 49 when there is no intent or no such extra.
        pageMode = intent?.getIntExtra("extra_key_page_mode", 49) ?: 49

        /**
         * 输入
         */
        searchEditText?.let { editText ->
            floatingSearchCallback?.let { callback ->
                val welderexInputFragment = callback.createInputPanel()
                WelderexLogApi.nLog("$logTag->action->input welderexInputFragment=${welderexInputFragment?.logTag}")
                if (welderexInputFragment != null) {
                    // The panel is linked to the edit text and the callback before it is placed in
                    // the input container.
                    welderexInputFragment.attachSearchView(editText, floatingSearchCallback!!)
                    addFragmentToContainer(R.id.floating_search_input_container, welderexInputFragment)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_global_search

    /**
     * The first request for an id uses findViewById, and later requests return the stored view
     * without a lookup.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()

        // The keyboard is hidden every time the screen leaves the foreground, before the exit
        // transition is set.
        WelderexAppKeyboardApi.hideKeyboard(searchEditText)

        overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
    }

    override fun onResume() {
        // The transition is set before super.onResume, the mirror image of onPause, which sets it
        // after.
        overridePendingTransition(R.anim.slide_up, R.anim.fade_out)

        super.onResume()

        // Returns early when there is no edit text; a field whose input type is TYPE_NULL never
        // gets the keyboard.
        val isInputEnabled = searchEditText?.let { it.inputType != EditorInfo.TYPE_NULL } ?: return

        if (isInputEnabled) {
            // The keyboard is shown only if the field already holds non-blank text: "  cat "
            // qualifies, "   " does not. It appears 300 ms later from a coroutine.
            val shouldShowKeyboard = searchEditText?.text?.trim()?.isNotEmpty() ?: return

            if (shouldShowKeyboard) {
                launch {
                    delay(300)
                    WelderexAppKeyboardApi.showKeyboard(searchEditText)
                }
            }
        }
    }
}

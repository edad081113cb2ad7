/*
 * Builds the pad word-search screen. A search box sends its text changes, debounced, into
 * suggestion lookups. A list area switches between search history and one reused suggestion
 * fragment, and an input-panel child fragment shares the same EditText. The activity-scoped
 * HomeViewModel shows or hides the panel, and its pairEvent starts a lookup that is handed to
 * MainPadActivity. View lookups go through a cache that onLayoutReady clears first, so later
 * lookups read the current layout.
 */
package cn.telleto.android.digitize.module.pad

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingConfig
import welderex.hub.ClearClickListener
import welderex.hub.DebounceLambda
import welderex.hub.DeviceConfig
import welderex.hub.HomeViewModel
import kotlin.jvm.internal.Ref.ObjectRef
import welderex.hub.SearchViewModel
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class WordSearchPadFragment : BaseBindingFragment(), WelderexInputFragment.InputListener {
    /**
     * Created on first access, which happens no later than getBindingConfig, because that method
     * passes it with the layout.
     */
    private val searchViewModel: SearchViewModel by lazy { getFragmentViewModel(SearchViewModel::class.java) }
    /**
     * Activity-scoped, so this instance is shared with anything else in the activity that obtains
     * HomeViewModel.
     */
    val wordViewModel: HomeViewModel by lazy { getActivityViewModel(HomeViewModel::class.java) }
    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.fragment_search_pad, searchViewModel)
    }

    override fun onFirstViewShown() {

    }

    companion object {
        /**
         * Index passed to WelderexInputFragment.newInstance when the input fragment is created.
         */
        const val DEFAULT_INDEX = 0
    }

    private var suggestionFragment: SearchSuggestionFragment? = null
    private var inputFragment: WelderexInputFragment? = null
    /**
     * Built once by HistoryFragmentFactory on first access and kept for this fragment's lifetime.
     */
    private val historyFragment: SearchEnglishHistoryFragment by lazy(HistoryFragmentFactory)
    override fun onLayoutReady() {
        // Views from an earlier layout are dropped before lookups for this one.
        viewCache.clear()
        // true shows the input panel and false hides it; nothing happens while inputFragment is
        // still null.
        wordViewModel.isRefreshing.observe(this,Observer{
            if(it){
                inputFragment?.showInputPanel()
            }else{
                inputFragment?.hideInputPanel2()
            }
        })

        // Acts only when the event yields a value whose first element is non-empty.
        wordViewModel.pairEvent.observe(this, { event ->
            val value = event.getContentIfNotHandled()
            if (value != null && value.first?.isNotEmpty() == true) {
                val first = value.first
                // second must be an Int or the cast throws. Values of 3 and up use the search box
                // text as the finder content: 3 wraps it as a JSON word field, 4 also adds belong
                // (text cat gives word cat with belong .example), values above 4 pass the raw
                // text, and values below 3 pass null.
                val second = value.second as Int
                if (first == null) {
                    return@observe
                }
                var content: String? = null
                if (second >= 3) {
                    content = (findCachedView(R.id.base_activity_middle_search) as EditText).text.toString()
                    if(3==second||4==second){
                        try {
                            val jsonObject=JSONObject()
                            jsonObject.put("word",content)
                            if(4==second)
                            {
                                jsonObject.put("belong", ".example")
                            }
                            content=jsonObject.toString()
                        }catch (e:JSONException){
                            WelderexLogApi.exception(logTag,e)
                        }
                    }
                }
                // The panel is hidden before the lookup is posted; the lookup is dropped if the
                // activity is not a MainPadActivity.
                inputFragment?.hideInputPanel2()
                val wordExtraInfo = WordExtraInfo(first)
                wordExtraInfo.wordfinder = content
               ( activity as? MainPadActivity)?.postWordExtraInfo(wordExtraInfo)
            }
        })
        (findCachedView(R.id.iv_edit_del) as ImageView).setOnClickListener(ClearClickListener(this, 1))
        val f: (Any?) -> Unit = { searchSuggestion(it as String) }
        // Text changes reach searchSuggestion through a debounced callback
        val debounceRef = welderex.hub.ValueHolder<kotlinx.coroutines.Job?>()
        // A new holder is created on each layout, and every text change of that layout shares it.
        val doOnTextChange = DebounceLambda(debounceRef, this, f)
        (findCachedView(R.id.base_activity_middle_search) as EditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                WelderexLogApi.info(logTag, "doOnTextChanged() text = $s")
                doOnTextChange.invoke(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // History shows first; searchSuggestion switches back to it whenever the text becomes
        // empty.
        switchChildFragment(R.id.list_content, historyFragment, addToBackStack = false)
        // The input fragment is created only once per fragment instance; later layouts reuse it
        // and only load it into keyboard_content again.
        if (inputFragment == null) {
            val fragment = WelderexInputFragment.newInstance(DEFAULT_INDEX, false, DeviceConfig.layoutIds)
            inputFragment = fragment
            val searchInput = findCachedView(R.id.base_activity_middle_search) as EditText?
            fragment.inputListener = this
            if (searchInput != null) {
                fragment.searchInput = searchInput
            }
        }
        inputFragment?.let {
            loadChildFragment(R.id.keyboard_content, it)
        }
        // Any visibility change reported by the history list hides the input panel, whatever the
        // visible value is.
        historyFragment.listener = object : WordSearchActivity.HistoryVisibilityListener {

            override fun onVisibilityChanged(visible: Boolean) {
                inputFragment?.hideInputPanel2()
            }
        }
    }

    /**
     * Posts the raw text to the view model, then shows history for empty text or suggestions for
     * the lowercased keyword (Apple becomes apple).
     */
    private fun searchSuggestion(searchText: String) {
        searchViewModel.searchText.postValue(searchText)
        val keyword = searchText.lowercase(Locale.getDefault())
        if (keyword.isEmpty()) {
            switchChildFragment(R.id.list_content, historyFragment, addToBackStack = false)
        } else {
            // The first non-empty keyword creates the suggestion fragment; later keywords update
            // that same instance.
            if (suggestionFragment == null) {
                suggestionFragment = SearchSuggestionFragment.newInstance(
                    keyword
                ).also { fragment ->
                    // 联想列表滚动/触摸时收起输入面板
                    fragment.historyVisibilityListener = object : WordSearchActivity.HistoryVisibilityListener {
                        override fun onVisibilityChanged(visible: Boolean) {
                            inputFragment?.hideInputPanel2()
                        }
                    }
                }
            } else {
                if (keyword.isNotEmpty() && keyword.length > 0) {
                    suggestionFragment?.updateSearchKey(keyword)
                }
            }

            suggestionFragment?.let {
                switchChildFragment(R.id.list_content, it, addToBackStack = false)
            }
        }
    }


    /**
     * When suggestions are visible, the first suggestion is searched directly; the panel is hidden
     * in every case.
     */
    override fun onSearchAction() {
        if (suggestionFragment?.isVisible == true) {
            this@WordSearchPadFragment.suggestionFragment?.suggestJsInterface?.directSearchFirst()
        }
        inputFragment?.hideInputPanel2()
    }

    override fun onTextCommitted(text: String?) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and creates the history fragment here if nothing has accessed it
        // yet.
        historyFragment.loadHistory(true)
    }
    /**
     * Maps view ids to views of the current layout; findCachedView fills it and onLayoutReady
     * clears it.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    // Looks up views by id and keeps the found ones
    override fun findCachedView(resId: Int): View? {
        // Only found views are stored, so a missing id is searched again on the next call, and
        // null comes back while the fragment has no view.
        var view: View? = viewCache[resId]
        if (view == null) {
            view = (this.view?.findViewById<View>(resId))?.also { viewCache[resId] = it }
        }
        return view
    }
}

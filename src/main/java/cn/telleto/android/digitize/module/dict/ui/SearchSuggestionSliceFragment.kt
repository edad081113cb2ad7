/*
 * Shows word suggestions for a search string in a list and opens a word page when a row is tapped.
 * The starting input comes from the fragment arguments in onCreate. onLayoutReady then builds the
 * adapter and list and runs doSearch2, which cleans the input into a lookup key and asks the
 * activity-scoped view model to load suggestions. Results arrive through suggestionsLiveData,
 * observed from onFirstViewShown, and replace the adapter data. resultAdapter is shared by
 * doSearch2, the observer and openWordPage, and it stays null until onLayoutReady runs.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.SearchResultAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo

import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.PreferenceDelegate
import welderex.hub.WordSearchViewModel2

import kotlinx.android.synthetic.main.fragment_suggestion_slice.*

class SearchSuggestionSliceFragment : BaseFragment(), View.OnClickListener {
    var resultAdapter: SearchResultAdapter? = null

    // Scoped to the host activity, so the suggestions it loads are shared with anything else in
    // that activity that uses WordSearchViewModel2.
    private val viewModel: WordSearchViewModel2 by activityViewModels()
    // Holds the last query so that the reload button and the first layout pass can rerun it.
    var searchInput: String? = null
    var searchCallback: WordSearchActivity.HistoryVisibilityListener? = null

    private var showImageGuidePage: Boolean by PreferenceDelegate("033_3", false)
    private var vvip: Boolean by PreferenceDelegate("118", false)

    fun doSearch2(s: String?): Unit {
        hideLoadingViews()
        this.searchInput = s
        // The highlight keeps the raw input, with null turned into an empty string, while the
        // lookup key below is a cleaned copy.
        resultAdapter?.highlightKeyword = s ?: ""

        // the lookup key keeps only Latin letters, apostrophes and spaces, in lower case
        val matchResult = resultAdapter?.highlightKeyword?.trim()?.replace("\u00a0", " ")?.let {
            // For example, "Don’t Go!" with a non-breaking space becomes "don’t go", and "abc123"
            // becomes "abc". While resultAdapter is still null, the whole chain yields an empty
            // key.
            Regex("[^A-Za-z'\u2019 ]+").replace(it, "").lowercase()
        } ?: ""

        WelderexLogApi.nLog(logTag + "->doSearch() searchKey: " + (matchResult))

        // Jumps back to the top so a new result set starts at its first row.
        recycle_view.scrollToPosition(0)
        viewModel.loadSuggestions(matchResult)
    }

    override fun onFirstViewShown(): Unit {
        // The fragment is the lifecycle owner here, and each emission replaces the whole list.
        viewModel.suggestionsLiveData.observe(this, Observer {
            resultAdapter?.setNewData(it)
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_suggestion_slice
    }

    override fun onLayoutReady(): Unit {
        tv_reload.setOnClickListener(this)
        resultAdapter = SearchResultAdapter()
        recycle_view.adapter = resultAdapter
        // Hides the soft keyboard as soon as the user starts dragging the list.
        recycle_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int): Unit {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    WelderexAppKeyboardApi.hideKeyboard(activity?.currentFocus)
                }
            }
        })
        recycle_view.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Inflated against history_recycleView only for its layout params, without attaching it.
        // The adapter shows this view when there are no rows.
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.layout_list_empty,
            history_recycleView,
            false
        )
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_history_search)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // These margins and the padding below are raw pixel values.
        lp.setMargins(0, 150, 0, 20)
        emptyView.findViewById<ImageView>(R.id.iv_empty).layoutParams = lp
        emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.search_slice_empty_hint)
        emptyView.findViewById<TextView>(R.id.tv_empty).setPadding(0, 20, 0, 100)
        emptyView.setBackgroundColor(resolveColor(R.color.base_white))
        resultAdapter?.setEmptyView(emptyView)
        resultAdapter?.setOnItemClickListener { _, _, position -> openWordPage(position) }
        // Lets rows resolve a uwid to a dictionary word through the view model.
        resultAdapter?.wordLookup = { viewModel.getDictWordByUwid(it) }
        hideLoadingViews()
        // Runs the stored query only now, because doSearch2 touches recycle_view.
        doSearch2(searchInput)
    }

    override fun onClick(v: View?): Unit {
        when (v?.id) {
            R.id.tv_reload -> {
                hideLoadingViews()
                doSearch2(searchInput)
            }

            R.id.iv_close -> {
                this.finishHostActivity()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration): Unit {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        // Read before the layout is ready, so the first doSearch2 in onLayoutReady uses it.
        this.searchInput = arguments?.getString("extra_input_key")
        arguments?.getString("extra_input_type")
    }

    override fun onDestroyView(): Unit {
        super.onDestroyView()
        WelderexLogApi.error(this.logTag, "onDestroyView()")
    }

    override fun onPause(): Unit {
        super.onPause()
    }

    override fun onResume(): Unit {
        super.onResume()
        // Reports the fragment as visible to the listener on every resume.
        searchCallback?.onVisibilityChanged(true)
    }

    fun openWordPage(position: Int): Unit {
        // Size falls back to 0 when the adapter or its data is null, so out-of-range taps do
        // nothing. With 3 rows, a tap at position 3 is ignored.
        val size = resultAdapter?.data?.run { size } ?: 0
        if (size > position) {
            // The cast assumes rows hold strings and fails on any other item type.
            val word = resultAdapter?.data?.get(position) as String?
            val extra = WordExtraInfo(word)
            extra.gtype = "17204"
            val intent = Intent(activity, WordPageSliceActivity::class.java)
            intent.putExtra("extra_data", extra)
            startActivity(intent)
        }
    }

    fun hideLoadingViews(): Unit {
        tv_reload?.run {
            // ll_loading is hidden only when tv_reload exists.
            visibility = View.GONE
            ll_loading?.visibility = View.GONE
        }
    }

    companion object
}

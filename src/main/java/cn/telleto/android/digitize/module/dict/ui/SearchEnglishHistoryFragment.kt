/*
 * Shows the English search history and a list of hot words inside a nested scroll view.
 * onLayoutReady builds both adapters, the empty and footer views, and the click and scroll
 * listeners. loadHistory then fills the history list five uwids at a time, fetched off the main
 * thread from HistoryRecords. The first page is reloaded after a delay on each resume, and also
 * when the activity-scoped dictionaryMapData carries the suggestion_activity flag. A hot-word tap
 * passes the whole hot-word queue to WelderexAppResApi before opening a word, either through
 * MainPadActivity or through openWordPage.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.SearchHistoryFragmentBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter
import cn.telleto.android.digitize.module.dict.adapter.SearchHistoryEnglishWordAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AssetReader
import welderex.hub.ClickHandler3
import welderex.hub.HistoryRecords
import welderex.hub.HomeViewModel
import welderex.hub.WordSearchViewModel2
import welderex.hub.searchHistoryMoreView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchEnglishHistoryFragment : BaseVmDbFragment<BaseViewModel, SearchHistoryFragmentBinding>() {
    var historyAdapter: SearchHistoryEnglishWordAdapter? = null

    internal val historyViewModel by activityViewModels<WordSearchViewModel2>()

    /**
     * Built on first access. It reads the asset json/freeword.json, parses it as a list of strings
     * with the view model's Gson, and wraps each string, in order, as the uwid of a HotWordInfo.
     * Because historyViewModel is activity-scoped, this must not be touched before the fragment is
     * attached.
     */
    private val hotWordAdapter: HotWordAdapter by lazy {
        val listType = object : TypeToken<List<String>>() {}.type
        val words = AssetReader.readAssetText(BaseApplication.getInstance(), "json/freeword.json")
            .run { historyViewModel.gson.fromJson<List<String>>(this, listType) }
        val recArr = arrayListOf<String>()
        recArr.addAll(words)
        val recList = arrayListOf<HotWordInfo>()
        for (uwid in recArr) {
            val info = HotWordInfo()
            info.uwid = uwid
            recList.add(info)
        }
        HotWordAdapter(recList, historyViewModel)
    }

    /**
     * Page number for loadHistory. The query offset is pageIndex * 5, so pageIndex 2 reads records
     * 10 to 14. It is reset to DEFAULT_INDEX whenever a refresh is requested.
     */
    internal var pageIndex = 0

    val sharedViewModel by activityViewModels<HomeViewModel>()

    var listener: WordSearchActivity.HistoryVisibilityListener? = null


    companion object {
        /**
         * First page index, used when a refresh restarts paging.
         */
        const val DEFAULT_INDEX = 0

    }

    internal var footerView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.search_history_fragment
    }

    override fun onFirstViewShown() {

    }

    override fun onLayoutReady() {
        binding.apply {
            // Points the fragment's viewModel property at the activity-scoped search view model,
            // the same instance other fragments of this activity get.
            this@SearchEnglishHistoryFragment.viewModel = historyViewModel
            // This first read of hotWordAdapter triggers its lazy asset parse on the thread
            // running onLayoutReady.
            adapter = hotWordAdapter
            historyRecycleView.apply {
                layoutManager = LinearLayoutManager(this@SearchEnglishHistoryFragment.context)
                historyAdapter = SearchHistoryEnglishWordAdapter(historyViewModel)
                adapter = historyAdapter
            }

            includeHistoryHead.llSearchHistory.visibility = View.VISIBLE
            includeHistoryHead.lookAllSearchHistory.setOnClickListener(ClickHandler3(this@SearchEnglishHistoryFragment, 0))

            val emptyView = LayoutInflater.from(context).inflate(
                R.layout.layout_history_empty,
                historyRecycleView,
                false
            )
            emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_history_search)
            // The margins and paddings below are raw pixels, not dp.
            val mp =LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            mp.setMargins(0,100,0,20)
            emptyView.findViewById<ImageView>(R.id.iv_empty).setLayoutParams(mp)
            emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.no_retrieve_record)
            emptyView.findViewById<TextView>(R.id.tv_empty).setPadding(0,20,0,60)
            emptyView.setBackgroundColor(resolveColor(R.color.base_white))
            historyAdapter?.setEmptyView(emptyView)
            val footer = LayoutInflater.from(context).inflate(
                R.layout.layout_search_history_bottom,
                historyRecycleView,
                false
            )
            // Kept in a field as well as passed to the adapter, so the fragment can still reach
            // the same footer instance.
            footerView = footer
            // 底部“上滑加载更多”：点击同滑到底部，加载下一页
            footer.setOnClickListener { loadHistory() }
            historyAdapter?.setFooterView(footerView)


            // History rows hold raw uwid strings, so the item is cast to String? and opened
            // directly. A null item gives a WordExtraInfo built from null.
            historyAdapter?.setOnItemClickListener { _, _, position ->
                openWordPage(WordExtraInfo(historyAdapter?.getItem(position) as String?))
            }

            nestedScrollview.setOnScrollChangeListener(
                MyOnScrollChangeListener()
            )
            hotWordAdapter.setOnItemClickListener { hotAdapter, view, pos ->
                val item = hotWordAdapter.getItem(pos)
                if (item == null) {
                    return@setOnItemClickListener
                }

                // The queue holds every hot word's uwid in adapter order, skipping null uwids, and
                // is handed to WelderexAppResApi before any navigation.
                val ews: ArrayList<String> = arrayListOf()
                for (i in hotWordAdapter.data) {
                    i.uwid?.run(ews::add)
                }

                WelderexAppResApi.setUwidQueue(ews)
                if (activity is MainPadActivity) {
                    val wordExtraInfo = WordExtraInfo(item.uwid)
                    (activity as? MainPadActivity)?.postWordExtraInfo(wordExtraInfo)
                } else {
                    // The word is chosen by its position in the queue rather than by uwid. indexOf
                    // returns -1 when the tapped uwid is not in the queue, for example a null
                    // uwid, and that is clamped to 0. With a duplicate uwid the first position
                    // wins. Example: for the queue [a, b, c], tapping b gives uwidIndex 1.
                    val uwidIndex = ews.indexOf(item.uwid)
                    val wordExtraInfo = WordExtraInfo(null)
                    wordExtraInfo.auto_uwid = null
                    wordExtraInfo.uwidIndex = if (uwidIndex < 0) 0 else uwidIndex
                    openWordPage(wordExtraInfo)
                }
            }
        }
    }

    override fun observeSuggestionLiveData() {//刷新
        appViewModel?.dictionaryMapData?.observe(this) {
            val hashMap = it ?: return@observe
            // The flag is consumed once. After the first page is reloaded, the flag is set to
            // false and the same map is posted back, so the re-delivered value does not reload
            // again. A null map is ignored.
            if (hashMap["suggestion_activity"] == true) {
                loadHistory(refresh = true)
                hashMap["suggestion_activity"] = false
                appViewModel?.dictionaryMapData?.postValue(hashMap)
            }
        }
    }


    internal fun loadHistory(refresh: Boolean = false) {
        WelderexLogApi.info(logTag, "loadWordHistoryData:$refresh,adapterSize:${historyAdapter?.itemCount}")
        launch {
            if (refresh) {
                pageIndex = DEFAULT_INDEX
            }
            // The record query runs on the IO dispatcher. The adapter updates below run after
            // withContext returns to the launching coroutine's context.
            val list = withContext(Dispatchers.IO) {
                HistoryRecords.getRecentUwids(pageIndex * 5, 5, "17204")
            }
            binding.historyRecycleView.visibility = View.VISIBLE
            // A refresh replaces the whole list with a copy of the first page. Any other call
            // appends the page to what is already shown.
            if (refresh) {
                historyAdapter?.setNewData(ArrayList<Any>(list))
            } else {
                historyAdapter?.addData(list)
            }
            // searchHistoryMoreView runs in its own coroutine, so this load finishes without
            // waiting for it.
            this@SearchEnglishHistoryFragment.launch {
                searchHistoryMoreView()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both adapters rebind every row, so items are redrawn under the new configuration.
        historyAdapter?.notifyDataSetChanged()
        hotWordAdapter.notifyDataSetChanged()
    }

    inner class MyOnScrollChangeListener : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // 滑到底部时加载下一页
            if (!v.canScrollVertically(1)) {
                // canScrollVertically(1) is false once the view cannot move further down. Each
                // scroll callback received in that state starts a separate load.
                loadHistory(refresh = false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 延时刷新历史记录
        launch {
            // This runs on every resume, so returning to this screen reloads the first page and
            // drops any pages appended earlier.
            delay(600L)
            loadHistory(true)
        }
    }

}

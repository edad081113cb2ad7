/*
 * Shows two lists inside one scroll view, recent search history and hot words, and opens a word
 * page when an item in either list is clicked. History is read in pages of five from
 * HistoryRecords on the IO dispatcher and appended to its adapter. onResume resets the page
 * counter and clears the list before reloading, and each footer click moves to the next page. Hot
 * words are loaded when the view is first shown, first one list and then a second one that
 * replaces it. Scrolling shows or hides the floating view.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.HistoryWordAdapter
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.pojo.WordExtraInfo
import welderex.hub.DialogDismissListener
import welderex.hub.HistoryDialogClickListener
import welderex.hub.HistoryRecords
import welderex.hub.WordSearchViewModel2
import kotlinx.android.synthetic.main.fragment_word_search_history.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SearchHistoryFragment : BaseFragment(){

    /**
     * Scoped to the activity, so this instance is shared with anything else in the same activity
     * that asks for it, and it is handed to both adapters.
     */
    val viewModel : WordSearchViewModel2 by activityViewModels()

    /**
     * Zero-based page index: the query offset is page times PAGE_SIZE, so page 2 starts at record
     * 10.
     */
    internal var currentDataPage = DEFAULT_PARAMS

    internal lateinit var historyWordAdapter: HistoryWordAdapter

    private lateinit var hotWordAdapter: HotWordAdapter

    private var footerView: View? = null

    override fun getLayoutResId(): Int = R.layout.fragment_word_search_history

    override fun onLayoutReady() {

        // With nested scrolling off, the outer NestedScrollView does the scrolling for both lists,
        // which its scroll listener below depends on.
        history_recycleView.isNestedScrollingEnabled = false

        //history record list
        history_recycleView.layoutManager = LinearLayoutManager(context)
        // Starts empty and is filled only by loadWordHistoryData.
        historyWordAdapter = HistoryWordAdapter(arrayListOf(), viewModel)
        history_recycleView.adapter = historyWordAdapter
        //set header
        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_search_list_header, history_recycleView, false)
        headerView.findViewById<TextView>(R.id.tv_header).text = this.getString(R.string.module_title_word_history)
        headerView.findViewById<ImageView>(R.id.iv_action).apply{
            setImageResource(R.drawable.ic_delete)
            visibility = View.VISIBLE
            setOnClickListener {
                activity?.let {
                    AlertDialog.Builder(it, R.style.base_dialog).apply {
                        setTitle(R.string.delete_history_title)
                        setMessage(R.string.delete_history_message)
                        setPositiveButton(R.string.delete, HistoryDialogClickListener(this@SearchHistoryFragment))
                        setNegativeButton(R.string.cancel, DialogDismissListener())
                    }.show()
                }
            }
        }
        historyWordAdapter.setHeaderView(headerView)

        //set footer, a click loads the next page
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_search_history_bottom, history_recycleView, false)
        // The counter is raised before the load, so going from page 0 to page 1 fetches records 5
        // to 9 and appends them below the ones already shown.
        footerView!!.setOnClickListener {
            currentDataPage++
            loadWordHistoryData()
        }
        historyWordAdapter.setFooterView(footerView)

        //set empty view
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, history_recycleView, false)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_history_search)
        emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.no_history)
        emptyView.findViewById<TextView>(R.id.tv_empty).setPadding(0, 50,0,0)
        emptyView.setBackgroundColor(resolveColor(R.color.base_white))
        historyWordAdapter.setEmptyView(emptyView)

        //item click
        historyWordAdapter.setOnItemClickListener { _, _, position ->
            openWordPage(WordExtraInfo(historyWordAdapter.data[position]))
        }



        //hot word list
        hotword_recycleView.isNestedScrollingEnabled = false
        hotword_recycleView.layoutManager = LinearLayoutManager(context)
        hotWordAdapter = HotWordAdapter(arrayListOf(),viewModel)
        hotword_recycleView.adapter = hotWordAdapter

        //set header
        val hotWordHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_search_list_header, hotword_recycleView, false)
        hotWordHeaderView.findViewById<TextView>(R.id.tv_header).text = this.getString(R.string.module_title_hot_word)
        hotWordHeaderView.findViewById<ImageView>(R.id.iv_action).apply{
            visibility = View.GONE
        }
        hotWordAdapter.setHeaderView(hotWordHeaderView)

        hotWordAdapter.setOnItemClickListener { _, _, position ->
            openWordPage(WordExtraInfo(hotWordAdapter.data[position].uwid))
        }

        //show or hide the floating button while scrolling
        nested_scrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if(scrollY < oldScrollY) {
                // Shown only while scrolling up more than one viewport height from the top, and
                // only after the view has a measured width. With a height of 800, moving up at
                // scrollY 1000 shows it, while moving up at scrollY 500 hides it.
                if(scrollY > nested_scrollview.measuredHeight && nested_scrollview.measuredWidth != 0) {
                    floatingView?.apply{
                        if(!isOrWillBeShown) show()
                    }
                } else if(scrollY < nested_scrollview.measuredHeight) {
                    floatingView?.apply{
                        if(isOrWillBeShown) hide()
                    }
                }
            } else if (scrollY > oldScrollY) {
                // Any downward scroll hides it.
                floatingView?.apply{
                    if(isOrWillBeShown) hide()
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        launch {
            // The counter is reset and the list cleared before loading, so coming back to the
            // screen starts again from page 0 instead of appending the same records a second time.
            currentDataPage = DEFAULT_PARAMS
            historyWordAdapter.setNewData(null)
            loadWordHistoryData()
        }
    }

    fun loadWordHistoryData() {
        // The page is captured before launching, so the query uses the page as it was at call time
        // even if the counter changes before the coroutine runs.
        val page = currentDataPage
        launch {
            WelderexLogApi.info(logTag, "loadWordHistoryData  currentDataPage = $currentDataPage")
            // Only the record lookup runs on the IO dispatcher. Its result is appended back in the
            // launching coroutine.
            val list = async(Dispatchers.IO) {
                HistoryRecords.getRecentUwids(page * PAGE_SIZE, PAGE_SIZE, "5016")
            }.await()
            historyWordAdapter.addData(list)
            this@SearchHistoryFragment.launch {
                // The footer is hidden when nothing has loaded, so an empty history has no "load
                // more" control.
                footerView?.visibility = if (historyWordAdapter.data.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Records per history page, used both as the query limit and as the offset step.
         */
        private const val PAGE_SIZE = 5

        const val DEFAULT_PARAMS = 0
    }

    override fun onFirstViewShown() {
        launch(Dispatchers.Main) {
            // getHotWordList(false) is shown first, then the list from getHotWordList(true)
            // replaces it once its own IO call finishes. The two calls run one after the other.
            val hotWords = async(Dispatchers.IO) { WordSearchViewModel2.getHotWordList(false) }.await()
            hotWordAdapter.setNewData(hotWords)
            val allHotWords = async(Dispatchers.IO) { WordSearchViewModel2.getHotWordList(true) }.await()
            hotWordAdapter.setNewData(allHotWords)
        }
    }

    override fun onDestroyView() {
        WelderexLogApi.error(logTag, "onDestroyView()")
        super.onDestroyView()
    }

}
